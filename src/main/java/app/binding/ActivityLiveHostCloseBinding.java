package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Holds the views of the closing screen for a live host; sixteen children plus a RelativeLayout
 * root, each required by bind().
 */
public final class ActivityLiveHostCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backTextView;

  @NonNull
  public final TextView fansCountTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView incomeTextView;

  @NonNull
  public final ImageView lineImageView;

  @NonNull
  public final LinearLayout lineLinearLayout;

  @NonNull
  public final TextView liveCountTextView;

  @NonNull
  public final LinearLayout liveDataLinearLayout;

  @NonNull
  public final TextView belraRenTextView;

  @NonNull
  public final TextView liveTimeTextView;

  @NonNull
  public final FrescoImageView photoFrescoImageView;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final TextView starCountTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView watchCountTextView;

  private ActivityLiveHostCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backTextView, @NonNull TextView fansCountTextView,
      @NonNull ImageView iconImageView, @NonNull TextView incomeTextView,
      @NonNull ImageView lineImageView, @NonNull LinearLayout lineLinearLayout,
      @NonNull TextView liveCountTextView, @NonNull LinearLayout liveDataLinearLayout,
      @NonNull TextView belraRenTextView, @NonNull TextView liveTimeTextView,
      @NonNull FrescoImageView photoFrescoImageView, @NonNull TextView rankTextView,
      @NonNull TextView starCountTextView, @NonNull TextView titleTextView,
      @NonNull TextView watchCountTextView) {
    this.rootView = rootView;
    this.backTextView = backTextView;
    this.fansCountTextView = fansCountTextView;
    this.iconImageView = iconImageView;
    this.incomeTextView = incomeTextView;
    this.lineImageView = lineImageView;
    this.lineLinearLayout = lineLinearLayout;
    this.liveCountTextView = liveCountTextView;
    this.liveDataLinearLayout = liveDataLinearLayout;
    this.belraRenTextView = belraRenTextView;
    this.liveTimeTextView = liveTimeTextView;
    this.photoFrescoImageView = photoFrescoImageView;
    this.rankTextView = rankTextView;
    this.starCountTextView = starCountTextView;
    this.titleTextView = titleTextView;
    this.watchCountTextView = watchCountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveHostCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveHostCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached always returns the layout root, which bind() needs; a true value here
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_live_host_close, parent, false);
    // A true attachToParent with a null parent fails on addView; only the two-argument style call
    // through the single-argument overload is known to avoid this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveHostCloseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // Each step sets id then tests the lookup, so a break leaves id naming the first missing view
    // in field order, from backTextView to watchCountTextView.
    missingId: {
      id = R.id.activityLiveHostClose_backTextView;
      TextView backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_fansCountTextView;
      TextView fansCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (fansCountTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_incomeTextView;
      TextView incomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (incomeTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_lineImageView;
      ImageView lineImageView = ViewBindings.findChildViewById(rootView, id);
      if (lineImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_lineLinearLayout;
      LinearLayout lineLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_liveCountTextView;
      TextView liveCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveCountTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_liveDataLinearLayout;
      LinearLayout liveDataLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveDataLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_belraRenTextView;
      TextView belraRenTextView = ViewBindings.findChildViewById(rootView, id);
      if (belraRenTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_liveTimeTextView;
      TextView liveTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveTimeTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_photoFrescoImageView;
      FrescoImageView photoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoFrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_rankTextView;
      TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_starCountTextView;
      TextView starCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (starCountTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveHostClose_watchCountTextView;
      TextView watchCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (watchCountTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException only after
      // all fifteen lookups succeed.
      return new ActivityLiveHostCloseBinding((RelativeLayout) rootView, backTextView,
          fansCountTextView, iconImageView, incomeTextView, lineImageView, lineLinearLayout,
          liveCountTextView, liveDataLinearLayout, belraRenTextView, liveTimeTextView,
          photoFrescoImageView, rankTextView, starCountTextView, titleTextView, watchCountTextView);
    }
    // Converts the ID of the missing view to its resource name so the error names it.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException with that name appended to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

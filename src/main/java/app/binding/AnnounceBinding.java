package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds activity_announce; rootLayout and getRoot are the same RelativeLayout.
 */
public final class AnnounceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final TextView closeTextView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final FrescoImageView logoImageView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView otherTextView;

  @NonNull
  public final FrescoImageView photoImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private AnnounceBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionTextView,
      @NonNull TextView closeTextView, @NonNull LinearLayout contentLayout,
      @NonNull TextView descriptionTextView, @NonNull FrescoImageView logoImageView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView otherTextView,
      @NonNull FrescoImageView photoImageView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionTextView = actionTextView;
    this.closeTextView = closeTextView;
    this.contentLayout = contentLayout;
    this.descriptionTextView = descriptionTextView;
    this.logoImageView = logoImageView;
    this.rootLayout = rootLayout;
    this.otherTextView = otherTextView;
    this.photoImageView = photoImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must stay unattached at this point so that bind receives the RelativeLayout and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_announce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnounceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // The id value is tracked only so the failure message can name the view; the views themselves
    // live inside this block.
    missingId: {
      id = R.id.activityAnnounce_actionTextView;
      TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.activityAnnounce_closeTextView;
      TextView closeTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeTextView == null) {
        break missingId;
      }

      id = R.id.activityAnnounce_contentLinearLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.activityAnnounce_descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.activityAnnounce_logoFrescoImageView;
      FrescoImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // Cast without a lookup; it sits among the lookups, so any views checked after it are never
      // searched if the root has the wrong type.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.activityAnnounce_otherTextView;
      TextView otherTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherTextView == null) {
        break missingId;
      }

      // logoImageView and photoImageView are both FrescoImageView but have separate ids, so they
      // stay distinct fields.
      id = R.id.activityAnnounce_photoFrescoImageView;
      FrescoImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.activityAnnounce_subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.activityAnnounce_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AnnounceBinding((RelativeLayout) rootView, actionTextView, closeTextView,
          contentLayout, descriptionTextView, logoImageView, rootLayout, otherTextView,
          photoImageView, subtitleTextView, titleTextView);
    }
    // getResourceName gives the full package:type/name, which makes the error name the layout id
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
import com.privofen.android.ui.CustomSquareFrameLayout;
import com.privofen.android.ui.FrescoImageView;

/**
 * Binds the screen shown after a watched live stream ends, under a RelativeLayout root, including
 * two recommendation slots.
 */
public final class ActivityLiveWatchCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backTextView;

  @NonNull
  public final TextView likeTextView;

  @NonNull
  public final TextView liveTimeTextView;

  @NonNull
  public final TextView nicknameAndAgeTextView;

  @NonNull
  public final FrescoImageView photoImageView;

  @NonNull
  public final CustomSquareFrameLayout recommend1Layout;

  @NonNull
  public final CustomSquareFrameLayout recommend2Layout;

  @NonNull
  public final LinearLayout recommendLinearLayout;

  @NonNull
  public final FrescoImageView recommendPhoto1ImageView;

  @NonNull
  public final FrescoImageView recommendPhoto2ImageView;

  @NonNull
  public final LinearLayout recommendTitleLinearLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final FrescoImageView userPhotoImageView;

  private ActivityLiveWatchCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backTextView, @NonNull TextView likeTextView,
      @NonNull TextView liveTimeTextView, @NonNull TextView nicknameAndAgeTextView,
      @NonNull FrescoImageView photoImageView, @NonNull CustomSquareFrameLayout recommend1Layout,
      @NonNull CustomSquareFrameLayout recommend2Layout,
      @NonNull LinearLayout recommendLinearLayout,
      @NonNull FrescoImageView recommendPhoto1ImageView,
      @NonNull FrescoImageView recommendPhoto2ImageView,
      @NonNull LinearLayout recommendTitleLinearLayout, @NonNull TextView titleTextView,
      @NonNull FrescoImageView userPhotoImageView) {
    this.rootView = rootView;
    this.backTextView = backTextView;
    this.likeTextView = likeTextView;
    this.liveTimeTextView = liveTimeTextView;
    this.nicknameAndAgeTextView = nicknameAndAgeTextView;
    this.photoImageView = photoImageView;
    this.recommend1Layout = recommend1Layout;
    this.recommend2Layout = recommend2Layout;
    this.recommendLinearLayout = recommendLinearLayout;
    this.recommendPhoto1ImageView = recommendPhoto1ImageView;
    this.recommendPhoto2ImageView = recommendPhoto2ImageView;
    this.recommendTitleLinearLayout = recommendTitleLinearLayout;
    this.titleTextView = titleTextView;
    this.userPhotoImageView = userPhotoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveWatchCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveWatchCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so addView below is the only attach step; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_live_watch_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveWatchCloseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Any null lookup breaks out with id naming that view, so the error reports the first missing
    // one.
    missingId: {
      id = R.id.activityLiveWatchClose_backTextView;
      TextView backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveWatchClose_likeTextView;
      TextView likeTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveWatchClose_liveTimeTextView;
      TextView liveTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveTimeTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveWatchClose_nicknameAndAgeTextView;
      TextView nicknameAndAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameAndAgeTextView == null) {
        break missingId;
      }

      // Several fields drop the widget type from the id name, such as photoImageView for
      // photoFrescoImageView.
      id = R.id.activityLiveWatchClose_photoFrescoImageView;
      FrescoImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // The two recommendation slots are separate ids; adding a third needs a new id, field and
      // constructor argument.
      id = R.id.activityLiveWatchClose_recommend1CustomSquareFrameLayout;
      CustomSquareFrameLayout recommend1Layout = ViewBindings.findChildViewById(rootView, id);
      if (recommend1Layout == null) {
        break missingId;
      }

      id = R.id.activityLiveWatchClose_recommend2CustomSquareFrameLayout;
      CustomSquareFrameLayout recommend2Layout = ViewBindings.findChildViewById(rootView, id);
      if (recommend2Layout == null) {
        break missingId;
      }

      id = R.id.activityLiveWatchClose_recommendLinearLayout;
      LinearLayout recommendLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveWatchClose_recommendPhoto1FrescoImageView;
      FrescoImageView recommendPhoto1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (recommendPhoto1ImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveWatchClose_recommendPhoto2FrescoImageView;
      FrescoImageView recommendPhoto2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (recommendPhoto2ImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveWatchClose_recommendTitleLinearLayout;
      LinearLayout recommendTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveWatchClose_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveWatchClose_userPhotoFrescoImageView;
      FrescoImageView userPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoImageView == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new ActivityLiveWatchCloseBinding((RelativeLayout) rootView, backTextView, likeTextView,
          liveTimeTextView, nicknameAndAgeTextView, photoImageView, recommend1Layout,
          recommend2Layout, recommendLinearLayout, recommendPhoto1ImageView,
          recommendPhoto2ImageView, recommendTitleLinearLayout, titleTextView, userPhotoImageView);
    }
    // Only reached after a failed lookup; names the missing view in the thrown error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

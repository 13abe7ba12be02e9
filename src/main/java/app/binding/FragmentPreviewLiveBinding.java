package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binds the fourteen views the preview layout must contain to typed fields, under a RelativeLayout
 * root. An instance exists only through bind, so every field is non-null.
 */
public final class FragmentPreviewLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView beginnerMissionTextView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final TextView nameCountTextView;

  @NonNull
  public final TextView qaTextView;

  @NonNull
  public final EditText roomNameEditText;

  @NonNull
  public final ImageView share2ImageView;

  @NonNull
  public final ImageView share3ImageView;

  @NonNull
  public final ImageView share4ImageView;

  @NonNull
  public final ImageView share5ImageView;

  @NonNull
  public final LinearLayout shareLinearLayout;

  @NonNull
  public final TextView shareTextView;

  @NonNull
  public final TextView startTextView;

  @NonNull
  public final ImageView switchCameraImageView;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private FragmentPreviewLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView beginnerMissionTextView, @NonNull ImageView closeImageView,
      @NonNull ImageView filterImageView, @NonNull TextView nameCountTextView,
      @NonNull TextView qaTextView, @NonNull EditText roomNameEditText,
      @NonNull ImageView share2ImageView, @NonNull ImageView share3ImageView,
      @NonNull ImageView share4ImageView, @NonNull ImageView share5ImageView,
      @NonNull LinearLayout shareLinearLayout, @NonNull TextView shareTextView,
      @NonNull TextView startTextView, @NonNull ImageView switchCameraImageView) {
    this.rootView = rootView;
    this.beginnerMissionTextView = beginnerMissionTextView;
    this.closeImageView = closeImageView;
    this.filterImageView = filterImageView;
    this.nameCountTextView = nameCountTextView;
    this.qaTextView = qaTextView;
    this.roomNameEditText = roomNameEditText;
    this.share2ImageView = share2ImageView;
    this.share3ImageView = share3ImageView;
    this.share4ImageView = share4ImageView;
    this.share5ImageView = share5ImageView;
    this.shareLinearLayout = shareLinearLayout;
    this.shareTextView = shareTextView;
    this.startTextView = startTextView;
    this.switchCameraImageView = switchCameraImageView;
  }

  /**
   * Returns the same view that was passed to bind or inflated, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static FragmentPreviewLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentPreviewLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-sized layout params without
    // adding it. Adding happens below, so the returned root is always the inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_preview_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first required view that is missing. Views are checked in field order, so the
   * error names only the earliest missing id.
   */
  @NonNull
  public static FragmentPreviewLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.fragmentPreviewLive_beginnerMissionTextView;
      TextView beginnerMissionTextView = ViewBindings.findChildViewById(rootView, id);
      if (beginnerMissionTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_filterImageView;
      ImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_nameCountTextView;
      TextView nameCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameCountTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_qaTextView;
      TextView qaTextView = ViewBindings.findChildViewById(rootView, id);
      if (qaTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_roomNameEditText;
      EditText roomNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (roomNameEditText == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_share2ImageView;
      ImageView share2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (share2ImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_share3ImageView;
      ImageView share3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (share3ImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_share4ImageView;
      ImageView share4ImageView = ViewBindings.findChildViewById(rootView, id);
      if (share4ImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_share5ImageView;
      ImageView share5ImageView = ViewBindings.findChildViewById(rootView, id);
      if (share5ImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_shareLinearLayout;
      LinearLayout shareLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_shareTextView;
      TextView shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_startTextView;
      TextView startTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewLive_switchCameraImageView;
      ImageView switchCameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraImageView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is no longer a
      // RelativeLayout, even when every child was found.
      return new FragmentPreviewLiveBinding((RelativeLayout) rootView, beginnerMissionTextView,
          closeImageView, filterImageView, nameCountTextView, qaTextView, roomNameEditText,
          share2ImageView, share3ImageView, share4ImageView, share5ImageView, shareLinearLayout,
          shareTextView, startTextView, switchCameraImageView);
    }
    // Turns the numeric id into its resource name so the message shows which view is absent. This
    // needs the id to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

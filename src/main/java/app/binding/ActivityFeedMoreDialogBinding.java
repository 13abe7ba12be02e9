package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Binds activity_feed_more_dialog. It has eleven required child views, plus rootFrameLayout, which
 * is the root itself rather than a looked-up child.
 */
public final class ActivityFeedMoreDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView copeLinkTextView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final TextView editTextView;

  /**
   * This is the same object that getRoot() returns. It is exposed as a public field because the
   * layout's root view carries an id of its own.
   */
  @NonNull
  public final FrameLayout rootFrameLayout;

  @NonNull
  public final TextView nicknameTextView;

  @NonNull
  public final FrescoImageView photoFrescoImageView;

  @NonNull
  public final TextView reportTextView;

  @NonNull
  public final TextView shareLinkTextView;

  @NonNull
  public final LinearLayout userProfileLinearLayout;

  @NonNull
  public final TextView visibilityTextView;

  private ActivityFeedMoreDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentView, @NonNull TextView copeLinkTextView,
      @NonNull TextView deleteTextView, @NonNull TextView editTextView,
      @NonNull FrameLayout rootFrameLayout, @NonNull TextView nicknameTextView,
      @NonNull FrescoImageView photoFrescoImageView, @NonNull TextView reportTextView,
      @NonNull TextView shareLinkTextView, @NonNull LinearLayout userProfileLinearLayout,
      @NonNull TextView visibilityTextView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.copeLinkTextView = copeLinkTextView;
    this.deleteTextView = deleteTextView;
    this.editTextView = editTextView;
    this.rootFrameLayout = rootFrameLayout;
    this.nicknameTextView = nicknameTextView;
    this.photoFrescoImageView = photoFrescoImageView;
    this.reportTextView = reportTextView;
    this.shareLinkTextView = shareLinkTextView;
    this.userProfileLinearLayout = userProfileLinearLayout;
    this.visibilityTextView = visibilityTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached manually when attachToParent
    // is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_feed_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedMoreDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order. A break leaves id set to the first missing child, and the code
    // below the block reports it by resource name.
    missingId: {
      id = R.id.activityFeedMoreDialog_contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.activityFeedMoreDialog_copeLinkTextView;
      TextView copeLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (copeLinkTextView == null) {
        break missingId;
      }

      id = R.id.activityFeedMoreDialog_deleteTextView;
      TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.activityFeedMoreDialog_editTextView;
      TextView editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      // No lookup or break is needed here, because the root is this view. The cast throws
      // ClassCastException when the layout root is not a FrameLayout, before the remaining
      // children are checked.
      FrameLayout rootFrameLayout = (FrameLayout) rootView;

      id = R.id.activityFeedMoreDialog_nicknameTextView;
      TextView nicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextView == null) {
        break missingId;
      }

      id = R.id.activityFeedMoreDialog_photoFrescoImageView;
      FrescoImageView photoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoFrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityFeedMoreDialog_reportTextView;
      TextView reportTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportTextView == null) {
        break missingId;
      }

      id = R.id.activityFeedMoreDialog_shareLinkTextView;
      TextView shareLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkTextView == null) {
        break missingId;
      }

      id = R.id.activityFeedMoreDialog_userProfileLinearLayout;
      LinearLayout userProfileLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProfileLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityFeedMoreDialog_visibilityTextView;
      TextView visibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTextView == null) {
        break missingId;
      }

      // rootFrameLayout is passed twice: once as the private root and once as the public field, so
      // both refer to one view.
      return new ActivityFeedMoreDialogBinding(rootFrameLayout, contentView, copeLinkTextView,
          deleteTextView, editTextView, rootFrameLayout, nicknameTextView, photoFrescoImageView,
          reportTextView, shareLinkTextView, userProfileLinearLayout, visibilityTextView);
    }
    // Only reached after a break. If id does not resolve to a resource name, getResourceName
    // throws Resources.NotFoundException instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of activity_edit_feed. Each switch is found separately from the LinearLayout row
 * beside it, so both ids must exist in the layout.
 */
public final class EditFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final CustomRecyclerView photoCustomRecyclerView;

  @NonNull
  public final SwitchCompat replyMessageSwitchCompat;

  @NonNull
  public final LinearLayout replyMessageView;

  @NonNull
  public final SwitchCompat shareSwitchCompat;

  @NonNull
  public final LinearLayout shareView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView visibilityTypeTextView;

  @NonNull
  public final LinearLayout visibilityTypeView;

  /**
   * The parameter order matches the bind lookup order. Swapping two same-typed arguments, such as
   * the two SwitchCompats or the three LinearLayouts, would still compile but bind the wrong
   * views.
   */
  private EditFeedBinding(@NonNull LinearLayout root, @NonNull EditText contentEditText,
      @NonNull CustomRecyclerView photoCustomRecyclerView,
      @NonNull SwitchCompat replyMessageSwitchCompat, @NonNull LinearLayout replyMessageView,
      @NonNull SwitchCompat shareSwitchCompat, @NonNull LinearLayout shareView,
      @NonNull Toolbar toolbar, @NonNull TextView visibilityTypeTextView,
      @NonNull LinearLayout visibilityTypeView) {
    this.root = root;
    this.contentEditText = contentEditText;
    this.photoCustomRecyclerView = photoCustomRecyclerView;
    this.replyMessageSwitchCompat = replyMessageSwitchCompat;
    this.replyMessageView = replyMessageView;
    this.shareSwitchCompat = shareSwitchCompat;
    this.shareView = shareView;
    this.toolbar = toolbar;
    this.visibilityTypeTextView = visibilityTypeTextView;
    this.visibilityTypeView = visibilityTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the new root. Attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.activity_edit_feed, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFeedBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so the error names the missing view.
    int id;
    // Nine lookups run in order. The first null one breaks out with id naming that view, and the
    // rest are skipped.
    missingId: {
      id = R.id.activityEditFeed_contentEditText;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.activityEditFeed_photoCustomRecyclerView;
      CustomRecyclerView photoCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityEditFeed_replyMessageSwitchCompat;
      // The lookup returns the view cast to SwitchCompat. A view of another type under this id
      // throws ClassCastException.
      SwitchCompat replyMessageSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (replyMessageSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityEditFeed_replyMessageView;
      // This row and the switch above it are looked up independently. Nothing here checks that one
      // contains the other.
      LinearLayout replyMessageView = ViewBindings.findChildViewById(rootView, id);
      if (replyMessageView == null) {
        break missingId;
      }

      id = R.id.activityEditFeed_shareSwitchCompat;
      SwitchCompat shareSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (shareSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityEditFeed_shareView;
      LinearLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.activityEditFeed_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.activityEditFeed_visibilityTypeTextView;
      TextView visibilityTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTypeTextView == null) {
        break missingId;
      }

      id = R.id.activityEditFeed_visibilityTypeView;
      LinearLayout visibilityTypeView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTypeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new EditFeedBinding((LinearLayout) rootView, contentEditText, photoCustomRecyclerView,
          replyMessageSwitchCompat, replyMessageView, shareSwitchCompat, shareView, toolbar,
          visibilityTypeTextView, visibilityTypeView);
    }
    // getResourceName gives the readable name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * A view binding for the layout file {@code R.layout.activity_live_announce_edit_dialog}. This
 * class provides direct access to the views of that layout.
 *
 * @see ViewBinding
 */
public final class ActivityLiveAnnounceEditDialogBinding implements ViewBinding {
  /**
   * Both the root and mainView are FrameLayouts, but they are separate fields found by different
   * means.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText announceEditText;

  @NonNull
  public final FrameLayout mainView;

  /**
   * Private, so only bind can build an instance, after both lookups succeed.
   */
  private ActivityLiveAnnounceEditDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText announceEditText, @NonNull FrameLayout mainView) {
    this.rootView = rootView;
    this.announceEditText = announceEditText;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static ActivityLiveAnnounceEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent with a null parent fails in addView with a NullPointerException.
   */
  @NonNull
  public static ActivityLiveAnnounceEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached separately below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_live_announce_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks announceEditText before mainView. The first one missing is the one named in the
   * exception.
   */
  @NonNull
  public static ActivityLiveAnnounceEditDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activityLiveAnnounceEditDialog_announceEditText;
      EditText announceEditText = ViewBindings.findChildViewById(rootView, id);
      if (announceEditText == null) {
        break missingId;
      }

      // mainView is searched for among the root's descendants, so it must be a child with this id
      // and not the root itself.
      id = R.id.activityLiveAnnounceEditDialog_mainView;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a FrameLayout.
      return new ActivityLiveAnnounceEditDialogBinding((FrameLayout) rootView, announceEditText,
          mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of the activity_live_rookie_dialog layout. rootFrame and the root are the same
 * object.
 */
public final class LiveRookieDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionView;

  @NonNull
  public final TextView addRookieTextView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView expTextView;

  /**
   * Set from the root itself rather than from a child lookup, so it can never be missing.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final CustomRecyclerView messageRecyclerView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView rookieTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private so that instances come only from bind(), after every child view has been checked.
   */
  private LiveRookieDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionView, @NonNull TextView addRookieTextView,
      @NonNull LinearLayout contentView, @NonNull TextView expTextView,
      @NonNull FrameLayout rootFrame, @NonNull CustomRecyclerView messageRecyclerView,
      @NonNull TextView messageTextView, @NonNull TextView rookieTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.addRookieTextView = addRookieTextView;
    this.contentView = contentView;
    this.expTextView = expTextView;
    this.rootFrame = rootFrame;
    this.messageRecyclerView = messageRecyclerView;
    this.messageTextView = messageTextView;
    this.rookieTextView = rookieTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRookieDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRookieDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added only on request. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_live_rookie_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRookieDialogBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in field order. id always names the last one tried, so the error points to
    // the first view that is absent.
    missingId: {
      id = R.id.activityLiveRookieDialog_actionView;
      LinearLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.activityLiveRookieDialog_addRookieTextView;
      TextView addRookieTextView = ViewBindings.findChildViewById(rootView, id);
      if (addRookieTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveRookieDialog_contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.activityLiveRookieDialog_expTextView;
      TextView expTextView = ViewBindings.findChildViewById(rootView, id);
      if (expTextView == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a FrameLayout throws a
      // ClassCastException even when later views are present. It does not reset id.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.activityLiveRookieDialog_messageCustomRecyclerView;
      CustomRecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityLiveRookieDialog_messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveRookieDialog_rookieTextView;
      TextView rookieTextView = ViewBindings.findChildViewById(rootView, id);
      if (rookieTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveRookieDialog_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting the root again yields the same object that was stored in rootFrame.
      return new LiveRookieDialogBinding((FrameLayout) rootView, actionView, addRookieTextView,
          contentView, expTextView, rootFrame, messageRecyclerView, messageTextView, rookieTextView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

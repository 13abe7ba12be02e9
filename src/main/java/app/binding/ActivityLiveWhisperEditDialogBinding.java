package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding for the whisper edit dialog; the root must be a FrameLayout for bind to succeed.
 */
public final class ActivityLiveWhisperEditDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final TextView sendTextView;

  private ActivityLiveWhisperEditDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView countTextView, @NonNull FrameLayout mainView,
      @NonNull EditText messageEditText, @NonNull TextView sendTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.mainView = mainView;
    this.messageEditText = messageEditText;
    this.sendTextView = sendTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate: the root is attached nowhere and gets no layout params from a container.
   */
  @NonNull
  public static ActivityLiveWhisperEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveWhisperEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so inflate returns the layout root; attaching is done separately
    // below so it happens once.
    View root = inflater.inflate(R.layout.activity_live_whisper_edit_dialog, parent, false);
    if (attachToParent) {
      // parent is required when attachToParent is true; a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four views are required and checked in order count, main, message, send; the first missing
   * one is reported.
   */
  @NonNull
  public static ActivityLiveWhisperEditDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // A break skips the return and reaches the throw, so no binding with a null field is ever
    // built.
    missingId: {
      id = R.id.activityLiveWhisperEditDialog_countTextView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveWhisperEditDialog_mainView;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.activityLiveWhisperEditDialog_messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.activityLiveWhisperEditDialog_sendTextView;
      TextView sendTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendTextView == null) {
        break missingId;
      }

      return new ActivityLiveWhisperEditDialogBinding((FrameLayout) rootView, countTextView,
          mainView, messageEditText, sendTextView);
    }
    // The exception names the first id that was not found, as a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

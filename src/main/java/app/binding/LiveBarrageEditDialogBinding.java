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
 * Holds the views of activity_live_all_room_barrage_edit_dialog; mainView is a FrameLayout child
 * distinct from the FrameLayout root.
 */
public final class LiveBarrageEditDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText barrageInput;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final TextView sendLabel;

  private LiveBarrageEditDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText barrageInput, @NonNull TextView countLabel, @NonNull FrameLayout mainView,
      @NonNull TextView sendLabel) {
    this.rootView = rootView;
    this.barrageInput = barrageInput;
    this.countLabel = countLabel;
    this.mainView = mainView;
    this.sendLabel = sendLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBarrageEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBarrageEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply; attaching is done in the branch
    // below.
    View root = inflater.inflate(R.layout.activity_live_all_room_barrage_edit_dialog, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBarrageEditDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.activityLiveAllRoomBarrageEditDialog_barrageEditText;
      EditText barrageInput = ViewBindings.findChildViewById(rootView, id);
      if (barrageInput == null) {
        break missingId;
      }

      id = R.id.activityLiveAllRoomBarrageEditDialog_countTextView;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.activityLiveAllRoomBarrageEditDialog_mainView;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.activityLiveAllRoomBarrageEditDialog_sendTextView;
      TextView sendLabel = ViewBindings.findChildViewById(rootView, id);
      if (sendLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LiveBarrageEditDialogBinding((FrameLayout) rootView, barrageInput, countLabel,
          mainView, sendLabel);
    }
    // id is the first of input, count, main view and send label found missing, since the checks
    // stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

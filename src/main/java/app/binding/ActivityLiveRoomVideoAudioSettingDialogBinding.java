package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of the video/audio setting dialog layout; the root FrameLayout is also exposed
 * as dialogLayout.
 */
public final class ActivityLiveRoomVideoAudioSettingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogLayout;

  @NonNull
  public final LinearLayout mirrorLinearLayout;

  @NonNull
  public final SwitchCompat mirrorSwitchCompat;

  @NonNull
  public final LinearLayout soundBackLinearLayout;

  @NonNull
  public final SwitchCompat soundBackSwitchCompat;

  private ActivityLiveRoomVideoAudioSettingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogLayout, @NonNull LinearLayout mirrorLinearLayout,
      @NonNull SwitchCompat mirrorSwitchCompat, @NonNull LinearLayout soundBackLinearLayout,
      @NonNull SwitchCompat soundBackSwitchCompat) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.mirrorLinearLayout = mirrorLinearLayout;
    this.mirrorSwitchCompat = mirrorSwitchCompat;
    this.soundBackLinearLayout = soundBackLinearLayout;
    this.soundBackSwitchCompat = soundBackSwitchCompat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomVideoAudioSettingDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomVideoAudioSettingDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_room_video_audio_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomVideoAudioSettingDialogBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      // The root view itself doubles as the dialog layout.
      FrameLayout dialogLayout = (FrameLayout) rootView;

      id = R.id.activityLiveRoomVideoAudioSettingDialog_mirrorLinearLayout;
      LinearLayout mirrorLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mirrorLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveRoomVideoAudioSettingDialog_mirrorSwitchCompat;
      SwitchCompat mirrorSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (mirrorSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveRoomVideoAudioSettingDialog_soundBackLinearLayout;
      LinearLayout soundBackLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundBackLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveRoomVideoAudioSettingDialog_soundBackSwitchCompat;
      SwitchCompat soundBackSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (soundBackSwitchCompat == null) {
        break missingId;
      }

      // The same FrameLayout is passed twice, so getRoot() and dialogLayout return the same
      // object.
      return new ActivityLiveRoomVideoAudioSettingDialogBinding(dialogLayout,
          dialogLayout, mirrorLinearLayout, mirrorSwitchCompat, soundBackLinearLayout,
          soundBackSwitchCompat);
    }
    // id is always set here because the cast above cannot jump to this point; only a failed lookup
    // can.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binds the outgoing voice-record chat row layout; it mirrors the left-side binding without the
 * user photo.
 */
public final class AdapterChatMsgItemRecordRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final ConstraintLayout replyMsgLayout;

  @NonNull
  public final TextView replyMsgTextView;

  @NonNull
  public final TextView replyNicknameTextView;

  @NonNull
  public final ImageView replyPhotoImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final ProgressBar timerProgressBar;

  @NonNull
  public final ImageView timerProgressBarMaskImageView;

  @NonNull
  public final TextView timerTextView;

  private AdapterChatMsgItemRecordRightBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull View dividerView,
      @NonNull ImageView playImageView, @NonNull ConstraintLayout replyMsgLayout,
      @NonNull TextView replyMsgTextView, @NonNull TextView replyNicknameTextView,
      @NonNull ImageView replyPhotoImageView, @NonNull TextView timeTextView,
      @NonNull ProgressBar timerProgressBar, @NonNull ImageView timerProgressBarMaskImageView,
      @NonNull TextView timerTextView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dividerView = dividerView;
    this.playImageView = playImageView;
    this.replyMsgLayout = replyMsgLayout;
    this.replyMsgTextView = replyMsgTextView;
    this.replyNicknameTextView = replyNicknameTextView;
    this.replyPhotoImageView = replyPhotoImageView;
    this.timeTextView = timeTextView;
    this.timerProgressBar = timerProgressBar;
    this.timerProgressBarMaskImageView = timerProgressBarMaskImageView;
    this.timerTextView = timerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatMsgItemRecordRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only if asked, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.adapter_chat_msg_item_record_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsgItemRecordRightBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Each failed lookup breaks out with id still set to the missing view.
    missingId: {
      // These ids are shared with the left-side record layout, so both layouts must keep every one
      // of them.
      id = R.id.adapterChatMsgItemView_contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyMsgLayout;
      ConstraintLayout replyMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyMsgLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyMsgTextView;
      TextView replyMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyMsgTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyNicknameTextView;
      TextView replyNicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyNicknameTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyPhotoImageView;
      ImageView replyPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyPhotoImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_timerProgressBar;
      ProgressBar timerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timerProgressBar == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_timerProgressBarMaskImageView;
      ImageView timerProgressBarMaskImageView = ViewBindings.findChildViewById(rootView, id);
      if (timerProgressBarMaskImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_timerTextView;
      TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
      return new AdapterChatMsgItemRecordRightBinding((LinearLayout) rootView, contentView,
          dividerView, playImageView, replyMsgLayout, replyMsgTextView, replyNicknameTextView,
          replyPhotoImageView, timeTextView, timerProgressBar, timerProgressBarMaskImageView,
          timerTextView);
    }
    // Names the missing view so a layout that dropped a required id fails with a clear message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Binds the incoming voice-record chat row layout; every field is looked up once in bind and never
 * changes afterwards.
 */
public final class AdapterChatMsgItemRecordLeftBinding implements ViewBinding {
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

  /**
   * Only this left-side row has a user photo; the right-side binding has the same ids but no such
   * field.
   */
  @NonNull
  public final ImageView userPhotoImageView;

  private AdapterChatMsgItemRecordLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull View dividerView,
      @NonNull ImageView playImageView, @NonNull ConstraintLayout replyMsgLayout,
      @NonNull TextView replyMsgTextView, @NonNull TextView replyNicknameTextView,
      @NonNull ImageView replyPhotoImageView, @NonNull TextView timeTextView,
      @NonNull ProgressBar timerProgressBar, @NonNull ImageView timerProgressBarMaskImageView,
      @NonNull TextView timerTextView, @NonNull ImageView userPhotoImageView) {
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
    this.userPhotoImageView = userPhotoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching first so bind sees a detached root; a null parent with
   * attachToParent true throws when addView is called.
   */
  @NonNull
  public static AdapterChatMsgItemRecordLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually keeps the returned root as the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_chat_msg_item_record_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsgItemRecordLeftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // The labeled block lets each failed lookup jump out with id still holding the missing view's
    // resource id.
    missingId: {
      // These ids are shared with the right-side record layout, so renaming one in a layout
      // affects both bindings.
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

      id = R.id.adapterChatMsgItemView_userPhotoImageView;
      ImageView userPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoImageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AdapterChatMsgItemRecordLeftBinding((LinearLayout) rootView, contentView,
          dividerView, playImageView, replyMsgLayout, replyMsgTextView, replyNicknameTextView,
          replyPhotoImageView, timeTextView, timerProgressBar, timerProgressBarMaskImageView,
          timerTextView, userPhotoImageView);
    }
    // Reached only when a lookup failed; the resource name makes the error point at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds R.layout.adapter_chat_msg_item_photo_right with a LinearLayout root. There is no
 * single-argument inflate, so callers must pass a parent (null is allowed) and an attach flag.
 */
public final class ChatMsgPhotoRightItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentPhotoImageView;

  @NonNull
  public final ConstraintLayout contentPhotoLayout;

  /**
   * Sits next to the plain photo view in the same item, so both exist on every bind and the caller
   * chooses which one to show.
   */
  @NonNull
  public final SVGAImageView contentSvgaImageView;

  /**
   * Reply views are required by bind even for messages without a reply, so the layout must always
   * contain them and the caller hides them.
   */
  @NonNull
  public final ConstraintLayout replyContainer;

  @NonNull
  public final ImageView replyIconImageView;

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

  private ChatMsgPhotoRightItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contentPhotoImageView, @NonNull ConstraintLayout contentPhotoLayout,
      @NonNull SVGAImageView contentSvgaImageView, @NonNull ConstraintLayout replyContainer,
      @NonNull ImageView replyIconImageView, @NonNull ConstraintLayout replyMsgLayout,
      @NonNull TextView replyMsgTextView, @NonNull TextView replyNicknameTextView,
      @NonNull ImageView replyPhotoImageView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.contentPhotoImageView = contentPhotoImageView;
    this.contentPhotoLayout = contentPhotoLayout;
    this.contentSvgaImageView = contentSvgaImageView;
    this.replyContainer = replyContainer;
    this.replyIconImageView = replyIconImageView;
    this.replyMsgLayout = replyMsgLayout;
    this.replyMsgTextView = replyMsgTextView;
    this.replyNicknameTextView = replyNicknameTextView;
    this.replyPhotoImageView = replyPhotoImageView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgPhotoRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied, but attachment is deferred to addView, which lets a
    // RecyclerView adapter pass false and add the row itself.
    View root = inflater.inflate(R.layout.adapter_chat_msg_item_photo_right, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgPhotoRightItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent ID; id then holds exactly that one,
    // not every missing view.
    missingId: {
      id = R.id.adapterChatMsgItemView_contentPhotoImageView;
      ImageView contentPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentPhotoImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_contentPhotoLayout;
      ConstraintLayout contentPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentPhotoLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_contentSvgaImageView;
      SVGAImageView contentSvgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentSvgaImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyContainer;
      ConstraintLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyIconImageView;
      ImageView replyIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyIconImageView == null) {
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

      // ClassCastException here means the layout root is no longer a LinearLayout; getRoot's
      // return type depends on it.
      return new ChatMsgPhotoRightItemBinding((LinearLayout) rootView, contentPhotoImageView,
          contentPhotoLayout, contentSvgaImageView, replyContainer, replyIconImageView,
          replyMsgLayout, replyMsgTextView, replyNicknameTextView, replyPhotoImageView,
          timeTextView);
    }
    // getResourceName can itself throw if the ID is not in these resources, which would replace
    // the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Holds the views of the adapter_chat_msg_item_photo_left layout, covering the photo, SVGA and
 * reply-preview parts of the row.
 */
public final class ChatMsgPhotoLeftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout adapterChatMsgItemViewContentLayout;

  @NonNull
  public final ImageView adapterChatMsgItemViewContentPhotoImageView;

  @NonNull
  public final ConstraintLayout adapterChatMsgItemViewContentPhotoLayout;

  @NonNull
  public final SVGAImageView adapterChatMsgItemViewContentSvgaImageView;

  @NonNull
  public final ConstraintLayout adapterChatMsgItemViewReplyContainer;

  @NonNull
  public final ImageView adapterChatMsgItemViewReplyIconImageView;

  @NonNull
  public final ConstraintLayout adapterChatMsgItemViewReplyMsgLayout;

  @NonNull
  public final TextView adapterChatMsgItemViewReplyMsgTextView;

  @NonNull
  public final TextView adapterChatMsgItemViewReplyNicknameTextView;

  @NonNull
  public final ImageView adapterChatMsgItemViewReplyPhotoImageView;

  @NonNull
  public final TextView adapterChatMsgItemViewTimeTextView;

  @NonNull
  public final ImageView adapterChatMsgItemViewUserPhotoImageView;

  private ChatMsgPhotoLeftItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout adapterChatMsgItemViewContentLayout,
      @NonNull ImageView adapterChatMsgItemViewContentPhotoImageView,
      @NonNull ConstraintLayout adapterChatMsgItemViewContentPhotoLayout,
      @NonNull SVGAImageView adapterChatMsgItemViewContentSvgaImageView,
      @NonNull ConstraintLayout adapterChatMsgItemViewReplyContainer,
      @NonNull ImageView adapterChatMsgItemViewReplyIconImageView,
      @NonNull ConstraintLayout adapterChatMsgItemViewReplyMsgLayout,
      @NonNull TextView adapterChatMsgItemViewReplyMsgTextView,
      @NonNull TextView adapterChatMsgItemViewReplyNicknameTextView,
      @NonNull ImageView adapterChatMsgItemViewReplyPhotoImageView,
      @NonNull TextView adapterChatMsgItemViewTimeTextView,
      @NonNull ImageView adapterChatMsgItemViewUserPhotoImageView) {
    this.rootView = rootView;
    this.adapterChatMsgItemViewContentLayout = adapterChatMsgItemViewContentLayout;
    this.adapterChatMsgItemViewContentPhotoImageView = adapterChatMsgItemViewContentPhotoImageView;
    this.adapterChatMsgItemViewContentPhotoLayout = adapterChatMsgItemViewContentPhotoLayout;
    this.adapterChatMsgItemViewContentSvgaImageView = adapterChatMsgItemViewContentSvgaImageView;
    this.adapterChatMsgItemViewReplyContainer = adapterChatMsgItemViewReplyContainer;
    this.adapterChatMsgItemViewReplyIconImageView = adapterChatMsgItemViewReplyIconImageView;
    this.adapterChatMsgItemViewReplyMsgLayout = adapterChatMsgItemViewReplyMsgLayout;
    this.adapterChatMsgItemViewReplyMsgTextView = adapterChatMsgItemViewReplyMsgTextView;
    this.adapterChatMsgItemViewReplyNicknameTextView = adapterChatMsgItemViewReplyNicknameTextView;
    this.adapterChatMsgItemViewReplyPhotoImageView = adapterChatMsgItemViewReplyPhotoImageView;
    this.adapterChatMsgItemViewTimeTextView = adapterChatMsgItemViewTimeTextView;
    this.adapterChatMsgItemViewUserPhotoImageView = adapterChatMsgItemViewUserPhotoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgPhotoLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; attaching happens below if
    // asked.
    View root = inflater.inflate(R.layout.adapter_chat_msg_item_photo_left, parent, false);
    // addView on a null parent throws, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgPhotoLeftItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // All twelve views are required, including the reply views; a layout variant that leaves any
    // of them out makes bind throw.
    missingId: {
      id = R.id.adapterChatMsgItemView_contentLayout;
      ConstraintLayout adapterChatMsgItemViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewContentLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_contentPhotoImageView;
      ImageView adapterChatMsgItemViewContentPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewContentPhotoImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_contentPhotoLayout;
      ConstraintLayout adapterChatMsgItemViewContentPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewContentPhotoLayout == null) {
        break missingId;
      }

      // The view at this id must be an SVGAImageView; a different view type under this id fails
      // with ClassCastException.
      id = R.id.adapterChatMsgItemView_contentSvgaImageView;
      SVGAImageView adapterChatMsgItemViewContentSvgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewContentSvgaImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyContainer;
      ConstraintLayout adapterChatMsgItemViewReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewReplyContainer == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyIconImageView;
      ImageView adapterChatMsgItemViewReplyIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewReplyIconImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyMsgLayout;
      ConstraintLayout adapterChatMsgItemViewReplyMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewReplyMsgLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyMsgTextView;
      TextView adapterChatMsgItemViewReplyMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewReplyMsgTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyNicknameTextView;
      TextView adapterChatMsgItemViewReplyNicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewReplyNicknameTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_replyPhotoImageView;
      ImageView adapterChatMsgItemViewReplyPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewReplyPhotoImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_timeTextView;
      TextView adapterChatMsgItemViewTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewTimeTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_userPhotoImageView;
      ImageView adapterChatMsgItemViewUserPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewUserPhotoImageView == null) {
        break missingId;
      }

      // The cast throws unless the layout root is a LinearLayout.
      return new ChatMsgPhotoLeftItemBinding((LinearLayout) rootView,
          adapterChatMsgItemViewContentLayout, adapterChatMsgItemViewContentPhotoImageView,
          adapterChatMsgItemViewContentPhotoLayout, adapterChatMsgItemViewContentSvgaImageView,
          adapterChatMsgItemViewReplyContainer, adapterChatMsgItemViewReplyIconImageView,
          adapterChatMsgItemViewReplyMsgLayout, adapterChatMsgItemViewReplyMsgTextView,
          adapterChatMsgItemViewReplyNicknameTextView, adapterChatMsgItemViewReplyPhotoImageView,
          adapterChatMsgItemViewTimeTextView, adapterChatMsgItemViewUserPhotoImageView);
    }
    // id holds the first lookup that returned null, because every later lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

/**
 * Holds the views of the adapter_chat_msg_item_gift_right layout, looked up once in bind so
 * callers read fields instead of searching the tree again.
 */
public final class ChatMsgGiftRightItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adapterChatMsgGiftItemViewGiftImageView;

  @NonNull
  public final TextView adapterChatMsgGiftItemViewGiftNameTextView;

  @NonNull
  public final ImageView adapterChatMsgGiftItemViewGiftPlayImageView;

  @NonNull
  public final ConstraintLayout adapterChatMsgItemViewMsgLayout;

  @NonNull
  public final TextView adapterChatMsgItemViewMsgTextView;

  @NonNull
  public final TextView adapterChatMsgItemViewTimeTextView;

  private ChatMsgGiftRightItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adapterChatMsgGiftItemViewGiftImageView,
      @NonNull TextView adapterChatMsgGiftItemViewGiftNameTextView,
      @NonNull ImageView adapterChatMsgGiftItemViewGiftPlayImageView,
      @NonNull ConstraintLayout adapterChatMsgItemViewMsgLayout,
      @NonNull TextView adapterChatMsgItemViewMsgTextView,
      @NonNull TextView adapterChatMsgItemViewTimeTextView) {
    this.rootView = rootView;
    this.adapterChatMsgGiftItemViewGiftImageView = adapterChatMsgGiftItemViewGiftImageView;
    this.adapterChatMsgGiftItemViewGiftNameTextView = adapterChatMsgGiftItemViewGiftNameTextView;
    this.adapterChatMsgGiftItemViewGiftPlayImageView = adapterChatMsgGiftItemViewGiftPlayImageView;
    this.adapterChatMsgItemViewMsgLayout = adapterChatMsgItemViewMsgLayout;
    this.adapterChatMsgItemViewMsgTextView = adapterChatMsgItemViewMsgTextView;
    this.adapterChatMsgItemViewTimeTextView = adapterChatMsgItemViewTimeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgGiftRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root's layout params come from parent while
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.adapter_chat_msg_item_gift_right, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgGiftRightItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in field order; the first missing view breaks out with its id still held, so
    // later ids are never looked up.
    missingId: {
      id = R.id.adapterChatMsgGiftItemView_giftImageView;
      ImageView adapterChatMsgGiftItemViewGiftImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgGiftItemViewGiftImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgGiftItemView_giftNameTextView;
      TextView adapterChatMsgGiftItemViewGiftNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgGiftItemViewGiftNameTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgGiftItemView_giftPlayImageView;
      ImageView adapterChatMsgGiftItemViewGiftPlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgGiftItemViewGiftPlayImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_msgLayout;
      ConstraintLayout adapterChatMsgItemViewMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewMsgLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_msgTextView;
      TextView adapterChatMsgItemViewMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewMsgTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_timeTextView;
      TextView adapterChatMsgItemViewTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewTimeTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChatMsgGiftRightItemBinding((LinearLayout) rootView,
          adapterChatMsgGiftItemViewGiftImageView, adapterChatMsgGiftItemViewGiftNameTextView,
          adapterChatMsgGiftItemViewGiftPlayImageView, adapterChatMsgItemViewMsgLayout,
          adapterChatMsgItemViewMsgTextView, adapterChatMsgItemViewTimeTextView);
    }
    // Reached only by a break, so id names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, so a layout that drifts from this binding fails
    // at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

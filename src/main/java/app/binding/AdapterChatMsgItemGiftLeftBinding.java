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
 * Holds the views of one received gift chat message item with a LinearLayout root.
 */
public final class AdapterChatMsgItemGiftLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftImageView;

  @NonNull
  public final TextView giftNameTextView;

  @NonNull
  public final ImageView giftPlayImageView;

  @NonNull
  public final ConstraintLayout msgLayout;

  @NonNull
  public final TextView msgTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final ImageView userPhotoImageView;

  private AdapterChatMsgItemGiftLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView giftImageView, @NonNull TextView giftNameTextView,
      @NonNull ImageView giftPlayImageView, @NonNull ConstraintLayout msgLayout,
      @NonNull TextView msgTextView, @NonNull TextView timeTextView,
      @NonNull ImageView userPhotoImageView) {
    this.rootView = rootView;
    this.giftImageView = giftImageView;
    this.giftNameTextView = giftNameTextView;
    this.giftPlayImageView = giftPlayImageView;
    this.msgLayout = msgLayout;
    this.msgTextView = msgTextView;
    this.timeTextView = timeTextView;
    this.userPhotoImageView = userPhotoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatMsgItemGiftLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_chat_msg_item_gift_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatMsgItemGiftLeftBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.adapterChatMsgGiftItemView_giftImageView;
      ImageView giftImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgGiftItemView_giftNameTextView;
      TextView giftNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgGiftItemView_giftPlayImageView;
      ImageView giftPlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftPlayImageView == null) {
        break missingId;
      }

      // Must be a ConstraintLayout in the layout, or the assignment fails with a cast error
      // instead of the missing-view message.
      id = R.id.adapterChatMsgItemView_msgLayout;
      ConstraintLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_msgTextView;
      TextView msgTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatMsgItemView_userPhotoImageView;
      ImageView userPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoImageView == null) {
        break missingId;
      }

      return new AdapterChatMsgItemGiftLeftBinding((LinearLayout) rootView, giftImageView,
          giftNameTextView, giftPlayImageView, msgLayout, msgTextView, timeTextView,
          userPhotoImageView);
    }
    // Names the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

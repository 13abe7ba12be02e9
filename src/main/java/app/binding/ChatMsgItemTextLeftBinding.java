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
 * Holds the views of the adapter_chat_msg_item_text_left layout, whose root must be a
 * LinearLayout. Every public field is non-null, because bind refuses to build an instance unless
 * all nine child views are found.
 */
public final class ChatMsgItemTextLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View adapterChatMsgItemViewDividerView;

  @NonNull
  public final ConstraintLayout adapterChatMsgItemViewMsgLayout;

  @NonNull
  public final TextView adapterChatMsgItemViewMsgTextView;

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

  private ChatMsgItemTextLeftBinding(@NonNull LinearLayout rootView,
      @NonNull View adapterChatMsgItemViewDividerView,
      @NonNull ConstraintLayout adapterChatMsgItemViewMsgLayout,
      @NonNull TextView adapterChatMsgItemViewMsgTextView,
      @NonNull ConstraintLayout adapterChatMsgItemViewReplyMsgLayout,
      @NonNull TextView adapterChatMsgItemViewReplyMsgTextView,
      @NonNull TextView adapterChatMsgItemViewReplyNicknameTextView,
      @NonNull ImageView adapterChatMsgItemViewReplyPhotoImageView,
      @NonNull TextView adapterChatMsgItemViewTimeTextView,
      @NonNull ImageView adapterChatMsgItemViewUserPhotoImageView) {
    this.rootView = rootView;
    this.adapterChatMsgItemViewDividerView = adapterChatMsgItemViewDividerView;
    this.adapterChatMsgItemViewMsgLayout = adapterChatMsgItemViewMsgLayout;
    this.adapterChatMsgItemViewMsgTextView = adapterChatMsgItemViewMsgTextView;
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
  public static ChatMsgItemTextLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the view by hand, so the
    // returned root is always the inflated view and never the parent. Passing parent still lets
    // its layout params apply.
    View root = inflater.inflate(R.layout.adapter_chat_msg_item_text_left, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent here throws from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgItemTextLeftBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with id set to that view's id.
    int id;
    // The labeled block lets each missing view jump straight to the error path while keeping id
    // set to the lookup that failed. The block only ends normally through the return, so reaching
    // the lines after it means a view was missing.
    missingId: {
      id = R.id.adapterChatMsgItemView_dividerView;
      View adapterChatMsgItemViewDividerView = ViewBindings.findChildViewById(rootView, id);
      if (adapterChatMsgItemViewDividerView == null) {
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

      return new ChatMsgItemTextLeftBinding((LinearLayout) rootView,
          adapterChatMsgItemViewDividerView, adapterChatMsgItemViewMsgLayout,
          adapterChatMsgItemViewMsgTextView, adapterChatMsgItemViewReplyMsgLayout,
          adapterChatMsgItemViewReplyMsgTextView, adapterChatMsgItemViewReplyNicknameTextView,
          adapterChatMsgItemViewReplyPhotoImageView, adapterChatMsgItemViewTimeTextView,
          adapterChatMsgItemViewUserPhotoImageView);
    }
    // Turns the numeric id into a readable resource name for the message. This needs the id to
    // exist in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

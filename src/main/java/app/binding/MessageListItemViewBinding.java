package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Holds the views of the v4_message_list_itemview layout; each field is looked up once when the
 * binding is made.
 */
public final class MessageListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adapterMessageListItemLiveIconImageView;

  @NonNull
  public final CheckBox checkDel;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final FrescoImageView ivPhoto;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout messageListItemViewContentLayout;

  @NonNull
  public final ImageView messageListItemViewGiftRectImageView;

  @NonNull
  public final ImageView messageListItemViewNotifyGiftImageView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNameAge;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvUnread;

  private MessageListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adapterMessageListItemLiveIconImageView, @NonNull CheckBox checkDel,
      @NonNull ImageView ivOnline, @NonNull FrescoImageView ivPhoto, @NonNull ImageView ivStar,
      @NonNull LinearLayout messageListItemViewContentLayout,
      @NonNull ImageView messageListItemViewGiftRectImageView,
      @NonNull ImageView messageListItemViewNotifyGiftImageView, @NonNull TextView tvInfo,
      @NonNull TextView tvMsg, @NonNull TextView tvNameAge, @NonNull TextView tvTimestamp,
      @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.adapterMessageListItemLiveIconImageView = adapterMessageListItemLiveIconImageView;
    this.checkDel = checkDel;
    this.ivOnline = ivOnline;
    this.ivPhoto = ivPhoto;
    this.ivStar = ivStar;
    this.messageListItemViewContentLayout = messageListItemViewContentLayout;
    this.messageListItemViewGiftRectImageView = messageListItemViewGiftRectImageView;
    this.messageListItemViewNotifyGiftImageView = messageListItemViewNotifyGiftImageView;
    this.tvInfo = tvInfo;
    this.tvMsg = tvMsg;
    this.tvNameAge = tvNameAge;
    this.tvTimestamp = tvTimestamp;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; attaching it only on request avoids adding it to parent
    // twice.
    View root = inflater.inflate(R.layout.v4_message_list_itemview, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups go in field order and stop at the first null, so only the earliest missing id is
    // reported even if several are gone.
    missingId: {
      id = R.id.adapterMessageListItem_liveIconImageView;
      ImageView adapterMessageListItemLiveIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterMessageListItemLiveIconImageView == null) {
        break missingId;
      }

      // Ids such as check_del and iv_photo use snake_case, unlike the other ids; each id must
      // match its layout exactly or bind throws.
      id = R.id.check_del;
      CheckBox checkDel = ViewBindings.findChildViewById(rootView, id);
      if (checkDel == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      FrescoImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.messageListItemView_contentLayout;
      LinearLayout messageListItemViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageListItemViewContentLayout == null) {
        break missingId;
      }

      id = R.id.messageListItemView_giftRectImageView;
      ImageView messageListItemViewGiftRectImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageListItemViewGiftRectImageView == null) {
        break missingId;
      }

      id = R.id.messageListItemView_notifyGiftImageView;
      ImageView messageListItemViewNotifyGiftImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageListItemViewNotifyGiftImageView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_name_age;
      TextView tvNameAge = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAge == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new MessageListItemViewBinding((ConstraintLayout) rootView,
          adapterMessageListItemLiveIconImageView, checkDel, ivOnline, ivPhoto, ivStar,
          messageListItemViewContentLayout, messageListItemViewGiftRectImageView,
          messageListItemViewNotifyGiftImageView, tvInfo, tvMsg, tvNameAge, tvTimestamp, tvUnread);
    }
    // Reached only after a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

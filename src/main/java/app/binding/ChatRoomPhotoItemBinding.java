package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of adapter_chat_room_item_photo, which has both a "my" side and a "your" side;
 * all fourteen children must exist in the layout even if only one side is shown.
 */
public final class ChatRoomPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dateLayout;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ConstraintLayout myContentLayout;

  @NonNull
  public final Guideline myMsgGuideline;

  @NonNull
  public final ImageView myMsgImage;

  @NonNull
  public final ConstraintLayout myMsgLayout;

  @NonNull
  public final ImageView mySendErrorImage;

  @NonNull
  public final ImageView mySendingImage;

  @NonNull
  public final TextView myTimeLabel;

  @NonNull
  public final ConstraintLayout yourContentLayout;

  @NonNull
  public final ImageView yourMsgImage;

  @NonNull
  public final ConstraintLayout yourMsgLayout;

  @NonNull
  public final ImageView yourProfileImage;

  @NonNull
  public final TextView yourTimeLabel;

  private ChatRoomPhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dateLayout, @NonNull TextView dateLabel,
      @NonNull ConstraintLayout myContentLayout, @NonNull Guideline myMsgGuideline,
      @NonNull ImageView myMsgImage, @NonNull ConstraintLayout myMsgLayout,
      @NonNull ImageView mySendErrorImage, @NonNull ImageView mySendingImage,
      @NonNull TextView myTimeLabel, @NonNull ConstraintLayout yourContentLayout,
      @NonNull ImageView yourMsgImage, @NonNull ConstraintLayout yourMsgLayout,
      @NonNull ImageView yourProfileImage, @NonNull TextView yourTimeLabel) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.dateLabel = dateLabel;
    this.myContentLayout = myContentLayout;
    this.myMsgGuideline = myMsgGuideline;
    this.myMsgImage = myMsgImage;
    this.myMsgLayout = myMsgLayout;
    this.mySendErrorImage = mySendErrorImage;
    this.mySendingImage = mySendingImage;
    this.myTimeLabel = myTimeLabel;
    this.yourContentLayout = yourContentLayout;
    this.yourMsgImage = yourMsgImage;
    this.yourMsgLayout = yourMsgLayout;
    this.yourProfileImage = yourProfileImage;
    this.yourTimeLabel = yourTimeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here, so callers always state the parent and whether to
   * attach.
   */
  @NonNull
  public static ChatRoomPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params still apply without adding it; attaching is
    // left to the branch below.
    View root = inflater.inflate(R.layout.adapter_chat_room_item_photo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomPhotoItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.adapterChatRoomItem_dateLayout;
      FrameLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_dateTextView;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_myContentLayout;
      ConstraintLayout myContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (myContentLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_myMsgGuideline;
      // A Guideline is a View in ConstraintLayout, so it is found and required like any other
      // child.
      Guideline myMsgGuideline = ViewBindings.findChildViewById(rootView, id);
      if (myMsgGuideline == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_myMsgImageView;
      ImageView myMsgImage = ViewBindings.findChildViewById(rootView, id);
      if (myMsgImage == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_myMsgLayout;
      ConstraintLayout myMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (myMsgLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_mySendErrorImageView;
      ImageView mySendErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (mySendErrorImage == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_mySendingImageView;
      ImageView mySendingImage = ViewBindings.findChildViewById(rootView, id);
      if (mySendingImage == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_myTimeTextView;
      TextView myTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (myTimeLabel == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_yourContentLayout;
      ConstraintLayout yourContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourContentLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_yourMsgImageView;
      ImageView yourMsgImage = ViewBindings.findChildViewById(rootView, id);
      if (yourMsgImage == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_yourMsgLayout;
      ConstraintLayout yourMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourMsgLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_yourProfilePhotoImageView;
      ImageView yourProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (yourProfileImage == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_yourTimeTextView;
      TextView yourTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (yourTimeLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, distinct from the content and message layouts inside
      // it, or this cast throws ClassCastException.
      return new ChatRoomPhotoItemBinding((ConstraintLayout) rootView, dateLayout, dateLabel,
          myContentLayout, myMsgGuideline, myMsgImage, myMsgLayout, mySendErrorImage,
          mySendingImage, myTimeLabel, yourContentLayout, yourMsgImage, yourMsgLayout,
          yourProfileImage, yourTimeLabel);
    }
    // Only reached after a break; id is the first missing view in declaration order, from the date
    // layout through to the "your" time label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Binds one chat room text item, whose "my" and "your" views sit side by side in a single layout.
 * All sixteen views must be present, including the Guidelines, which have no drawing of their own
 * but still need to be found.
 */
public final class AdapterChatRoomItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dateLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ConstraintLayout myContentLayout;

  @NonNull
  public final Guideline myMsgGuideline;

  @NonNull
  public final ConstraintLayout myMsgLayout;

  @NonNull
  public final TextView myMsgTextView;

  @NonNull
  public final ImageView mySendErrorImageView;

  @NonNull
  public final ImageView mySendingImageView;

  @NonNull
  public final TextView myTimeTextView;

  @NonNull
  public final ConstraintLayout yourContentLayout;

  @NonNull
  public final Guideline yourMsgGuideline;

  @NonNull
  public final ConstraintLayout yourMsgLayout;

  @NonNull
  public final TextView yourMsgTextView;

  @NonNull
  public final ImageView yourProfilePhotoImageView;

  @NonNull
  public final TextView yourTimeTextView;

  private AdapterChatRoomItemTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dateLayout, @NonNull TextView dateTextView,
      @NonNull ConstraintLayout myContentLayout, @NonNull Guideline myMsgGuideline,
      @NonNull ConstraintLayout myMsgLayout, @NonNull TextView myMsgTextView,
      @NonNull ImageView mySendErrorImageView, @NonNull ImageView mySendingImageView,
      @NonNull TextView myTimeTextView, @NonNull ConstraintLayout yourContentLayout,
      @NonNull Guideline yourMsgGuideline, @NonNull ConstraintLayout yourMsgLayout,
      @NonNull TextView yourMsgTextView, @NonNull ImageView yourProfilePhotoImageView,
      @NonNull TextView yourTimeTextView) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.dateTextView = dateTextView;
    this.myContentLayout = myContentLayout;
    this.myMsgGuideline = myMsgGuideline;
    this.myMsgLayout = myMsgLayout;
    this.myMsgTextView = myMsgTextView;
    this.mySendErrorImageView = mySendErrorImageView;
    this.mySendingImageView = mySendingImageView;
    this.myTimeTextView = myTimeTextView;
    this.yourContentLayout = yourContentLayout;
    this.yourMsgGuideline = yourMsgGuideline;
    this.yourMsgLayout = yourMsgLayout;
    this.yourMsgTextView = yourMsgTextView;
    this.yourProfilePhotoImageView = yourProfilePhotoImageView;
    this.yourTimeTextView = yourTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatRoomItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root picks up the parent's layout params but is not added
    // yet. A list adapter usually passes false here and lets the list add the row itself.
    View root = inflater.inflate(R.layout.adapter_chat_room_item_text, parent, false);
    if (attachToParent) {
      // The parent may be null only when attachToParent is false; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatRoomItemTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null, so when several views are missing
    // only the first one checked is named in the exception.
    missingId: {
      id = R.id.adapterChatRoomItem_dateLayout;
      FrameLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_myContentLayout;
      ConstraintLayout myContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (myContentLayout == null) {
        break missingId;
      }

      // A Guideline is a View, so the same child lookup finds it like any other view.
      id = R.id.adapterChatRoomItem_myMsgGuideline;
      Guideline myMsgGuideline = ViewBindings.findChildViewById(rootView, id);
      if (myMsgGuideline == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_myMsgLayout;
      ConstraintLayout myMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (myMsgLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_myMsgTextView;
      TextView myMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (myMsgTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_mySendErrorImageView;
      ImageView mySendErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (mySendErrorImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_mySendingImageView;
      ImageView mySendingImageView = ViewBindings.findChildViewById(rootView, id);
      if (mySendingImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_myTimeTextView;
      TextView myTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (myTimeTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_yourContentLayout;
      ConstraintLayout yourContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourContentLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_yourMsgGuideline;
      Guideline yourMsgGuideline = ViewBindings.findChildViewById(rootView, id);
      if (yourMsgGuideline == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_yourMsgLayout;
      ConstraintLayout yourMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourMsgLayout == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_yourMsgTextView;
      TextView yourMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (yourMsgTextView == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_yourProfilePhotoImageView;
      ImageView yourProfilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (yourProfilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.adapterChatRoomItem_yourTimeTextView;
      TextView yourTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (yourTimeTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws. The constructor order must match
      // the field order, because many arguments share a type and a swap would still compile.
      return new AdapterChatRoomItemTextBinding((ConstraintLayout) rootView, dateLayout, dateTextView,
          myContentLayout, myMsgGuideline, myMsgLayout, myMsgTextView, mySendErrorImageView,
          mySendingImageView, myTimeTextView, yourContentLayout, yourMsgGuideline, yourMsgLayout,
          yourMsgTextView, yourProfilePhotoImageView, yourTimeTextView);
    }
    // Reached only through a break, so id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming its resource, not returned as
    // null, so the @NonNull fields hold.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

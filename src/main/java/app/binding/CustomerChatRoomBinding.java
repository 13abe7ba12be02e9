package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of activity_customer_chat_room, each found once by bind, so callers read fields
 * instead of repeating view lookups.
 */
public final class CustomerChatRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView albumImageView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final EditText msgEditText;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final TextView sendTextView;

  @NonNull
  public final Toolbar toolbar;

  private CustomerChatRoomBinding(@NonNull RelativeLayout root, @NonNull ImageView albumImageView,
      @NonNull ConstraintLayout bottomLayout, @NonNull EditText msgEditText,
      @NonNull CustomRecyclerView recyclerView, @NonNull TextView sendTextView,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.albumImageView = albumImageView;
    this.bottomLayout = bottomLayout;
    this.msgEditText = msgEditText;
    this.recyclerView = recyclerView;
    this.sendTextView = sendTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomerChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. The parent's layout params
    // still apply, and bind receives the new root rather than the parent that inflate would
    // otherwise return.
    View root = inflater.inflate(R.layout.activity_customer_chat_room, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerChatRoomBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so the error names the missing view.
    int id;
    // A null lookup breaks out of this block, skipping the constructor and reaching the throw with
    // id still naming that view.
    missingId: {
      id = R.id.activityCustomerChatRoom_albumImageView;
      ImageView albumImageView = ViewBindings.findChildViewById(rootView, id);
      if (albumImageView == null) {
        break missingId;
      }

      id = R.id.activityCustomerChatRoom_bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.activityCustomerChatRoom_msgEditText;
      EditText msgEditText = ViewBindings.findChildViewById(rootView, id);
      if (msgEditText == null) {
        break missingId;
      }

      id = R.id.activityCustomerChatRoom_recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.activityCustomerChatRoom_sendTextView;
      TextView sendTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendTextView == null) {
        break missingId;
      }

      id = R.id.activityCustomerChatRoom_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException.
      return new CustomerChatRoomBinding((RelativeLayout) rootView, albumImageView, bottomLayout,
          msgEditText, recyclerView, sendTextView, toolbar);
    }
    // getResourceName turns the int id into a readable "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Binds the row layout ishow_message_contain_itemview; its root is a LinearLayout, so getRoot
 * returns that type.
 */
public final class MessageContainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImageView photoImageView;

  @NonNull
  public final TextView nameTextView;

  private MessageContainItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImageView photoImageView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.photoImageView = photoImageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageContainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No inflate overload without a parent is shown here, so callers always pass a parent and the
    // attach flag, which suits rows created inside a list.
    View root = inflater.inflate(R.layout.ishow_message_contain_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContainItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // These ids have no layout prefix, so a view carrying the same id elsewhere under this root
      // would be the one found.
      id = R.id.iv_photo;
      FrescoImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException after both children
      // were found.
      return new MessageContainItemBinding((LinearLayout) rootView, photoImageView, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

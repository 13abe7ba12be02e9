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
 * Binds R.layout.v5_date_message_list_itemview with a LinearLayout root. Its IDs are short,
 * unprefixed names, so a same-named ID elsewhere under this root could be matched.
 */
public final class DateMessageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImageView photoImageView;

  @NonNull
  public final TextView msgTextView;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final LinearLayout viewContainer;

  private DateMessageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImageView photoImageView, @NonNull TextView msgTextView,
      @NonNull TextView tagTextView, @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.photoImageView = photoImageView;
    this.msgTextView = msgTextView;
    this.tagTextView = tagTextView;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so a parent argument is always given, even if it is null.
   */
  @NonNull
  public static DateMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v5_date_message_list_itemview, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateMessageListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first ID that is not found, and id keeps that value for the message.
    missingId: {
      id = R.id.iv_photo;
      FrescoImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView msgTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgTextView == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      // R.id.view is bound as a LinearLayout, so the view carrying that ID must keep that type.
      id = R.id.view;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to stay a LinearLayout.
      return new DateMessageListItemBinding((LinearLayout) rootView, photoImageView, msgTextView,
          tagTextView, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of ishow_tomorrow_star_itemview. Its ids have no layout prefix, so they may be
 * shared with other layouts.
 */
public final class TomorrowStarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final ImageView selectImageView;

  @NonNull
  public final TextView nameTextView;

  private TomorrowStarItemBinding(@NonNull LinearLayout root, @NonNull ImageView photoImageView,
      @NonNull ImageView selectImageView, @NonNull TextView nameTextView) {
    this.root = root;
    this.photoImageView = photoImageView;
    this.selectImageView = selectImageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * There is no inflate overload without a parent, so callers must always supply the parent and
   * attach flag.
   */
  @NonNull
  public static TomorrowStarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself, which bind needs.
    View root = inflater.inflate(R.layout.ishow_tomorrow_star_itemview, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TomorrowStarItemBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so the error names the missing view.
    int id;
    // The lookup is scoped to this root, so views with the same unprefixed ids elsewhere are not
    // matched.
    missingId: {
      id = R.id.iv_photo;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new TomorrowStarItemBinding((LinearLayout) rootView, photoImageView, selectImageView,
          nameTextView);
    }
    // The message uses the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

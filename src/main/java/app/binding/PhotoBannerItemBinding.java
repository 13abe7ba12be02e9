package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding for a photo banner item layout with a FrameLayout root; it offers only bind(), so the
 * caller inflates the layout.
 */
public final class PhotoBannerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivPhotoLiver;

  @NonNull
  public final ImageView ivPhotoSender;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llItemBackground;

  @NonNull
  public final TextView tvText;

  private PhotoBannerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivPhotoLiver, @NonNull ImageView ivPhotoSender, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llItemBackground, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivPhotoLiver = ivPhotoLiver;
    this.ivPhotoSender = ivPhotoSender;
    this.ivTitle = ivTitle;
    this.llItemBackground = llItemBackground;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a FrameLayout; a different root type throws ClassCastException once all
   * lookups succeed.
   */
  @NonNull
  public static PhotoBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any missing view breaks out with id set to that view's id, skipping the rest.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_photo_liver;
      ImageView ivPhotoLiver = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoLiver == null) {
        break missingId;
      }

      id = R.id.iv_photo_sender;
      ImageView ivPhotoSender = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSender == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_item_background;
      LinearLayout llItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (llItemBackground == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Argument order must match the constructor; the four ImageViews share a type and would be
      // silently swapped if reordered.
      return new PhotoBannerItemBinding((FrameLayout) rootView, ivBackground, ivPhotoLiver,
          ivPhotoSender, ivTitle, llItemBackground, tvText);
    }
    // Names the first missing view by resource name in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

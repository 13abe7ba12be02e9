package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of the super-gift banner include (the views SuperGiftController shows). It has
 * only bind, so the caller supplies the include's root; every field is non-null once bind returns.
 */
public final class SuperGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final ImageView senderPhotoImageView;

  @NonNull
  public final ImageView liverPhotoImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final LinearLayout itemBackgroundLinearLayout;

  private SuperGiftBinding(@NonNull View rootView, @NonNull ImageView titleImageView,
      @NonNull ImageView senderPhotoImageView, @NonNull ImageView liverPhotoImageView,
      @NonNull TextView textView, @NonNull ImageView backgroundImageView,
      @NonNull LinearLayout itemBackgroundLinearLayout) {
    this.rootView = rootView;
    this.titleImageView = titleImageView;
    this.senderPhotoImageView = senderPhotoImageView;
    this.liverPhotoImageView = liverPhotoImageView;
    this.textView = textView;
    this.backgroundImageView = backgroundImageView;
    this.itemBackgroundLinearLayout = itemBackgroundLinearLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_title;
      ImageView titleImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleImageView == null) { break missingId; }

      id = R.id.iv_photo_sender;
      ImageView senderPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (senderPhotoImageView == null) { break missingId; }

      id = R.id.iv_photo_liver;
      ImageView liverPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (liverPhotoImageView == null) { break missingId; }

      id = R.id.tv_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) { break missingId; }

      id = R.id.iv_background;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) { break missingId; }

      id = R.id.ll_item_background;
      LinearLayout itemBackgroundLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBackgroundLinearLayout == null) { break missingId; }

      return new SuperGiftBinding(rootView, titleImageView, senderPhotoImageView,
          liverPhotoImageView, textView, backgroundImageView, itemBackgroundLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/** A view binding for the ishow_banner_content_itemview layout. */
public final class BannerContentItemBinding implements ViewBinding {
  @NonNull
  private final FrescoImageView rootView;

  @NonNull
  public final FrescoImageView imageView;

  private BannerContentItemBinding(@NonNull FrescoImageView rootView,
      @NonNull FrescoImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrescoImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ishow_banner_content_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerContentItemBinding bind(@NonNull View rootView) {
    // This throws a NullPointerException for a null root, before the casts below are reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no children to look up, so the root itself serves as imageView. Both fields
    // are one object.
    FrescoImageView imageView = (FrescoImageView) rootView;

    // A ClassCastException follows if the inflated root is not a FrescoImageView.
    return new BannerContentItemBinding((FrescoImageView) rootView, imageView);
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.viewpager.CustomViewPager;

/**
 * Holds the views of the activity_feed_photo_preview layout, with a RelativeLayout root.
 */
public final class FeedPhotoPreviewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityFeedPhotoPreviewCloseImageView;

  @NonNull
  public final TextView activityFeedPhotoPreviewPhotoCountTextView;

  @NonNull
  public final CustomViewPager activityFeedPhotoPreviewPhotoCustomViewPager;

  private FeedPhotoPreviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityFeedPhotoPreviewCloseImageView,
      @NonNull TextView activityFeedPhotoPreviewPhotoCountTextView,
      @NonNull CustomViewPager activityFeedPhotoPreviewPhotoCustomViewPager) {
    this.rootView = rootView;
    this.activityFeedPhotoPreviewCloseImageView = activityFeedPhotoPreviewCloseImageView;
    this.activityFeedPhotoPreviewPhotoCountTextView = activityFeedPhotoPreviewPhotoCountTextView;
    this.activityFeedPhotoPreviewPhotoCustomViewPager = activityFeedPhotoPreviewPhotoCustomViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not set from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPhotoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so this method decides when to attach the root; with a non-null parent,
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_feed_photo_preview, parent, false);
    // The one-argument overload passes false, so it never reaches addView with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoPreviewActivityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Views are looked up in field order, and the first one missing stops the search.
    missingId: {
      id = R.id.activityFeedPhotoPreview_closeImageView;
      ImageView activityFeedPhotoPreviewCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedPhotoPreviewCloseImageView == null) {
        break missingId;
      }

      id = R.id.activityFeedPhotoPreview_photoCountTextView;
      TextView activityFeedPhotoPreviewPhotoCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedPhotoPreviewPhotoCountTextView == null) {
        break missingId;
      }

      id = R.id.activityFeedPhotoPreview_photoCustomViewPager;
      CustomViewPager activityFeedPhotoPreviewPhotoCustomViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedPhotoPreviewPhotoCustomViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FeedPhotoPreviewActivityBinding((RelativeLayout) rootView,
          activityFeedPhotoPreviewCloseImageView, activityFeedPhotoPreviewPhotoCountTextView,
          activityFeedPhotoPreviewPhotoCustomViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

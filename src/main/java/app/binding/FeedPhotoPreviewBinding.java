package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.privofen.android.R;

/**
 * Holds the single PhotoView of fragment_feed_photo_preview.
 */
public final class FeedPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final PhotoView photoView;

  private FeedPhotoPreviewBinding(@NonNull FrameLayout root, @NonNull PhotoView photoView) {
    this.root = root;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * There is no one-argument overload here, so callers must always pass the parent and attach
   * flag.
   */
  @NonNull
  public static FeedPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_feed_photo_preview, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so the error names the missing view.
    int id;
    missingId: {
      id = R.id.fragmentFeedPhotoPreview_photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new FeedPhotoPreviewBinding((FrameLayout) rootView, photoView);
    }
    // The error names the resource id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

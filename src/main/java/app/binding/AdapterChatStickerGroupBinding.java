package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding for a sticker-group adapter item with a FrameLayout root and a single ImageView.
 */
public final class AdapterChatStickerGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView stickerImageView;

  /**
   * Private, so an instance is only made by bind after the image view is found.
   */
  private AdapterChatStickerGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView stickerImageView) {
    this.rootView = rootView;
    this.stickerImageView = stickerImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here, so the caller inflates the item and passes its root. The only
   * required child is the sticker image.
   */
  @NonNull
  public static AdapterChatStickerGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.adapterChatStickerGroup_stickerImageView;
      ImageView stickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (stickerImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the item root is not a FrameLayout.
      return new AdapterChatStickerGroupBinding((FrameLayout) rootView, stickerImageView);
    }
    // Only reached when the sticker image is missing, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

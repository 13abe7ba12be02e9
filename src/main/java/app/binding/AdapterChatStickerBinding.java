package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding for a chat sticker cell. The root frame is exposed twice, through getRoot() and
 * stickerFrame.
 */
public final class AdapterChatStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout stickerFrame;

  @NonNull
  public final ImageView stickerImageView;

  private AdapterChatStickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout stickerFrame, @NonNull ImageView stickerImageView) {
    this.rootView = rootView;
    this.stickerFrame = stickerFrame;
    this.stickerImageView = stickerImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only the image view is looked up. A missing one throws NullPointerException with its resource
   * name, and a non-FrameLayout root throws ClassCastException.
   */
  @NonNull
  public static AdapterChatStickerBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      // Taken from the root, so this step cannot fail a lookup and leaves id unassigned. That is
      // fine because only the lookup below can break out.
      FrameLayout stickerFrame = (FrameLayout) rootView;

      id = R.id.adapterChatSticker_stickerImageView;
      ImageView stickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (stickerImageView == null) {
        break missingId;
      }

      return new AdapterChatStickerBinding((FrameLayout) rootView, stickerFrame, stickerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

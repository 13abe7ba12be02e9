package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binds R.layout.activity_live_sticker_text_edit_dialog with a FrameLayout root. mainView is a
 * child FrameLayout distinct from the root returned by getRoot.
 */
public final class LiveStickerTextEditDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText announceEditText;

  @NonNull
  public final FrameLayout mainView;

  private LiveStickerTextEditDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText announceEditText, @NonNull FrameLayout mainView) {
    this.rootView = rootView;
    this.announceEditText = announceEditText;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStickerTextEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStickerTextEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the same inflated view is both returned and
    // attached.
    View root = inflater.inflate(R.layout.activity_live_sticker_text_edit_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException for a null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStickerTextEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // If either lookup fails, id names that view for the exception below.
    missingId: {
      id = R.id.activityLiveStickerTextEditDialog_announceEditText;
      EditText announceEditText = ViewBindings.findChildViewById(rootView, id);
      if (announceEditText == null) {
        break missingId;
      }

      id = R.id.activityLiveStickerTextEditDialog_mainView;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root stops being a FrameLayout.
      return new LiveStickerTextEditDialogBinding((FrameLayout) rootView, announceEditText,
          mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding for the furniture action bar; its root is cast to LinearLayout, so another root type
 * fails in bind.
 */
public final class ViewFurnitureActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ImageView downImageView;

  @NonNull
  public final ImageView mirrorImageView;

  @NonNull
  public final ImageView upImageView;

  private ViewFurnitureActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteImageView, @NonNull ImageView downImageView,
      @NonNull ImageView mirrorImageView, @NonNull ImageView upImageView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.downImageView = downImageView;
    this.mirrorImageView = mirrorImageView;
    this.upImageView = upImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFurnitureActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; attaching is done by addView below so the returned root
    // is the layout itself, not the parent.
    View root = inflater.inflate(R.layout.view_furniture_action, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the four image views is required; the lookups run delete, down, mirror, up, and the
   * first absent one ends the search.
   */
  @NonNull
  public static ViewFurnitureActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // Every break skips the constructor call and lands on the throw, so callers get either all
    // four views or an exception.
    missingId: {
      id = R.id.viewFurnitureAction_deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.viewFurnitureAction_downImageView;
      ImageView downImageView = ViewBindings.findChildViewById(rootView, id);
      if (downImageView == null) {
        break missingId;
      }

      id = R.id.viewFurnitureAction_mirrorImageView;
      ImageView mirrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (mirrorImageView == null) {
        break missingId;
      }

      id = R.id.viewFurnitureAction_upImageView;
      ImageView upImageView = ViewBindings.findChildViewById(rootView, id);
      if (upImageView == null) {
        break missingId;
      }

      return new ViewFurnitureActionBinding((LinearLayout) rootView, deleteImageView, downImageView,
          mirrorImageView, upImageView);
    }
    // Names only the view whose lookup failed first; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

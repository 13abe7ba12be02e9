package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the single ID'd view of the view_furniture_action_frame layout. The root must be a
 * FrameLayout.
 */
public final class ViewFurnitureActionFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView frameImageView;

  private ViewFurnitureActionFrameBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView frameImageView) {
    this.rootView = rootView;
    this.frameImageView = frameImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same contract as the other inflate methods: a null parent with attachToParent set to true
   * throws from addView.
   */
  @NonNull
  public static ViewFurnitureActionFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so bind receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_furniture_action_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFurnitureActionFrameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early when frameImageView is absent. The error then names
    // viewFurnitureAction_frameImageView.
    missingId: {
      id = R.id.viewFurnitureAction_frameImageView;
      ImageView frameImageView = ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      // The root cast runs after the child lookup. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new ViewFurnitureActionFrameBinding((FrameLayout) rootView, frameImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

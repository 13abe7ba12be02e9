package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Binding for R.layout.view_tree: a count TextView and a FrescoImageView under a RelativeLayout
 * root.
 */
public final class ViewTreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView viewTreeTreeCountTextView;

  @NonNull
  public final FrescoImageView viewTreeTreeIconFrescoImageView;

  private ViewTreeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView viewTreeTreeCountTextView,
      @NonNull FrescoImageView viewTreeTreeIconFrescoImageView) {
    this.rootView = rootView;
    this.viewTreeTreeCountTextView = viewTreeTreeCountTextView;
    this.viewTreeTreeIconFrescoImageView = viewTreeTreeIconFrescoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tree, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTreeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Views are looked up in a fixed order; the first one missing decides the id named in the
    // exception.
    missingId: {
      id = R.id.viewTree_treeCountTextView;
      TextView viewTreeTreeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewTreeTreeCountTextView == null) {
        break missingId;
      }

      id = R.id.viewTree_treeIconFrescoImageView;
      FrescoImageView viewTreeTreeIconFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewTreeTreeIconFrescoImageView == null) {
        break missingId;
      }

      // The root element of view_tree must be a RelativeLayout or this cast throws.
      return new ViewTreeBinding((RelativeLayout) rootView, viewTreeTreeCountTextView,
          viewTreeTreeIconFrescoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

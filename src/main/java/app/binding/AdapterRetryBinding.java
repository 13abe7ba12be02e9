package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binds the adapter_retry layout, where the root FrameLayout is exposed both as the root and as
 * containerFrame.
 */
public final class AdapterRetryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final TextView retryButton;

  private AdapterRetryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerFrame,
      @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.containerFrame = containerFrame;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the cast to FrameLayout in bind still gets the
    // inflated root.
    View root = inflater.inflate(R.layout.adapter_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRetryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    FrameLayout containerFrame = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.adapterRetry_retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Only the retry button can be missing, so this is the single case where the error message
      // is built.
      return new AdapterRetryBinding((FrameLayout) rootView, containerFrame, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binds R.layout.fragment_pet_leave_home with a FrameLayout root; all four child views must be
 * present.
 */
public final class PetLeaveHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView payMoneyTextView;

  @NonNull
  public final TextView payTextView;

  private PetLeaveHomeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull ImageView closeImageView,
      @NonNull TextView payMoneyTextView, @NonNull TextView payTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.closeImageView = closeImageView;
    this.payMoneyTextView = payMoneyTextView;
    this.payTextView = payTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetLeaveHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetLeaveHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_pet_leave_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException for a null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetLeaveHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The most recently assigned id is the one reported when a lookup returns null.
    missingId: {
      id = R.id.fragmentPetLeaveHome_backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetLeaveHome_closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetLeaveHome_payMoneyTextView;
      TextView payMoneyTextView = ViewBindings.findChildViewById(rootView, id);
      if (payMoneyTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetLeaveHome_payTextView;
      TextView payTextView = ViewBindings.findChildViewById(rootView, id);
      if (payTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new PetLeaveHomeFragmentBinding((FrameLayout) rootView, backgroundImageView,
          closeImageView, payMoneyTextView, payTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Holds the views of fragment_pet_empty. emptyBottomView and emptyLineView are typed as plain
 * View, so no subclass is assumed for them.
 */
public final class PetEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView adoptTextView;

  @NonNull
  public final View emptyBottomView;

  @NonNull
  public final View emptyLineView;

  @NonNull
  public final TextView titleTextView;

  private PetEmptyBinding(@NonNull FrameLayout root, @NonNull TextView adoptTextView,
      @NonNull View emptyBottomView, @NonNull View emptyLineView,
      @NonNull TextView titleTextView) {
    this.root = root;
    this.adoptTextView = adoptTextView;
    this.emptyBottomView = emptyBottomView;
    this.emptyLineView = emptyLineView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Only a three-argument form exists. A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static PetEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that the inflated view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_pet_empty, parent, false);
    // addView is called on the parent directly, so the parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetEmptyBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so the error names the missing view.
    int id;
    // The first missing view, in field order, is the one reported. Later lookups are not
    // attempted.
    missingId: {
      id = R.id.fragmentPetEmpty_adoptTextView;
      TextView adoptTextView = ViewBindings.findChildViewById(rootView, id);
      if (adoptTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetEmpty_emptyBottomView;
      View emptyBottomView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBottomView == null) {
        break missingId;
      }

      id = R.id.fragmentPetEmpty_emptyLineView;
      View emptyLineView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLineView == null) {
        break missingId;
      }

      id = R.id.fragmentPetEmpty_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root layout.
      return new PetEmptyBinding((FrameLayout) rootView, adoptTextView, emptyBottomView,
          emptyLineView, titleTextView);
    }
    // The NullPointerException message includes the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Holds the popup_pet_exp layout, which has a single required text view.
 */
public final class PopupPetExpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView expTextView;

  private PopupPetExpBinding(@NonNull FrameLayout rootView, @NonNull TextView expTextView) {
    this.rootView = rootView;
    this.expTextView = expTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPetExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPetExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.popup_pet_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPetExpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the ID exactly as it is named in the layout resource.
      id = R.id.pupupPetExp_expTextView;
      TextView expTextView = ViewBindings.findChildViewById(rootView, id);
      if (expTextView == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast to succeed.
      return new PopupPetExpBinding((FrameLayout) rootView, expTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

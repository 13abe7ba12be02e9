package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privofen.android.R;

/**
 * Binding for popup_pet_name. It holds only the root LinearLayout, so bind() looks up no children
 * and can never report a missing view.
 */
public final class PopupPetNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupPetNameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPetNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_pet_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPetNameBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message "rootView" rather than a later,
    // less clear failure. A non-LinearLayout root still throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupPetNameBinding((LinearLayout) rootView);
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binds activity_register: six required children under a RelativeLayout root.
 */
public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birthdayTextView;

  @NonNull
  public final TextView femaleTextView;

  @NonNull
  public final TextView maleTextView;

  @NonNull
  public final EditText nicknameEditText;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Toolbar toolbar;

  private RegisterBinding(@NonNull RelativeLayout rootView, @NonNull TextView birthdayTextView,
      @NonNull TextView femaleTextView, @NonNull TextView maleTextView,
      @NonNull EditText nicknameEditText, @NonNull Button registerButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.birthdayTextView = birthdayTextView;
    this.femaleTextView = femaleTextView;
    this.maleTextView = maleTextView;
    this.nicknameEditText = nicknameEditText;
    this.registerButton = registerButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate, so the root's layout parameters from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Each lookup assigns id first, so the message names the first view missing in order from
    // birthday through toolbar.
    missingId: {
      id = R.id.activityRegister_birthdayTextView;
      TextView birthdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.activityRegister_femaleTextView;
      TextView femaleTextView = ViewBindings.findChildViewById(rootView, id);
      if (femaleTextView == null) {
        break missingId;
      }

      id = R.id.activityRegister_maleTextView;
      TextView maleTextView = ViewBindings.findChildViewById(rootView, id);
      if (maleTextView == null) {
        break missingId;
      }

      id = R.id.activityRegister_nicknameEditText;
      EditText nicknameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEditText == null) {
        break missingId;
      }

      id = R.id.activityRegister_registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // The view is read as the AndroidX Toolbar, so the layout has to use that class and not the
      // platform one.
      id = R.id.activityRegister_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast is done last, so a root of the wrong type passes all lookups and
      // then fails with a ClassCastException.
      return new RegisterBinding((RelativeLayout) rootView, birthdayTextView, femaleTextView,
          maleTextView, nicknameEditText, registerButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

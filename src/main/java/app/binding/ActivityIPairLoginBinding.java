package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of the login screen layout, filled in by bind after every required child has
 * been found.
 */
public final class ActivityIPairLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText emailEditText;

  public final TextView emailForgetPasswordTextView;

  public final TextView forgetAccountTextView;

  public final Button loginButton;

  public final EditText passwordEditText;

  public final TextView registerTextView;

  public final Toolbar toolbar;

  public final ImageView visiblePasswordImageView;

  private ActivityIPairLoginBinding(LinearLayout rootView,
      EditText emailEditText, TextView emailForgetPasswordTextView,
      TextView forgetAccountTextView, Button loginButton,
      EditText passwordEditText, TextView registerTextView,
      Toolbar toolbar, ImageView visiblePasswordImageView) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailForgetPasswordTextView = emailForgetPasswordTextView;
    this.forgetAccountTextView = forgetAccountTextView;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.registerTextView = registerTextView;
    this.toolbar = toolbar;
    this.visiblePasswordImageView = visiblePasswordImageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; suited to a
   * screen's content view.
   */
  public static ActivityIPairLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIPairLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, and adds the
    // view afterwards. This way inflate returns the new layout root rather than the parent, and
    // bind receives that root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_i_pair_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eight children are required. The first missing one stops the lookup and its resource name
   * is reported in the exception.
   */
  public static ActivityIPairLoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.activityIPairLogin_emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.activityIPairLogin_emailForgetPasswordTextView;
      TextView emailForgetPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailForgetPasswordTextView == null) {
        break missingId;
      }

      id = R.id.activityIPairLogin_forgetAccountTextView;
      TextView forgetAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgetAccountTextView == null) {
        break missingId;
      }

      id = R.id.activityIPairLogin_loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.activityIPairLogin_passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.activityIPairLogin_registerTextView;
      TextView registerTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerTextView == null) {
        break missingId;
      }

      id = R.id.activityIPairLogin_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.activityIPairLogin_visiblePasswordImageView;
      ImageView visiblePasswordImageView = ViewBindings.findChildViewById(rootView, id);
      if (visiblePasswordImageView == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityIPairLoginBinding((LinearLayout) rootView, emailEditText,
          emailForgetPasswordTextView, forgetAccountTextView, loginButton, passwordEditText,
          registerTextView, toolbar, visiblePasswordImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

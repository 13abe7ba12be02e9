package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds direct references to the views of the mobile login screen layout. All fields are non-null
 * once bind() succeeds.
 */
public final class MobileLoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout checkPasswordLinearLayout;

  @NonNull
  public final LinearLayout checkPhoneLinearLayout;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView countryTextView;

  @NonNull
  public final TextView forgetPasswordTextView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView visiblePasswordImageView;

  private MobileLoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout checkPasswordLinearLayout,
      @NonNull LinearLayout checkPhoneLinearLayout, @NonNull RelativeLayout contentContainer,
      @NonNull TextView countryTextView, @NonNull TextView forgetPasswordTextView,
      @NonNull Button loginButton, @NonNull EditText passwordEditText,
      @NonNull EditText phoneEditText, @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull ImageView visiblePasswordImageView) {
    this.rootView = rootView;
    this.checkPasswordLinearLayout = checkPasswordLinearLayout;
    this.checkPhoneLinearLayout = checkPhoneLinearLayout;
    this.contentContainer = contentContainer;
    this.countryTextView = countryTextView;
    this.forgetPasswordTextView = forgetPasswordTextView;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.phoneEditText = phoneEditText;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.visiblePasswordImageView = visiblePasswordImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root layout params from the XML are not applied until the view
   * is attached somewhere.
   */
  @NonNull
  public static MobileLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the returned root is the inflated view, not the parent.
    // Attaching happens below only when asked for.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    // attachToParent true with a null parent throws NullPointerException. Callers asking to attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast with NullPointerException naming the first missing id. The root must be a
   * RelativeLayout.
   */
  @NonNull
  public static MobileLoginActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.activityMobileLogin_checkPasswordLinearLayout;
      LinearLayout checkPasswordLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkPasswordLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMobileLogin_checkPhoneLinearLayout;
      LinearLayout checkPhoneLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkPhoneLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMobileLogin_contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.activityMobileLogin_countryTextView;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.activityMobileLogin_forgetPasswordTextView;
      TextView forgetPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordTextView == null) {
        break missingId;
      }

      id = R.id.activityMobileLogin_loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.activityMobileLogin_passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.activityMobileLogin_phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.activityMobileLogin_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.activityMobileLogin_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.activityMobileLogin_visiblePasswordImageView;
      ImageView visiblePasswordImageView = ViewBindings.findChildViewById(rootView, id);
      if (visiblePasswordImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout, even
      // after every child has been found.
      return new MobileLoginActivityBinding((RelativeLayout) rootView, checkPasswordLinearLayout,
          checkPhoneLinearLayout, contentContainer, countryTextView, forgetPasswordTextView,
          loginButton, passwordEditText, phoneEditText, titleTextView, toolbar,
          visiblePasswordImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

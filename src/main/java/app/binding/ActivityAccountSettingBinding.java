package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of the account setting screen; all twelve fields are non-null, since bind()
 * refuses to build the object when any view is absent.
 */
public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appleAccountTextView;

  @NonNull
  public final LinearLayout appleAccountView;

  @NonNull
  public final LinearLayout changeLoginPasswordView;

  @NonNull
  public final TextView googleAccountTextView;

  @NonNull
  public final LinearLayout googleAccountView;

  @NonNull
  public final TextView iPairAccountTextView;

  @NonNull
  public final LinearLayout iPairAccountView;

  @NonNull
  public final TextView mobileAccountTextView;

  @NonNull
  public final LinearLayout mobileAccountView;

  @NonNull
  public final TextView mobileAuthTextView;

  @NonNull
  public final LinearLayout mobileAuthView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appleAccountTextView, @NonNull LinearLayout appleAccountView,
      @NonNull LinearLayout changeLoginPasswordView, @NonNull TextView googleAccountTextView,
      @NonNull LinearLayout googleAccountView, @NonNull TextView iPairAccountTextView,
      @NonNull LinearLayout iPairAccountView, @NonNull TextView mobileAccountTextView,
      @NonNull LinearLayout mobileAccountView, @NonNull TextView mobileAuthTextView,
      @NonNull LinearLayout mobileAuthView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appleAccountTextView = appleAccountTextView;
    this.appleAccountView = appleAccountView;
    this.changeLoginPasswordView = changeLoginPasswordView;
    this.googleAccountTextView = googleAccountTextView;
    this.googleAccountView = googleAccountView;
    this.iPairAccountTextView = iPairAccountTextView;
    this.iPairAccountView = iPairAccountView;
    this.mobileAccountTextView = mobileAccountTextView;
    this.mobileAccountView = mobileAccountView;
    this.mobileAuthTextView = mobileAuthTextView;
    this.mobileAuthView = mobileAuthView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, without parent layout params; a caller such as
    // an activity then sets it as the content view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so inflate returns the layout root itself instead of the parent,
    // which bind() needs as its root view.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    // parent must be non-null when attachToParent is true; a null parent here throws
    // NullPointerException before bind() runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // Lookups run in field order and each assigns id first, so on a break id names the first
    // absent view, from the apple account text through the toolbar.
    missingId: {
      id = R.id.activityAccountSetting_appleAccountTextView;
      TextView appleAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (appleAccountTextView == null) {
        break missingId;
      }

      id = R.id.activityAccountSetting_appleAccountView;
      LinearLayout appleAccountView = ViewBindings.findChildViewById(rootView, id);
      if (appleAccountView == null) {
        break missingId;
      }

      id = R.id.activityAccountSetting_changeLoginPasswordView;
      LinearLayout changeLoginPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (changeLoginPasswordView == null) {
        break missingId;
      }

      id = R.id.activityAccountSetting_googleAccountTextView;
      TextView googleAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (googleAccountTextView == null) {
        break missingId;
      }

      id = R.id.activityAccountSetting_googleAccountView;
      LinearLayout googleAccountView = ViewBindings.findChildViewById(rootView, id);
      if (googleAccountView == null) {
        break missingId;
      }

      id = R.id.activityAccountSetting_iPairAccountTextView;
      TextView iPairAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (iPairAccountTextView == null) {
        break missingId;
      }

      id = R.id.activityAccountSetting_iPairAccountView;
      LinearLayout iPairAccountView = ViewBindings.findChildViewById(rootView, id);
      if (iPairAccountView == null) {
        break missingId;
      }

      id = R.id.activityAccountSetting_mobileAccountTextView;
      TextView mobileAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (mobileAccountTextView == null) {
        break missingId;
      }

      id = R.id.activityAccountSetting_mobileAccountView;
      LinearLayout mobileAccountView = ViewBindings.findChildViewById(rootView, id);
      if (mobileAccountView == null) {
        break missingId;
      }

      id = R.id.activityAccountSetting_mobileAuthTextView;
      TextView mobileAuthTextView = ViewBindings.findChildViewById(rootView, id);
      if (mobileAuthTextView == null) {
        break missingId;
      }

      id = R.id.activityAccountSetting_mobileAuthView;
      LinearLayout mobileAuthView = ViewBindings.findChildViewById(rootView, id);
      if (mobileAuthView == null) {
        break missingId;
      }

      id = R.id.activityAccountSetting_toolbar;
      // Toolbar is the androidx widget class; a framework Toolbar under this ID would fail the
      // cast inside findChildViewById.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws if the layout's top element is changed to
      // another type.
      return new ActivityAccountSettingBinding((LinearLayout) rootView, appleAccountTextView,
          appleAccountView, changeLoginPasswordView, googleAccountTextView, googleAccountView,
          iPairAccountTextView, iPairAccountView, mobileAccountTextView, mobileAccountView,
          mobileAuthTextView, mobileAuthView, toolbar);
    }
    // Resolves the failing ID to its resource name for the error text; an ID absent from the
    // resources throws a not-found error instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

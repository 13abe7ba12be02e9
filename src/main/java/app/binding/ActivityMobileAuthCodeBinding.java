package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fraggjkee.smsconfirmationview.SmsConfirmationView;
import com.privofen.android.R;

/**
 * Binds the views of the mobile auth code layout to typed fields, so callers reach them without
 * their own id lookups. Every field is required; bind fails rather than leave any of them null.
 */
public final class ActivityMobileAuthCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView resendAuthCodeTextView;

  @NonNull
  public final SmsConfirmationView smsConfirmationView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMobileAuthCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView phoneTextView,
      @NonNull TextView resendAuthCodeTextView, @NonNull SmsConfirmationView smsConfirmationView,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.phoneTextView = phoneTextView;
    this.resendAuthCodeTextView = resendAuthCodeTextView;
    this.smsConfirmationView = smsConfirmationView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, even with a parent, so the parent only supplies
    // layout params; attaching happens below just when asked.
    View root = inflater.inflate(R.layout.activity_mobile_auth_code, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileAuthCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // The block is left by a labelled break at the first view that is missing, so only one id
    // reaches the error below; a successful bind returns from inside it.
    missingId: {
      id = R.id.activityMobileAuthCode_descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.activityMobileAuthCode_phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.activityMobileAuthCode_resendAuthCodeTextView;
      TextView resendAuthCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendAuthCodeTextView == null) {
        break missingId;
      }

      id = R.id.activityMobileAuthCode_smsConfirmationView;
      SmsConfirmationView smsConfirmationView = ViewBindings.findChildViewById(rootView, id);
      if (smsConfirmationView == null) {
        break missingId;
      }

      id = R.id.activityMobileAuthCode_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.activityMobileAuthCode_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityMobileAuthCodeBinding((RelativeLayout) rootView, descriptionTextView,
          phoneTextView, resendAuthCodeTextView, smsConfirmationView, titleTextView, toolbar);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

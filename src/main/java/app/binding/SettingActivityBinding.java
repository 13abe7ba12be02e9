package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of the activity_setting layout. Every field is looked up once in bind() and is
 * never null afterwards.
 */
public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutIPairView;

  @NonNull
  public final TextView accountTextView;

  @NonNull
  public final TextView blockListTextView;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final TextView customMessageTextView;

  @NonNull
  public final TextView customerServiceTextView;

  @NonNull
  public final TextView logoutTextView;

  @NonNull
  public final TextView notificationStatusTextView;

  @NonNull
  public final LinearLayout notificationView;

  @NonNull
  public final TextView privacySettingTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionCodeTextView;

  /**
   * Private so that instances come only from bind(), which checks every view first.
   */
  private SettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutIPairView, @NonNull TextView accountTextView,
      @NonNull TextView blockListTextView, @NonNull ScrollView contentContainer,
      @NonNull TextView customMessageTextView, @NonNull TextView customerServiceTextView,
      @NonNull TextView logoutTextView, @NonNull TextView notificationStatusTextView,
      @NonNull LinearLayout notificationView, @NonNull TextView privacySettingTextView,
      @NonNull Toolbar toolbar, @NonNull TextView versionCodeTextView) {
    this.rootView = rootView;
    this.aboutIPairView = aboutIPairView;
    this.accountTextView = accountTextView;
    this.blockListTextView = blockListTextView;
    this.contentContainer = contentContainer;
    this.customMessageTextView = customMessageTextView;
    this.customerServiceTextView = customerServiceTextView;
    this.logoutTextView = logoutTextView;
    this.notificationStatusTextView = notificationStatusTextView;
    this.notificationView = notificationView;
    this.privacySettingTextView = privacySettingTextView;
    this.toolbar = toolbar;
    this.versionCodeTextView = versionCodeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the root get the parent's layout params
    // without being added. The add happens below, and only when asked.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in a fixed order. The first view that is missing stops the lookup, and that
   * view's ID is the one reported.
   */
  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Always holds the last ID tried, so after the block it names the view that could not be
    // found.
    int id;
    // Breaking out of this label skips the return and falls through to the error below.
    missingId: {
      id = R.id.activitySetting_aboutIPairView;
      LinearLayout aboutIPairView = ViewBindings.findChildViewById(rootView, id);
      if (aboutIPairView == null) {
        break missingId;
      }

      id = R.id.activitySetting_accountTextView;
      TextView accountTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountTextView == null) {
        break missingId;
      }

      id = R.id.activitySetting_blockListTextView;
      TextView blockListTextView = ViewBindings.findChildViewById(rootView, id);
      if (blockListTextView == null) {
        break missingId;
      }

      id = R.id.activitySetting_contentContainer;
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.activitySetting_customMessageTextView;
      TextView customMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (customMessageTextView == null) {
        break missingId;
      }

      id = R.id.activitySetting_customerServiceTextView;
      TextView customerServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceTextView == null) {
        break missingId;
      }

      id = R.id.activitySetting_logoutTextView;
      TextView logoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      id = R.id.activitySetting_notificationStatusTextView;
      TextView notificationStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationStatusTextView == null) {
        break missingId;
      }

      id = R.id.activitySetting_notificationView;
      LinearLayout notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.activitySetting_privacySettingTextView;
      TextView privacySettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingTextView == null) {
        break missingId;
      }

      id = R.id.activitySetting_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.activitySetting_versionCodeTextView;
      TextView versionCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new SettingActivityBinding((LinearLayout) rootView, aboutIPairView, accountTextView,
          blockListTextView, contentContainer, customMessageTextView, customerServiceTextView,
          logoutTextView, notificationStatusTextView, notificationView, privacySettingTextView,
          toolbar, versionCodeTextView);
    }
    // Turns the ID into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

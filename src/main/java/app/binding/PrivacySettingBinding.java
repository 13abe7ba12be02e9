package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.DoubleSeekBarView;

/**
 * Holds the views of the privacy setting layout; all fields are non-null because bind() throws
 * before construction when any lookup fails.
 */
public final class PrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DoubleSeekBarView ageDoubleSeekBarView;

  @NonNull
  public final LinearLayout ageLinearLayout;

  @NonNull
  public final LinearLayout ageSelectLinearLayout;

  @NonNull
  public final SwitchCompat ageSwitchCompat;

  @NonNull
  public final CheckedTextView allCheckedTextView;

  @NonNull
  public final TextView appLockPasswordTextView;

  @NonNull
  public final LinearLayout appLockPasswordView;

  @NonNull
  public final SwitchCompat appLockSwitchCompat;

  @NonNull
  public final LinearLayout appLockView;

  @NonNull
  public final CheckedTextView friendCheckedTextView;

  @NonNull
  public final TextView messagePromptTextView;

  @NonNull
  public final CheckedTextView nobodyCheckedTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private PrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull DoubleSeekBarView ageDoubleSeekBarView, @NonNull LinearLayout ageLinearLayout,
      @NonNull LinearLayout ageSelectLinearLayout, @NonNull SwitchCompat ageSwitchCompat,
      @NonNull CheckedTextView allCheckedTextView, @NonNull TextView appLockPasswordTextView,
      @NonNull LinearLayout appLockPasswordView, @NonNull SwitchCompat appLockSwitchCompat,
      @NonNull LinearLayout appLockView, @NonNull CheckedTextView friendCheckedTextView,
      @NonNull TextView messagePromptTextView, @NonNull CheckedTextView nobodyCheckedTextView,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ageDoubleSeekBarView = ageDoubleSeekBarView;
    this.ageLinearLayout = ageLinearLayout;
    this.ageSelectLinearLayout = ageSelectLinearLayout;
    this.ageSwitchCompat = ageSwitchCompat;
    this.allCheckedTextView = allCheckedTextView;
    this.appLockPasswordTextView = appLockPasswordTextView;
    this.appLockPasswordView = appLockPasswordView;
    this.appLockSwitchCompat = appLockSwitchCompat;
    this.appLockView = appLockView;
    this.friendCheckedTextView = friendCheckedTextView;
    this.messagePromptTextView = messagePromptTextView;
    this.nobodyCheckedTextView = nobodyCheckedTextView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    // parent must be non-null here, although it is marked nullable, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast happens only after every child is found.
   */
  @NonNull
  public static PrivacySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first missing view control leaves this block with id set to that view's id; later
    // views are not checked.
    missingId: {
      id = R.id.activityPrivacySetting_ageDoubleSeekBarView;
      DoubleSeekBarView ageDoubleSeekBarView = ViewBindings.findChildViewById(rootView, id);
      if (ageDoubleSeekBarView == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_ageLinearLayout;
      LinearLayout ageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_ageSelectLinearLayout;
      LinearLayout ageSelectLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageSelectLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_ageSwitchCompat;
      SwitchCompat ageSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (ageSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_allCheckedTextView;
      CheckedTextView allCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (allCheckedTextView == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_appLockPasswordTextView;
      TextView appLockPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (appLockPasswordTextView == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_appLockPasswordView;
      LinearLayout appLockPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (appLockPasswordView == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_appLockSwitchCompat;
      SwitchCompat appLockSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (appLockSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_appLockView;
      LinearLayout appLockView = ViewBindings.findChildViewById(rootView, id);
      if (appLockView == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_friendCheckedTextView;
      CheckedTextView friendCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (friendCheckedTextView == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_messagePromptTextView;
      TextView messagePromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (messagePromptTextView == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_nobodyCheckedTextView;
      CheckedTextView nobodyCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (nobodyCheckedTextView == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.activityPrivacySetting_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor takes views in this exact order; swapping two of the same type, such as
      // the three CheckedTextViews, would compile but bind the wrong widgets.
      return new PrivacySettingBinding((LinearLayout) rootView, ageDoubleSeekBarView,
          ageLinearLayout, ageSelectLinearLayout, ageSwitchCompat, allCheckedTextView,
          appLockPasswordTextView, appLockPasswordView, appLockSwitchCompat, appLockView,
          friendCheckedTextView, messagePromptTextView, nobodyCheckedTextView, scrollView, toolbar);
    }
    // Reports the first missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

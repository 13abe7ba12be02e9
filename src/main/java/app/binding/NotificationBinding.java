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

/**
 * Binding for R.layout.activity_notification, the largest here with nineteen required views under
 * a LinearLayout root.
 */
public final class NotificationBinding implements ViewBinding {
  /**
   * rootView is exposed only through getRoot; the nineteen child fields are public and final.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView activityNotificationChatCheckedTextView;

  @NonNull
  public final CheckedTextView activityNotificationLikeCheckedTextView;

  @NonNull
  public final CheckedTextView activityNotificationLiveCheckedTextView;

  @NonNull
  public final CheckedTextView activityNotificationMeetCheckedTextView;

  @NonNull
  public final CheckedTextView activityNotificationMessageCheckedTextView;

  @NonNull
  public final TextView activityNotificationNotDisturbEndTimeTextView;

  @NonNull
  public final LinearLayout activityNotificationNotDisturbSettingView;

  @NonNull
  public final TextView activityNotificationNotDisturbStartTimeTextView;

  @NonNull
  public final SwitchCompat activityNotificationNotDisturbSwitchCompat;

  @NonNull
  public final LinearLayout activityNotificationNotDisturbView;

  @NonNull
  public final SwitchCompat activityNotificationNotificationSwitchCompat;

  @NonNull
  public final LinearLayout activityNotificationNotificationView;

  @NonNull
  public final CheckedTextView activityNotificationRedBagCheckedTextView;

  @NonNull
  public final ScrollView activityNotificationScrollView;

  @NonNull
  public final CheckedTextView activityNotificationSoundCheckedTextView;

  @NonNull
  public final Toolbar activityNotificationToolbar;

  @NonNull
  public final CheckedTextView activityNotificationVibrationCheckedTextView;

  @NonNull
  public final CheckedTextView activityNotificationVisitorsCheckedTextView;

  @NonNull
  public final CheckedTextView activityNotificationWallCheckedTextView;

  /**
   * Parameter order must match the argument order in bind; several share a type, so swapped
   * arguments would still compile.
   */
  private NotificationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView activityNotificationChatCheckedTextView,
      @NonNull CheckedTextView activityNotificationLikeCheckedTextView,
      @NonNull CheckedTextView activityNotificationLiveCheckedTextView,
      @NonNull CheckedTextView activityNotificationMeetCheckedTextView,
      @NonNull CheckedTextView activityNotificationMessageCheckedTextView,
      @NonNull TextView activityNotificationNotDisturbEndTimeTextView,
      @NonNull LinearLayout activityNotificationNotDisturbSettingView,
      @NonNull TextView activityNotificationNotDisturbStartTimeTextView,
      @NonNull SwitchCompat activityNotificationNotDisturbSwitchCompat,
      @NonNull LinearLayout activityNotificationNotDisturbView,
      @NonNull SwitchCompat activityNotificationNotificationSwitchCompat,
      @NonNull LinearLayout activityNotificationNotificationView,
      @NonNull CheckedTextView activityNotificationRedBagCheckedTextView,
      @NonNull ScrollView activityNotificationScrollView,
      @NonNull CheckedTextView activityNotificationSoundCheckedTextView,
      @NonNull Toolbar activityNotificationToolbar,
      @NonNull CheckedTextView activityNotificationVibrationCheckedTextView,
      @NonNull CheckedTextView activityNotificationVisitorsCheckedTextView,
      @NonNull CheckedTextView activityNotificationWallCheckedTextView) {
    this.rootView = rootView;
    this.activityNotificationChatCheckedTextView = activityNotificationChatCheckedTextView;
    this.activityNotificationLikeCheckedTextView = activityNotificationLikeCheckedTextView;
    this.activityNotificationLiveCheckedTextView = activityNotificationLiveCheckedTextView;
    this.activityNotificationMeetCheckedTextView = activityNotificationMeetCheckedTextView;
    this.activityNotificationMessageCheckedTextView = activityNotificationMessageCheckedTextView;
    this.activityNotificationNotDisturbEndTimeTextView = activityNotificationNotDisturbEndTimeTextView;
    this.activityNotificationNotDisturbSettingView = activityNotificationNotDisturbSettingView;
    this.activityNotificationNotDisturbStartTimeTextView = activityNotificationNotDisturbStartTimeTextView;
    this.activityNotificationNotDisturbSwitchCompat = activityNotificationNotDisturbSwitchCompat;
    this.activityNotificationNotDisturbView = activityNotificationNotDisturbView;
    this.activityNotificationNotificationSwitchCompat = activityNotificationNotificationSwitchCompat;
    this.activityNotificationNotificationView = activityNotificationNotificationView;
    this.activityNotificationRedBagCheckedTextView = activityNotificationRedBagCheckedTextView;
    this.activityNotificationScrollView = activityNotificationScrollView;
    this.activityNotificationSoundCheckedTextView = activityNotificationSoundCheckedTextView;
    this.activityNotificationToolbar = activityNotificationToolbar;
    this.activityNotificationVibrationCheckedTextView = activityNotificationVibrationCheckedTextView;
    this.activityNotificationVisitorsCheckedTextView = activityNotificationVisitorsCheckedTextView;
    this.activityNotificationWallCheckedTextView = activityNotificationWallCheckedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; suited to an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here means the inflater never attaches; the branch below does it when
    // asked.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // If attachToParent is true, parent must not be null or addView throws a NullPointerException
    // of its own, not the missing-view one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in alphabetical field order; when two views are both missing, only the first in
    // this order is reported.
    missingId: {
      // findChildViewById searches rootView's descendants, so these views may sit at any depth.
      id = R.id.activityNotification_chatCheckedTextView;
      CheckedTextView activityNotificationChatCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationChatCheckedTextView == null) {
        break missingId;
      }

      id = R.id.activityNotification_likeCheckedTextView;
      CheckedTextView activityNotificationLikeCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationLikeCheckedTextView == null) {
        break missingId;
      }

      id = R.id.activityNotification_liveCheckedTextView;
      CheckedTextView activityNotificationLiveCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationLiveCheckedTextView == null) {
        break missingId;
      }

      id = R.id.activityNotification_meetCheckedTextView;
      CheckedTextView activityNotificationMeetCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationMeetCheckedTextView == null) {
        break missingId;
      }

      id = R.id.activityNotification_messageCheckedTextView;
      CheckedTextView activityNotificationMessageCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationMessageCheckedTextView == null) {
        break missingId;
      }

      // The do-not-disturb start and end times are plain TextViews, not CheckedTextViews like the
      // toggles above.
      id = R.id.activityNotification_notDisturbEndTimeTextView;
      TextView activityNotificationNotDisturbEndTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationNotDisturbEndTimeTextView == null) {
        break missingId;
      }

      // Both notDisturbSettingView and notDisturbView are LinearLayouts; each is looked up by its
      // own id, so they must stay distinct views.
      id = R.id.activityNotification_notDisturbSettingView;
      LinearLayout activityNotificationNotDisturbSettingView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationNotDisturbSettingView == null) {
        break missingId;
      }

      id = R.id.activityNotification_notDisturbStartTimeTextView;
      TextView activityNotificationNotDisturbStartTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationNotDisturbStartTimeTextView == null) {
        break missingId;
      }

      // Two SwitchCompat fields exist, one for do-not-disturb and one for notifications; their ids
      // must not be swapped in the layout.
      id = R.id.activityNotification_notDisturbSwitchCompat;
      SwitchCompat activityNotificationNotDisturbSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationNotDisturbSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityNotification_notDisturbView;
      LinearLayout activityNotificationNotDisturbView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationNotDisturbView == null) {
        break missingId;
      }

      id = R.id.activityNotification_notificationSwitchCompat;
      SwitchCompat activityNotificationNotificationSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationNotificationSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityNotification_notificationView;
      LinearLayout activityNotificationNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationNotificationView == null) {
        break missingId;
      }

      id = R.id.activityNotification_redBagCheckedTextView;
      CheckedTextView activityNotificationRedBagCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationRedBagCheckedTextView == null) {
        break missingId;
      }

      // The ScrollView is itself a child found by id; the layout root stays a LinearLayout.
      id = R.id.activityNotification_scrollView;
      ScrollView activityNotificationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationScrollView == null) {
        break missingId;
      }

      id = R.id.activityNotification_soundCheckedTextView;
      CheckedTextView activityNotificationSoundCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationSoundCheckedTextView == null) {
        break missingId;
      }

      // This Toolbar is the androidx.appcompat one; a framework Toolbar in the layout would fail
      // the assignment with ClassCastException.
      id = R.id.activityNotification_toolbar;
      Toolbar activityNotificationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationToolbar == null) {
        break missingId;
      }

      id = R.id.activityNotification_vibrationCheckedTextView;
      CheckedTextView activityNotificationVibrationCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationVibrationCheckedTextView == null) {
        break missingId;
      }

      id = R.id.activityNotification_visitorsCheckedTextView;
      CheckedTextView activityNotificationVisitorsCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationVisitorsCheckedTextView == null) {
        break missingId;
      }

      id = R.id.activityNotification_wallCheckedTextView;
      CheckedTextView activityNotificationWallCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationWallCheckedTextView == null) {
        break missingId;
      }

      // Argument order follows the constructor; with many CheckedTextView arguments a reordering
      // compiles but binds the wrong views.
      return new NotificationBinding((LinearLayout) rootView,
          activityNotificationChatCheckedTextView, activityNotificationLikeCheckedTextView,
          activityNotificationLiveCheckedTextView, activityNotificationMeetCheckedTextView,
          activityNotificationMessageCheckedTextView, activityNotificationNotDisturbEndTimeTextView,
          activityNotificationNotDisturbSettingView, activityNotificationNotDisturbStartTimeTextView,
          activityNotificationNotDisturbSwitchCompat, activityNotificationNotDisturbView,
          activityNotificationNotificationSwitchCompat, activityNotificationNotificationView,
          activityNotificationRedBagCheckedTextView, activityNotificationScrollView,
          activityNotificationSoundCheckedTextView, activityNotificationToolbar,
          activityNotificationVibrationCheckedTextView, activityNotificationVisitorsCheckedTextView,
          activityNotificationWallCheckedTextView);
    }
    // Reached only by a break; resolves the failing view's id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, matching the non-null contract
    // of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows the notification settings handed over as JSON. After each toggle, switch or time change it
 * packs every view back into the same entity and posts it whole. bindContentView decodes the two
 * masks into checked states and save encodes them again, with kindViews and KIND_BITS pairing each
 * kind view with its bit by array position. The filling flag and the order in which listeners are
 * attached keep the initial fill from posting anything. settingData is the single copy shared by
 * the views, the post and the success broadcast.
 */
package com.privofen.android.activity.setting;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.setting.SetSettingDataTask;
import com.privofen.android.webservice.task.setting.entity.GetSettingDataEntity;

import java.util.Locale;

import app.binding.NotificationBinding;
import app.navigation.BroadcastSender;

/**
 * Notification settings, opened from the settings menu with the setting data it already loaded
 * (GET gt/me/index.php type=setting). Every change is posted at once (SetSettingDataTask, POST
 * gt/me/index.php type=setting); after the server accepts it, the settings menu hears of it through
 * BroadcastSender.notificationSettingSuccess.
 *
 * The bits are those of the legacy settings screen (SettingV2.save): notification_type sets 1 for
 * the master switch, 2 for sound, 4 for vibration; notifications is inverted (a bit is set when
 * that kind is switched off): 1 like, 2 message, 4 chat, 8 wall, 16 meet, then 32 visitors,
 * 64 live, 128 red bag for the kinds the legacy screen did not have. The do-not-disturb times are
 * HHMM strings, e.g. "2230".
 */
public class NotificationSettingActivity extends BaseIPairActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SetSettingDataTask.SetSettingDataTaskListener {

    /**
     * Key for the JSON form of the setting data. start writes it and onCreate reads it.
     */
    public static final String EXTRA_SETTING_DATA = "STRING_JSON_GET_SETTING_DATA_ENTITY";

    static final int TYPE_ON = 1;
    static final int TYPE_SOUND = 2;
    static final int TYPE_VIBRATION = 4;

    static final int OFF_LIKE = 1;
    static final int OFF_MESSAGE = 2;
    static final int OFF_CHAT = 4;
    static final int OFF_WALL = 8;
    static final int OFF_MEET = 16;
    static final int OFF_VISITORS = 32;
    static final int OFF_LIVE = 64;
    static final int OFF_RED_BAG = 128;

    private NotificationBinding binding;
    /**
     * save overwrites its fields before every post, and the success broadcast sends this same
     * object.
     */
    private GetSettingDataEntity settingData;
    /** While the views are filled from settingData, their listeners must not post anything. */
    private boolean filling;

    public static void start(Activity activity, GetSettingDataEntity settingData) {
        Intent intent = new Intent(activity, NotificationSettingActivity.class);
        // The entity travels as a Gson JSON string, so it must be something Gson can serialise.
        intent.putExtra(EXTRA_SETTING_DATA, new Gson().toJson(settingData));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String json = getIntent().getStringExtra(EXTRA_SETTING_DATA);
        // A missing extra and a JSON null both end in a fresh entity, so the rest of the screen
        // can assume settingData is set.
        settingData = json == null ? null : new Gson().fromJson(json, GetSettingDataEntity.class);
        if (settingData == null) {
            settingData = new GetSettingDataEntity();
        }
        bindToolbar();
        bindContentView();
    }

    private void bindToolbar() {
        Toolbar toolbar = binding.activityNotificationToolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);
    }

    /**
     * The order here must match KIND_BITS index by index, because bindContentView and save pair
     * them by position.
     */
    private CheckedTextView[] kindViews() {
        return new CheckedTextView[]{
                binding.activityNotificationLikeCheckedTextView,
                binding.activityNotificationMessageCheckedTextView,
                binding.activityNotificationChatCheckedTextView,
                binding.activityNotificationWallCheckedTextView,
                binding.activityNotificationMeetCheckedTextView,
                binding.activityNotificationVisitorsCheckedTextView,
                binding.activityNotificationLiveCheckedTextView,
                binding.activityNotificationRedBagCheckedTextView};
    }

    private static final int[] KIND_BITS = {OFF_LIKE, OFF_MESSAGE, OFF_CHAT, OFF_WALL, OFF_MEET, OFF_VISITORS, OFF_LIVE, OFF_RED_BAG};

    private void bindContentView() {
        filling = true;
        int type = settingData.getNotificationType();
        // Example: notification type 3 turns on the master switch and sound and leaves vibration
        // off.
        binding.activityNotificationNotificationSwitchCompat.setChecked((type & TYPE_ON) != 0);
        binding.activityNotificationSoundCheckedTextView.setChecked((type & TYPE_SOUND) != 0);
        binding.activityNotificationVibrationCheckedTextView.setChecked((type & TYPE_VIBRATION) != 0);
        CheckedTextView[] kinds = kindViews();
        for (int i = 0; i < kinds.length; i++) {
            // The kind bits are inverted, so a view is checked when its bit is clear. With
            // notifications 6, like is checked while message and chat are not.
            kinds[i].setChecked((settingData.getNotifications() & KIND_BITS[i]) == 0);
            kinds[i].setOnClickListener(this);
        }
        binding.activityNotificationSoundCheckedTextView.setOnClickListener(this);
        binding.activityNotificationVibrationCheckedTextView.setOnClickListener(this);
        // The master switch gets its listener only after setChecked above, so the fill does not
        // call onCheckedChanged for it.
        binding.activityNotificationNotificationSwitchCompat.setOnCheckedChangeListener(this);

        binding.activityNotificationNotDisturbSwitchCompat.setChecked(settingData.getNoBotherType() == 1);
        binding.activityNotificationNotDisturbSwitchCompat.setOnCheckedChangeListener(this);
        // Values that are missing or shorter than four characters are replaced with defaults, so
        // showTime and pickTime can take their two-digit slices.
        if (settingData.getNoBotherFrom() == null || settingData.getNoBotherFrom().length() < 4) {
            settingData.setNoBotherFrom("2300");
        }
        if (settingData.getNoBotherTo() == null || settingData.getNoBotherTo().length() < 4) {
            settingData.setNoBotherTo("0700");
        }
        showTime(binding.activityNotificationNotDisturbStartTimeTextView, settingData.getNoBotherFrom());
        showTime(binding.activityNotificationNotDisturbEndTimeTextView, settingData.getNoBotherTo());
        binding.activityNotificationNotDisturbStartTimeTextView.setOnClickListener(this);
        binding.activityNotificationNotDisturbEndTimeTextView.setOnClickListener(this);
        refreshVisibility();
        // Cleared last, once every view holds the loaded state; from now on switch changes post.
        filling = false;
    }

    /** The kinds and sound options show only while notifications are on; the times only while do-not-disturb is on. */
    private void refreshVisibility() {
        boolean on = binding.activityNotificationNotificationSwitchCompat.isChecked();
        binding.activityNotificationNotificationView.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.activityNotificationNotDisturbSettingView.setVisibility(
                binding.activityNotificationNotDisturbSwitchCompat.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits HHMM into HH:MM, so "0700" shows as "07:00".
     */
    private static void showTime(TextView view, String hhmm) {
        view.setText(hhmm.substring(0, 2) + ":" + hhmm.substring(2));
    }

    /** Packs the views into the entity and posts it. */
    private void save() {
        // Rebuilds both masks from scratch. Example: master and sound on with vibration off gives
        // type 3, and every kind checked except chat gives off 4.
        int type = 0;
        type |= binding.activityNotificationNotificationSwitchCompat.isChecked() ? TYPE_ON : 0;
        type |= binding.activityNotificationSoundCheckedTextView.isChecked() ? TYPE_SOUND : 0;
        type |= binding.activityNotificationVibrationCheckedTextView.isChecked() ? TYPE_VIBRATION : 0;
        int off = 0;
        CheckedTextView[] kinds = kindViews();
        for (int i = 0; i < kinds.length; i++) {
            off |= kinds[i].isChecked() ? 0 : KIND_BITS[i];
        }
        settingData.setNotificationType(type);
        settingData.setNotifications(off);
        // Do-not-disturb is stored as 1 or 0. The times are already in settingData, written by
        // pickTime.
        settingData.setNoBotherType(binding.activityNotificationNotDisturbSwitchCompat.isChecked() ? 1 : 0);
        startTask(new SetSettingDataTask(this, settingData));
    }

    @Override
    public void onClick(View v) {
        // The two time views are tested before the CheckedTextView case, so they open a picker
        // rather than toggling.
        if (v == binding.activityNotificationNotDisturbStartTimeTextView) {
            pickTime(true);
        } else if (v == binding.activityNotificationNotDisturbEndTimeTextView) {
            pickTime(false);
        } else if (v instanceof CheckedTextView) {
            ((CheckedTextView) v).toggle();
            save();
        }
    }

    private void pickTime(final boolean start) {
        String hhmm = start ? settingData.getNoBotherFrom() : settingData.getNoBotherTo();
        // Both fields are HHMM, so characters 0-1 are the hour and 2-3 the minute; "2230" opens
        // the picker at 22:30.
        int hour = Integer.parseInt(hhmm.substring(0, 2));
        int minute = Integer.parseInt(hhmm.substring(2, 4));
        // The last constructor argument asks for a 24-hour picker, matching the HHMM storage.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                // Zero-padded back to HHMM with a fixed locale so the digits stay ASCII; hour 7
                // and minute 5 give "0705".
                String value = String.format(Locale.US, "%02d%02d", hourOfDay, minuteOfHour);
                if (start) {
                    settingData.setNoBotherFrom(value);
                    showTime(binding.activityNotificationNotDisturbStartTimeTextView, value);
                } else {
                    settingData.setNoBotherTo(value);
                    showTime(binding.activityNotificationNotDisturbEndTimeTextView, value);
                }
                save();
            }
        }, hour, minute, true).show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shared by both switches. Visibility is refreshed even during the fill, but save is
        // skipped while filling is set.
        refreshVisibility();
        if (!filling) {
            save();
        }
    }

    @Override
    public void onSetSettingDataTaskSuccess() {
        // Sends the entity the server just accepted, so the receiver gets the saved state.
        BroadcastSender.notificationSettingSuccess(this, settingData);
    }

    @Override
    public void onSetSettingDataTaskFailed(int result, String sysDesc) {
        showErrorMessage(result, sysDesc);
    }

    @Override
    public void onSetSettingDataTaskNetworkError(ErrorType errorType) {
        showError(errorType, true);
    }
}

package com.privofen.android.receiver.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.navigation.NotificationScheduler;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.receiver.local.entity.LocalNotificationDataEntity;
import com.privofen.android.util.StringUtils;

import java.util.List;

/**
 * Receives scheduled prompt alarms and re-schedules the prompts after boot or a change in
 * exact-alarm permission.
 */
public class AlarmMangerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without an action there is no case to match, and a null action would make the switch on
        // a String throw.
        if (intent == null || StringUtils.isEmpty(intent.getAction())) {
            return;
        }
        switch (intent.getAction()) {
            case "ACTION_GENDER_PROMPT": {
                List<LocalNotificationDataEntity> notifications = AppPreferences.getInstance().getGenderPromptNotifications();
                // Each prompt alarm shows only the head of its stored queue, so the list must stay
                // ordered by show time.
                if (!notifications.isEmpty()) {
                    LocalNotificationDataEntity nextNotification = notifications.get(0);
                    NotificationScheduler.showNotification(context, nextNotification);
                    // The shown entry is removed and the shortened list written back, so the next
                    // alarm shows the next entry and a repeat does not show it twice.
                    notifications.remove(nextNotification);
                    AppPreferences.getInstance().setGenderPromptNotifications(notifications);
                }
                break;
            }
            case "ACTION_LOGIN_PROMPT": {
                List<LocalNotificationDataEntity> notifications = AppPreferences.getInstance().getLoginPromptNotifications();
                if (!notifications.isEmpty()) {
                    LocalNotificationDataEntity nextNotification = notifications.get(0);
                    NotificationScheduler.showNotification(context, nextNotification);
                    notifications.remove(nextNotification);
                    AppPreferences.getInstance().setLoginPromptNotifications(notifications);
                }
                break;
            }
            // Alarms do not survive a reboot, and a permission change can alter which alarms are
            // allowed, so both rebuild the login and gender schedules.
            case Intent.ACTION_BOOT_COMPLETED:
            case "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED":
                NotificationScheduler.scheduleLoginPrompts(context);
                NotificationScheduler.scheduleGenderPrompts(context);
                break;
            case "ACTION_PET_PROMPT": {
                List<LocalNotificationDataEntity> notifications = AppPreferences.getInstance().getPetPromptNotifications();
                if (!notifications.isEmpty()) {
                    LocalNotificationDataEntity nextNotification = notifications.get(0);
                    NotificationScheduler.showNotification(context, nextNotification);
                    notifications.remove(nextNotification);
                    AppPreferences.getInstance().setPetPromptNotifications(notifications);
                }
                break;
            }
        }
    }
}

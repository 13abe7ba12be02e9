package app.navigation;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.receiver.fcm.NotificationActivity;
import com.privofen.android.receiver.local.AlarmMangerBroadcastReceiver;
import com.privofen.android.receiver.local.entity.LocalNotificationDataEntity;
import com.privofen.android.util.DateUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.init.entity.PetNotifyEntity;

import java.util.List;
import java.util.Random;

public abstract class NotificationScheduler {

    private static void scheduleAlarm(final Context context, final LocalNotificationDataEntity localNotificationDataEntity) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent intent = new Intent(context, AlarmMangerBroadcastReceiver.class);
        intent.setAction(localNotificationDataEntity.getAction());
        final PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, (int) (localNotificationDataEntity.getShowNotificationTs() / 1000), intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, localNotificationDataEntity.getShowNotificationTs(), pendingIntent);
    }

    /**
     * Replaces all stored gender prompts: cancels the saved alarms, then schedules one at 22:00
     * for each of the next 30 days that is still in the future.
     */
    public static void scheduleGenderPrompts(final Context context) {
        final List<LocalNotificationDataEntity> entities = com.privofen.android.manager.AppPreferences.getInstance().getGenderPromptNotifications();
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From Android 12 exact alarms need user consent; without it nothing is cancelled or
        // rescheduled and the stored list is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                return;
            }
        }
        for (final LocalNotificationDataEntity localNotificationDataEntity : entities) {
            final int requestCode = (int) (localNotificationDataEntity.getShowNotificationTs() / 1000);
            final Intent intent = new Intent(context, AlarmMangerBroadcastReceiver.class);
            intent.setAction(localNotificationDataEntity.getAction());
            // The cancel intent must rebuild the same action, component and request code as
            // scheduleAlarm, otherwise the lookup finds no matching PendingIntent.
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        entities.clear();
        for (int i = 0; i < 30; i++) {
            final long ts = DateUtils.dayStartMillis(i, 22, 0);
            // Day 0 is skipped once today's 22:00 has passed, so 29 or 30 alarms are set.
            if (System.currentTimeMillis() < ts) {
                final LocalNotificationDataEntity localNotificationDataEntity = new LocalNotificationDataEntity();
                localNotificationDataEntity.setAction("ACTION_GENDER_PROMPT");
                localNotificationDataEntity.setChannelId("101");
                localNotificationDataEntity.setChannelName("花園澆水提醒");
                localNotificationDataEntity.setChannelDescription("Notification");
                localNotificationDataEntity.setMessage(context.getString(R.string.ipartapp_string00004333));
                localNotificationDataEntity.setShowNotificationTs(ts);
                entities.add(localNotificationDataEntity);
                scheduleAlarm(context, localNotificationDataEntity);
            }
        }
        com.privofen.android.manager.AppPreferences.getInstance().setGenderPromptNotifications(entities);
    }

    /**
     * Posts a scheduled local notification; the notification id equals the request code, so a
     * repost at the same second replaces the earlier one.
     */
    public static void showNotification(final Context context, final LocalNotificationDataEntity localNotification) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null || localNotification == null) {
            return;
        }
        final int requestCode = (int) (localNotification.getShowNotificationTs() / 1000);
        final Intent intent = NotificationScheduler.createContentIntent(context, localNotification);
        final PendingIntent pendingIntent =
                PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        final Notification.Builder notificationBuilder =
                NotificationScheduler.buildNotification(context, localNotification, pendingIntent);
        final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            // With this many channels, only post if the channel already exists
            if (channels != null && channels.size() >= 5000) {
                boolean isExist = false;
                for (final NotificationChannel channel : channels) {
                    if (StringUtils.equalsIgnoreCaseSafe(channel.getId(), localNotification.getChannelId())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    return;
                }
            }

            final NotificationChannel notificationChannel =
                    NotificationScheduler.createNotificationChannel(alarmSound, localNotification);
            // Creating an existing channel id again does not change its user-visible settings such
            // as sound or importance.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(localNotification.getChannelId());
        } else {
            notificationBuilder.setSound(alarmSound);
        }
        final Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle().bigText(localNotification.getMessage());
        notificationBuilder.setStyle(bigTextStyle);
        final Notification notification = notificationBuilder.build();
        notificationManager.notify(requestCode, notification);
    }

    /**
     * Replaces the login prompts with ten fixed messages, one every two days at 22:30.
     */
    public static void scheduleLoginPrompts(final Context context) {
        final List<LocalNotificationDataEntity> entities = com.privofen.android.manager.AppPreferences.getInstance().getLoginPromptNotifications();
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                return;
            }
        }
        for (final LocalNotificationDataEntity localNotificationDataEntity : entities) {
            final int requestCode = (int) (localNotificationDataEntity.getShowNotificationTs() / 1000);
            final Intent intent = new Intent(context, AlarmMangerBroadcastReceiver.class);
            intent.setAction(localNotificationDataEntity.getAction());
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        final int[] resIds = new int[]{
                R.string.ipartapp_string00003099,
                R.string.ipartapp_string00003100,
                R.string.ipartapp_string00003101,
                R.string.ipartapp_string00003102,
                R.string.ipartapp_string00003103,
                R.string.ipartapp_string00003104,
                R.string.ipartapp_string00003105,
                R.string.ipartapp_string00003106,
                R.string.ipartapp_string00003107,
                R.string.ipartapp_string00003108,
        };
        entities.clear();
        for (int i = 0; i < resIds.length; i++) {
            final LocalNotificationDataEntity localNotificationDataEntity = new LocalNotificationDataEntity();
            localNotificationDataEntity.setAction("ACTION_LOGIN_PROMPT");
            localNotificationDataEntity.setChannelId("100");
            localNotificationDataEntity.setChannelName("未登入提醒");
            localNotificationDataEntity.setChannelDescription("Notification");
            localNotificationDataEntity.setMessage(context.getString(resIds[i]));
            // Message i goes on day (i + 1) * 2, so days 2, 4, ... 20. Unlike the other schedulers
            // there is no past-time check, as every slot is at least two days ahead.
            final long ts = DateUtils.dayStartMillis((i + 1) * 2, 22, 30);
            localNotificationDataEntity.setShowNotificationTs(ts);
            entities.add(localNotificationDataEntity);
            scheduleAlarm(context, localNotificationDataEntity);
        }
        com.privofen.android.manager.AppPreferences.getInstance().setLoginPromptNotifications(entities);
    }

    /**
     * The whole entity is carried as JSON so NotificationActivity can rebuild it on tap.
     */
    private static Intent createContentIntent(final Context context, final LocalNotificationDataEntity localNotification) {
        final Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("BOOLEAN_IS_LOCAL_NOTIFICATION", true);
        intent.putExtra("STRING_JSON_LOCAL_NOTIFICATION_DATA_ENTITY", new Gson().toJson(localNotification));
        return intent;
    }

    private static Notification.Builder buildNotification(final Context context, final LocalNotificationDataEntity localNotification, final PendingIntent pendingIntent) {
        return new Notification.Builder(context)
                .setTicker(localNotification.getMessage())
                .setContentTitle("IPair")
                .setContentText(localNotification.getMessage())
                .setAutoCancel(true)
                .setWhen(localNotification.getShowNotificationTs())
                .setSmallIcon(R.drawable.icon_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.launcher_icon))
                .setCategory(Notification.CATEGORY_SERVICE)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                ;
    }

    private static NotificationChannel createNotificationChannel(final Uri alarmSound, final LocalNotificationDataEntity localNotification) {
        final AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        final NotificationChannel notificationChannel = new NotificationChannel(
                localNotification.getChannelId(),
                localNotification.getChannelDescription(),
                NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription(localNotification.getChannelDescription());
        notificationChannel.setSound(alarmSound, attributes);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        return notificationChannel;
    }

    /**
     * A null or empty pet list still cancels and clears the old alarms, but returns before saving,
     * so the stored list keeps the cancelled entries.
     */
    public static void schedulePetPrompts(final Context context, final List<PetNotifyEntity> petNotifications) {
        final List<LocalNotificationDataEntity> entities = com.privofen.android.manager.AppPreferences.getInstance().getPetPromptNotifications();
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                return;
            }
        }
        for (final LocalNotificationDataEntity localNotificationDataEntity : entities) {
            final int requestCode = (int) (localNotificationDataEntity.getShowNotificationTs() / 1000);
            final Intent intent = new Intent(context, AlarmMangerBroadcastReceiver.class);
            intent.setAction(localNotificationDataEntity.getAction());
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        entities.clear();
        if (petNotifications == null || petNotifications.isEmpty()) {
            return;
        }
        for (int i = 0; i < 30; i++) {
            final long ts = DateUtils.dayStartMillis(i, 18, 0);
            if (System.currentTimeMillis() < ts) {
                final LocalNotificationDataEntity localNotificationDataEntity = new LocalNotificationDataEntity();
                localNotificationDataEntity.setAction("ACTION_PET_PROMPT");
                localNotificationDataEntity.setChannelId("102");
                localNotificationDataEntity.setChannelName("寵物提醒");
                localNotificationDataEntity.setChannelDescription("Notification");
                localNotificationDataEntity.setShowNotificationTs(ts);
                // Each day picks a random pet message independently, so repeats are possible.
                final PetNotifyEntity petNotifyEntity = petNotifications.get(new Random().nextInt(petNotifications.size()));
                localNotificationDataEntity.setMessage(petNotifyEntity.getMsg());
                localNotificationDataEntity.setPetActionType(petNotifyEntity.getActionType());
                localNotificationDataEntity.setTrackId(petNotifyEntity.getTrackId());
                entities.add(localNotificationDataEntity);
                scheduleAlarm(context, localNotificationDataEntity);
            }
        }
        com.privofen.android.manager.AppPreferences.getInstance().setPetPromptNotifications(entities);
    }
}

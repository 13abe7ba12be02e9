package app.navigation;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privofen.android.R;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.receiver.fcm.NotificationActivity;
import com.privofen.android.util.LogUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.fcm.entity.FirebaseMessageDataEntity;
import com.privofen.android.webservice.task.fcm.entity.UserDataEntity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that turn Firebase data messages into system notifications.
 */
public abstract class PushNotificationHelper {

    /**
     * The data map is round-tripped through JSON to fill the entity. Only messages with code
     * "Notification" produce anything.
     */
    public static void onFirebaseMessageReceived(Context context, Map<String, String> dataMap) {
        String jsonString = new Gson().toJson(dataMap);
        if (AppPreferences.getInstance().isOverridden()) {
            LogUtils.logLong("FirebaseMessageHelper", "onFirebaseMessageReceived: " + jsonString);
        }

        FirebaseMessageDataEntity data = parseMessageData(jsonString);
        if (data == null) {
            return;
        }

        if (StringUtils.equalsIgnoreCaseSafe(data.getCode(), "Notification")) {
            handleNotificationMessage(context, data);
        }
    }

    private static FirebaseMessageDataEntity parseMessageData(String jsonString) {
        if (StringUtils.isEmpty(jsonString)) {

            return null;
        } else {

            return new Gson().fromJson(jsonString, FirebaseMessageDataEntity.class);
        }
    }

    private static void handleNotificationMessage(Context context, FirebaseMessageDataEntity data) {
        if (StringUtils.isEmpty(data.getUserDataJsonString())) {

            return;
        }

        // Messages meant for another member are dropped. The session member id must equal the
        // message's rno.
        UserDataEntity userData;
        try {
            userData = new Gson().fromJson(data.getUserDataJsonString(), UserDataEntity.class);
        } catch (JsonParseException e) {
            return;
        }
        if (userData == null) {

            return;
        }

        if (!StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), userData.getRno())) {

            return;
        }

        // A chat message is not shown when its sender matches the stored pending value.
        if (StringUtils.equalsIgnoreCaseSafe(userData.getType(), "MSG") &&
                StringUtils.equalsIgnoreCaseSafe(userData.getUserNo(), AppPreferences.getInstance().getPendingValue())) {

            return;
        }

        if (!StringUtils.isEmpty(userData.getImg())) {
            loadImageThenShow(context, data, userData.getImg());
        } else {
            showNotification(context, data, null);
        }
    }

    private static void loadImageThenShow(Context context, FirebaseMessageDataEntity data, String imgUrl) {
        // The bitmap is requested at 512x256 for the big-picture style. If the load is cleared,
        // the notification is still shown, just without an image.
        Glide.with(context).asBitmap().load(imgUrl).override(512, 256).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                showWithBitmap(context, data, resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                showWithBitmap(context, data, null);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                showWithBitmap(context, data, null);
            }
        });
    }

    private static void showWithBitmap(Context context, FirebaseMessageDataEntity data, Bitmap image) {
        showNotification(context, data, image);
    }

    private static void showNotification(Context context, FirebaseMessageDataEntity data, Bitmap image) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        // Each notification gets its own id, so later messages do not replace earlier ones, except
        // two made in the same millisecond.
        int notificationId = generateNotificationId();
        PendingIntent intent = createPendingIntent(context, data, notificationId);

        Notification.Builder builder = buildNotification(context, data, intent);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
            // 頻道數量已達上限時，只能使用既有的頻道
            if (notificationChannels != null && notificationChannels.size() >= 5000) {
                boolean found = false;
                for (NotificationChannel notificationChannel : notificationChannels) {
                    if (StringUtils.equalsIgnoreCaseSafe(notificationChannel.getId(), data.getChannelId())) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    return;
                }
            }

            // Creating a channel whose id already exists does not create a second one.
            notificationManager.createNotificationChannel(createChannel(data, sound));
            builder.setChannelId(data.getChannelId());
        } else {
            // Before Android O, sound is set on the notification itself rather than on a channel.
            builder.setSound(sound);
        }

        if (image != null) {
            builder.setStyle(buildBigPictureStyle(data, image));
        } else {
            builder.setStyle(new Notification.BigTextStyle().bigText(data.getMsg()));
        }

        notificationManager.notify(notificationId, builder.build());
    }

    private static Intent createOpenIntent(Context context, FirebaseMessageDataEntity data) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("STRING_JSON_MESSAGE_DATA_ENTITY", new Gson().toJson(data));
        return intent;
    }

    private static PendingIntent createPendingIntent(Context context, FirebaseMessageDataEntity data, int notificationId) {
        Intent intent = createOpenIntent(context, data);
        // Using the notification id as the request code keeps each PendingIntent separate.
        // FLAG_UPDATE_CURRENT then refreshes the extras for that id.
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static NotificationChannel createChannel(FirebaseMessageDataEntity data, Uri sound) {
        AudioAttributes attr = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
        NotificationChannel channel = new NotificationChannel(data.getChannelId(), data.getChannelName(), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(data.getChannelDescription());
        channel.setSound(sound, attr);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        return channel;
    }

    private static Notification.BigPictureStyle buildBigPictureStyle(FirebaseMessageDataEntity data, Bitmap image) {
        return new Notification.BigPictureStyle()
                .setBigContentTitle(data.getTitle())
                .setSummaryText(data.getMsg())
                .bigPicture(image);
    }

    private static int generateNotificationId() {
        // Milliseconds reduced modulo Integer.MAX_VALUE so the value fits in a non-negative int.
        return (int) (System.currentTimeMillis() % 2147483647L);
    }

    private static Notification.Builder buildNotification(Context context, FirebaseMessageDataEntity data, PendingIntent intent) {
        // The large icon is always the default image. A downloaded picture only goes into the
        // expanded style.
        Notification.Builder b = new Notification.Builder(context).setAutoCancel(true).setSmallIcon(R.drawable.app_logo_24_px).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_img)).setCategory(Notification.CATEGORY_SERVICE).setPriority(Notification.PRIORITY_HIGH).setContentIntent(intent);
        if (StringUtils.isEmpty(data.getUserDataJsonString())) {
            // 先放 data 裡解析出來的 title 跟 msg 內容
            b.setContentTitle(data.getTitle());
            b.setContentText(data.getMsg());
        } else {
            // 從 data 裡解析出 UserDataEntity 再放進來提供顯示
            UserDataEntity userData = new Gson().fromJson(data.getUserDataJsonString(), UserDataEntity.class);
            // For some types, the sender's name and message replace the generic title and text.
            // For MSG and INTEREST this happens only when relation is 1.
            switch (userData.getType() == null ? "" : userData.getType()) {
                default:
                    b.setContentTitle(data.getTitle());
                    b.setContentText(data.getMsg());
                    break;
                case "MSG":
                    if (userData.getRelation() == 1) {
                        b.setContentTitle(userData.getUserName());
                        b.setContentText(userData.getMessage());
                    } else {
                        b.setContentTitle(data.getTitle());
                        b.setContentText(data.getMsg());
                    }
                    break;
                case "LIVE":
                case "HONGBAO":
                    b.setContentTitle(userData.getUserName());
                    b.setContentText(userData.getMessage());
                    break;
                case "GroupChatMessage":
                    b.setContentTitle(userData.getGroupName());
                    b.setContentText(data.getMsg());
                    break;
                case "INTEREST":
                    if (userData.getRelation() == 1) {
                        b.setContentTitle(userData.getUserName());
                        b.setContentText(data.getMsg());
                    } else {
                        b.setContentTitle(data.getTitle());
                        b.setContentText(data.getMsg());
                    }
                    break;
            }
        }

        return b;
    }

    /**
     * From Android O the manager answers directly. Older versions query the hidden AppOps check
     * through reflection.
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
        }

        final String CHECK_OP_NO_THROW = "checkOpNoThrow";
        final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class<?> appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Field opPostNotification = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // OP_POST_NOTIFICATION is a static field, so the argument passed to get is ignored.
            Object value = opPostNotification.get(Integer.class);
            if (value == null) {
                return false;
            }
            Object mode = checkOpNoThrowMethod.invoke(mAppOps, ((Integer) value).intValue(), uid, pkg);
            if (mode == null) {
                return false;
            }
            // Only MODE_ALLOWED counts as enabled. Any reflection failure also gives false.
            return ((Integer) mode).intValue() == AppOpsManager.MODE_ALLOWED;
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException |
                 IllegalAccessException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 清除所有的推送通知
     */
    public static void cancelAllNotifications(Context context) {
        // Does nothing when no context is given.
        if (context == null) {

            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }
}

/*
 * Turns incoming Firebase data messages into app actions, mainly posting system notifications.
 * onMessageReceived reads the "GCM_code" field and dispatches on its String.hashCode() to billing
 * helpers, a purchase report, badge updates, a plain alert path, or handleDataMessage.
 * handleDataMessage copies the map and its JSON "ps" field into a PushPayload, drops pushes
 * addressed to another user, and passes the payload to showNotification. showNotification picks
 * the tap target and texts by the hash of the payload type, and derives the channel from the
 * action bits. Push tokens are stored in the "SYSTEM_STATIC_DATA" preferences by both onNewToken
 * and registerFcmToken, and only the latter also submits the token to the server.
 */
package v4.main.Fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.privofen.android.GCMActivity;
import com.privofen.android.R;
import com.privofen.bill.BillChecker;
import com.privofen.bill.BillGetHelper;
import com.privofen.bill.BillDeleteHelper;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.ApiRequest;

import app.common.util.AppUtils;
import com.privofen.function.CommonFunction;

import ishow.room.iShowActivity;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.privofen.android.util.DeviceInfo2;
import v4.main.FAQ.My.MyFAQActivity;
import v4.main.Helper.DeviceHelper;
import v4.main.IpairMainActivity;
import v4.main.Message.Group.GroupMessageActivity;
import v4.main.Message.One.MessageOneActivity;
import v4.main.Notice.NoticeActivity;

public class FcmMessageService extends FirebaseMessagingService {

    private static String TAG = "FcmMessageService";

    /**
     * Used when GCM_code selects the alert path. If either "iparttitle" or "ipartmsg" is missing
     * or empty, it only reports the whole data map as JSON to SystemNotice.php and returns.
     * Otherwise it posts a bare notification, sends the same report, and opens GCMActivity with
     * the title and message.
     */
    private void showAlertNotification(Map<String, String> data) {
        if (TextUtils.isEmpty(data.get("iparttitle")) || TextUtils.isEmpty(data.get("ipartmsg"))) {
            {
                JSONObject jsonData = new JSONObject();

                // Every key of the data map is copied as a string value, and a key whose put fails
                // is skipped rather than aborting the report.
                for (String key : data.keySet()) {
                    try {
                        jsonData.put(key, data.get(key));
                    } catch (Exception ignored) {
                    }
                }

                ApiRequest request = new ApiRequest(AppConfig.baseUrl + AppConfig.apiPath + "/api/apps/error_report/SystemNotice.php?", null, 1, -1);
                request.addParam("content", jsonData.toString());
                request.execute();
                request.clear();
            }
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_notify));
        builder.setSmallIcon(R.drawable.v4_statusbar_icon);
        builder.setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(getApplicationContext(), R.drawable.desktop_icon)).getBitmap());
        builder.setWhen(System.currentTimeMillis());

        // In debug builds the notification stays in the shade after it is tapped.
        builder.setAutoCancel(!AppConfig.debug);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 0 means each alert from this method replaces the previous one from this
        // method.
        notificationManager.notify(0 /* ID of notification */, builder.build());

        {
            JSONObject jsonData = new JSONObject();

            for (String key : data.keySet()) {
                try {
                    jsonData.put(key, data.get(key));
                } catch (Exception ignored) {
                }
            }

            ApiRequest request = new ApiRequest(AppConfig.baseUrl + AppConfig.apiPath + "/api/apps/error_report/SystemNotice.php?", null, 1, -1);
            request.addParam("content", jsonData.toString());
            request.execute();
            request.clear();
        }

        Intent intent = new Intent(this, GCMActivity.class);
        // NEW_TASK is required because the activity is started from a Service context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("iparttitle", data.get("iparttitle"));
        intent.putExtra("ipartmsg", data.get("ipartmsg"));
        startActivity(intent);
    }

    /**
     * Fetches the instance ID token asynchronously, stores it under "register_id_fcm", and, only
     * when a user is logged in, sends it to init.php. When the fetch fails it logs the failure and
     * returns, leaving the stored token unchanged.
     */
    public static void registerFcmToken(final Context context) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }

                // Get new Instance ID token
                String token = task.getResult().getToken();
                // Log
                Log.w(TAG, "FCM Success ID obtained");

                //儲存推播ID
                SharedPreferences.Editor editor = context.getSharedPreferences("SYSTEM_STATIC_DATA", Context.MODE_PRIVATE).edit();
                editor.putString("register_id_fcm", token);
                // commit() writes synchronously, so the stored token is on disk before the server
                // request is built.
                editor.commit();

                // 立刻提交
                if(UserConfig.isLoggedIn()){
                    ApiRequest request = new ApiRequest(AppConfig.baseUrl + AppConfig.apiPath + "/api/apps/public/user/init.php?", null, 55);
                    request.addParam("imei", DeviceHelper.getImei(context));
                    request.addParam("lang", AppUtils.getLanguage(context));
                    // 推播相關
                    request.addParam("push_token", token);
                    request.addIntParam("vn", AppConfig.version);
                    // The check value hashes the same fields, in the same order, joined by "|",
                    // e.g. imei "123", lang "en", token "abc" and version 5 give "123|en|abc|5".
                    // Changing the order or the separator here changes the value sent for the same
                    // fields.
                    request.addParam("token", AppUtils.hash(DeviceHelper.getImei(context) +"|"+AppUtils.getLanguage(context)+"|"+token+"|"+AppConfig.version));
                    request.execute();
                    request.clear();
                }
            }
        });
    }

    /**
     * Fields gathered by handleDataMessage for one push. type, imageUrl, extra, channelId and
     * payload default to "", so a push without "ps" still has a type to hash and falls back to the
     * default icon.
     */
    private class PushPayload {
        String title;
        String message;
        String type = "";
        String nickname;
        String chatId;
        String messages;
        String receiverRno;
        String imageUrl = "";
        String extra = "";
        String channelId = "";
        String payload ="";
        /**
         * Bit flags: the value 2 asks for sound and 4 for vibration, so 6 asks for both.
         */
        int action;
        int relation;
    }

    /**
     * Builds and posts one notification. The channel ID and defaults come from the action bits,
     * the tap target and texts come from the type hash, the large icon comes from imageUrl, and on
     * Android O and later a matching channel is created before posting.
     */
    private void showNotification(PushPayload pushData) {
        String mChannelId = "iPair";
        int channelSetting = 0;

        // action bit 2: sound
        if ((pushData.action & 2) > 0) {
            channelSetting |= Notification.DEFAULT_SOUND;
            // Each sound/vibrate combination gets its own channel ID, e.g. action 6 yields the
            // base ID plus "_sound_vibrate". Channel sound and vibration are fixed once a channel
            // exists, so combinations must not share an ID.
            mChannelId += "_sound";
        }

        // action bit 4: vibrate
        if ((pushData.action & 4) > 0) {
            channelSetting |= Notification.DEFAULT_VIBRATE;
            mChannelId += "_vibrate";
        }

        // Lights are always requested, whatever the action bits say.
        channelSetting |= Notification.DEFAULT_LIGHTS;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, mChannelId);
        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_notify));
        builder.setSmallIcon(R.drawable.v4_statusbar_icon);
        builder.setWhen(System.currentTimeMillis());

        builder.setDefaults(channelSetting);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        builder.setAutoCancel(!AppConfig.debug);

        Log.d("gcmv4", "type:" + pushData.type + ", hashcode:" + pushData.type.hashCode());

        // dispatch on the hash code of the push type
        int typeHash = pushData.type.hashCode();

        // The cases are hash values of known type strings. Two different strings can share a hash,
        // and an unmatched type goes to the default branch.
        switch (typeHash) {
            case 76641:

                // relation 1 opens the one-to-one chat with the sender's nickname and the
                // "messages" text; any other relation opens the main screen on index 2 with the
                // generic title and message.
                if (pushData.relation == 1) {
                    // 如果他是好友
                    if(pushData.chatId.equals(MessageOneActivity.currentChatId)){
                        // 收到和目前對話的訊息, 不要顯示
                        return;
                    }


                    builder.setContentIntent(
                            PendingIntent.getActivity(
                                    this, 0,
                                    MessageOneActivity.createNotificationIntent(this, pushData.chatId, pushData.nickname, pushData.imageUrl),
                                    PendingIntent.FLAG_CANCEL_CURRENT
                            )
                    );

                    builder.setContentTitle(pushData.nickname);
                    builder.setContentText(pushData.messages);
                } else {
                    builder.setContentIntent(
                            PendingIntent.getActivity(
                                    this, 0,
                                    IpairMainActivity.createIntent(this, 2),
                                    PendingIntent.FLAG_CANCEL_CURRENT
                            )
                    );

                    builder.setContentTitle(pushData.title);
                    builder.setContentText(pushData.message);
                }


                break;
            // This type returns before anything is posted.
            case 2067288:
                // 此類型不顯示通知
                return;
            case 1184743502:
                builder.setContentIntent(
                        PendingIntent.getActivity(
                                this, 0,
                                IpairMainActivity.createIntent(this, 2),
                                PendingIntent.FLAG_CANCEL_CURRENT
                        )
                );

                builder.setContentTitle(pushData.title);
                builder.setContentText(pushData.message);
                break;

            // 群組訊息
            case -205958736:
                // The group ID, name and photo path are read from the raw "ps" JSON. The photo
                // path replaces imageUrl, so it becomes the large icon below.
                try {
                    JSONObject jsonObj = new JSONObject(pushData.payload);

                    //群組ID
                    String group_chat_id = jsonObj.getString("group_chat_id");

                    // The group ID is also put into the extras under "group_chat_id", in addition
                    // to whatever createIntent already adds.
                    Intent intent = GroupMessageActivity.createIntent(this, group_chat_id);
                    intent.putExtra("group_chat_id", group_chat_id);

                    String group_name = jsonObj.getString("group_name");
                    String group_photo_path = jsonObj.getString("group_photo_path");

                    pushData.title = group_name;
                    pushData.imageUrl = group_photo_path;

                    // UPDATE_CURRENT keeps one PendingIntent and refreshes its extras with the
                    // newest group, whereas the other branches cancel and recreate theirs.
                    builder.setContentIntent(
                            PendingIntent.getActivity(
                                    this, 0,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            )
                    );

                    builder.setContentTitle(pushData.title);
                    builder.setContentText(pushData.message);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2362439:
                builder.setContentIntent(
                        PendingIntent.getActivity(
                                this, 0,
                                NoticeActivity.createIntent(this, 0),
                                PendingIntent.FLAG_CANCEL_CURRENT
                        )
                );

                builder.setContentTitle(pushData.title);
                builder.setContentText(pushData.message);
                break;
            case 2372343:
                builder.setContentIntent(
                        PendingIntent.getActivity(
                                this, 0,
                                NoticeActivity.createIntent(this, 1),
                                PendingIntent.FLAG_CANCEL_CURRENT
                        )
                );

                builder.setContentTitle(pushData.title);
                builder.setContentText(pushData.message);
                break;
            case 1353029418:
                builder.setContentIntent(
                        PendingIntent.getActivity(
                                this, 0,
                                IpairMainActivity.createIntent(this, 3),
                                PendingIntent.FLAG_CANCEL_CURRENT
                        )
                );

                // The target is the same for both relations; only the title switches between the
                // sender's nickname and the generic title.
                if (pushData.relation == 1) {
                    builder.setContentTitle(pushData.nickname);
                    builder.setContentText(pushData.message);
                } else {
                    builder.setContentTitle(pushData.title);
                    builder.setContentText(pushData.message);
                }

                break;
            case 442421630:
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                // The "messages" field is treated as a URI and opened with a view intent, so
                // tapping hands it to whichever app handles that URI.
                webIntent.setData(Uri.parse(pushData.messages));
                builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, webIntent, 0x10000000));

                builder.setContentTitle(pushData.title);
                builder.setContentText(pushData.message);
                break;
            // extra is JSON with a "class" name and an optional "bundle" array of {"key", "value"}
            // objects. Each value is copied as an extra of its parsed type.
            case 41414990:
                Intent innerIntent = new Intent();
                try {
                    JSONObject jsonIntent = new JSONObject(pushData.extra);

                    String className = jsonIntent.getString("class");
                    // The class is resolved within the package given as the first argument.
                    innerIntent.setClassName("com.privofen.android", className);

                    if (!jsonIntent.isNull("bundle")) {
                        JSONArray bundleData = jsonIntent.getJSONArray("bundle");

                        for (int i = 0, count = bundleData.length(); i < count; i++) {
                            JSONObject value = bundleData.getJSONObject(i);

                            // Only Integer, String, Long and Boolean values are copied. Other
                            // parsed types, such as doubles or nested objects, are skipped
                            // silently.
                            Object bValue = value.get("value");

                            if (bValue instanceof Integer) {
                                innerIntent.putExtra(value.getString("key"), (int) bValue);
                            } else if (bValue instanceof String) {
                                innerIntent.putExtra(value.getString("key"), (String) bValue);
                            } else if (bValue instanceof Long) {
                                innerIntent.putExtra(value.getString("key"), (Long) bValue);
                            } else if (bValue instanceof Boolean) {
                                innerIntent.putExtra(value.getString("key"), (boolean) bValue);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                builder.setContentIntent(PendingIntent.getActivity(this, 0, innerIntent, 0x10000000));

                builder.setContentTitle(pushData.title);
                builder.setContentText(pushData.message);
                break;

            case 2337004:
                // Without a channelId no tap target is set, but the notification is still posted
                // with the nickname and messages text.
                if (!"".equals(pushData.channelId)) {
                    builder.setContentIntent(
                            PendingIntent.getActivity(
                                    this, 0,
                                    iShowActivity.createIntent(getApplicationContext(), pushData.nickname, pushData.imageUrl, pushData.channelId, "8"),
                                    PendingIntent.FLAG_CANCEL_CURRENT
                            )
                    );
                }
                builder.setContentTitle(pushData.nickname);
                builder.setContentText(pushData.messages);
                break;

            case -258086579:
                builder.setContentIntent(
                        PendingIntent.getActivity(
                                this, 0,
                                MyFAQActivity.createIntent(this),
                                PendingIntent.FLAG_CANCEL_CURRENT
                        )
                );

                builder.setContentTitle(pushData.title);
                builder.setContentText(pushData.message);
                break;

            default:
            {
                builder.setContentIntent(
                        PendingIntent.getActivity(
                                this, 0,
                                IpairMainActivity.createIntent(this, 1),
                                PendingIntent.FLAG_CANCEL_CURRENT
                        )
                );

                builder.setContentTitle(pushData.title);
                builder.setContentText(pushData.message);
            }
        }


        try {
            // An empty imageUrl uses the bundled desktop icon. Otherwise Glide loads the bitmap
            // synchronously, and get() blocks this thread until the download finishes or fails.
            if ("".equals(pushData.imageUrl)) {
                builder.setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(getApplicationContext(), R.drawable.desktop_icon)).getBitmap());
            } else {
                builder.setLargeIcon(Glide.with(this).asBitmap().load(pushData.imageUrl).submit().get());
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder.setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(getApplicationContext(), R.drawable.desktop_icon)).getBitmap());
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O on. On earlier versions the defaults set on the
        // builder govern sound and vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(mChannelId);

            NotificationChannel channel = new NotificationChannel(mChannelId, mChannelId, NotificationManager.IMPORTANCE_DEFAULT);

            // create Notification channel
            if ((pushData.action & 2) > 0) {
                AudioAttributes att = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();

                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), att);
            } else {
                // Without the sound bit the channel is lowered to low importance and given no
                // sound.
                channel.setImportance(NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
            }

            // Vibration alone cannot be set on a silent low-importance channel here, so in that
            // case the device is vibrated once for 250 ms directly. With sound as well, the
            // channel's own vibration is enabled.
            if ((pushData.action & 4) > 0) {
                // use default system vibration
                if ((pushData.action & 2) > 0) {
                    channel.enableVibration(true);
                } else {
                    ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
                }
            } else {
                channel.enableVibration(false);
            }

            notificationManager.createNotificationChannel(channel);
        }

        Notification notify = builder.build();

        if (typeHash == -205958736) { // 群組訊息點擊後自動取消
            // Group messages are always dismissed on tap, even in debug builds where setAutoCancel
            // was turned off.
            notify.flags |= Notification.FLAG_AUTO_CANCEL;
        }

        // The type hash is the notification ID, so a new push of the same type replaces the one
        // already shown.
        notificationManager.notify(typeHash /* ID of notification */, notify);
    }

    /**
     * Called when Firebase issues a new token. It only stores the token locally; sending it to the
     * server is left to registerFcmToken.
     */
    @Override
    public void onNewToken(String s) {
        Log.w(TAG, "FCM onNewToken");

        //儲存推播ID
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("SYSTEM_STATIC_DATA", Context.MODE_PRIVATE).edit();
        editor.putString("register_id_fcm", s);
        editor.commit();
    }

    /**
     * Fills a PushPayload from the data map and hands it to showNotification. Any exception, such
     * as a missing or non-numeric "action" or malformed "ps" JSON, is printed and no notification
     * is shown.
     */
    private void handleDataMessage(Map<String, String> data) {
        try {

            // init runs before UserConfig.currentRno is compared below.
            UserConfig.init(getFilesDir());

            PushPayload pushData = new PushPayload();
            pushData.title = data.get("iparttitle");
            pushData.message = data.get("ipartmsg");
            pushData.action = Integer.parseInt(data.get("action"));

            if (data.containsKey("ps")) {
                pushData.payload = data.get("ps");
                JSONObject push = new JSONObject(data.get("ps"));
                pushData.receiverRno = push.optString("rno", ""); // 要通知的接收人Rno
                // An empty or absent "rno" means the push is not addressed to anyone in particular
                // and is shown. Otherwise it must equal the current user's rno as a string.
                if (!"".equals(pushData.receiverRno)) {
                    if (!String.valueOf(UserConfig.currentRno).equals(pushData.receiverRno)) {
                        // 不是該通知的人, 不用通知
                        Log.d("Gcmv4", "？？？？？不是自己的推播？？？？？");
                        return;
                    }
                }
                pushData.type = push.optString("n");
                pushData.nickname = push.optString("pnick");
                pushData.chatId = push.optString("o");
                pushData.messages = push.optString("messages");
                pushData.imageUrl = push.optString("img");
                // relation defaults to 0, which sends the chat-type cases down their non-friend
                // branches.
                pushData.relation = push.optInt("relation", 0);

                // The extra key is read only when present and non-null, so PushPayload keeps its
                // "" default otherwise.
                if (!push.isNull("extra")) {
                    pushData.extra = push.getString("extra");
                }

                pushData.channelId = push.optString("channelId","");

            }

            showNotification(pushData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the launcher badge only while the app is in the background and only when the "rno" in
     * "ps" matches the current user. A missing "ps" or "rno" throws, and the exception is printed.
     */
    private void updateBadgeCount(Map<String, String> data) {
        AppUtils.log(TAG, "setBadger");

        if (DeviceInfo2.isAppInForeground(this)) {
            return;
        }

        try {
            JSONObject push = new JSONObject(data.get("ps"));

            UserConfig.init(getFilesDir());
            if (push.getInt("rno") == UserConfig.currentRno) {

                if (data.containsKey("ii")) {
                    ShortcutBadger.applyCount(this, Integer.parseInt(data.get("ii")));
                }

                // When both "ii" and "i" are present, "i" is applied last and so is the count that
                // remains.
                if (data.containsKey("i")) {
                    ShortcutBadger.applyCount(this, Integer.parseInt(data.get("i")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only messages with a non-empty data map are handled; others are ignored.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage != null && remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            final Map<String, String> data = remoteMessage.getData();

            if (AppConfig.debug) {
                AppUtils.log(TAG, data.toString());

                for (String key : data.keySet()) {
                    AppUtils.log(TAG, key + " = " + data.get(key));
                }
            }

            // A message without "GCM_code" is treated as the code "Notification" and dispatched by
            // that string's hash.
            String GCM_CODE = data.containsKey("GCM_code") ? data.get("GCM_code") : "Notification";

            AppUtils.log(TAG, "GCM_code :" + GCM_CODE + ", hashcode:" + GCM_CODE.hashCode());

            // dispatch on the hash code of the GCM code
            switch (GCM_CODE.hashCode()) {
                case -567889382:
                    new BillChecker(this).start();
                    break;

                case 813234508:
                    new BillGetHelper(this).start();
                    break;

                case 523210165:
                    try {
                        // A missing or non-numeric price makes parseInt throw, and the report is
                        // skipped.
                        CommonFunction.FbReport(this, data.get("product_id"), Integer.parseInt(data.get("price")));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;

                case 759553291:
                    handleDataMessage(data);
                    break;

                case -671372793:
                    showAlertNotification(data);
                    break;

                case -1396647633:
                    updateBadgeCount(data);
                    break;

                case -398632231:
                    // Deletion runs only when the message carries an "IAP_Token".
                    if (data.containsKey("IAP_Token")) {
                        new BillDeleteHelper(this, data.get("IAP_Token")).start();
                    }
                    break;

                // This code is accepted and deliberately does nothing, so it is not logged as
                // unknown.
                case -2013462102:
                    break;

                default:
                    AppUtils.log(TAG, "UNKNOW TYPE:" + data.toString());
                    break;
            }
        }
    }
}

/*
 * Handles incoming push messages as queued background work: enqueueJob hands an Intent to the job
 * queue, onHandleWork passes it to handleIntent, and handleIntent reads the GCM_code extra and
 * dispatches on its hash. The targets are badge updates, billing helpers, a purchase report, a
 * system notice, or handlePushData. handlePushData copies the extras and the JSON in the ps extra
 * into a PushPayload and calls showNotification. showNotification picks the tap target and text by
 * the hash of the payload type, fetches a large icon, sets up a channel on Android O and later,
 * and posts the notification. The Bundle being handled is kept in the extras field, which
 * updateBadge reads, so updateBadge only works after handleIntent has stored it.
 */
package v4.main.GCMNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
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

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.privofen.android.util.DeviceInfo2;
import v4.main.FAQ.My.MyFAQActivity;
import v4.main.IpairMainActivity;
import v4.main.Message.Group.GroupMessageActivity;
import v4.main.Message.One.MessageOneActivity;
import v4.main.Notice.NoticeActivity;

public class GCMService extends JobIntentService {
    /**
     * Set by handleIntent for each work item; updateBadge reads it instead of taking a parameter.
     */
    Bundle extras;
    @Override
    protected void onHandleWork(Intent intent) {
        // Runs on the JobIntentService worker thread, which is why showNotification can block
        // while Glide loads the icon.
        handleIntent(intent);
    }

    /**
     * If either the title or the message extra is missing or empty, the extras are only reported
     * to the server. Otherwise a notification is posted, the same report is sent, and GCMActivity
     * is started with the title and message.
     */
    private void showNoticeAndReport(Bundle extras) {
        // getString with an empty default treats absent and empty keys alike, so a push with only
        // a title still takes the report-only path.
        if(extras.getString("iparttitle", "").equals("") || extras.getString("ipartmsg", "").equals("")){
            JSONObject json = new JSONObject();
            // Every extra is copied into the JSON so the whole payload is reported; a value that
            // put rejects is skipped without aborting the report.
            for (String key : extras.keySet()) {
                try {
                    json.put(key, extras.get(key));
                } catch (Exception e) {
                }
            }
            // The early return after sending means nothing is shown and no activity is started for
            // an incomplete notice.
            ApiRequest request = new ApiRequest(AppConfig.serverProtocol + AppConfig.serverHost + "/api/apps/error_report/SystemNotice.php?", null, 1, -1);
            request.addParam("content",json.toString());
            request.prepare();
            request.send();
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_notify));
        builder.setSmallIcon(R.drawable.v4_statusbar_icon);
        builder.setLargeIcon(((BitmapDrawable)ContextCompat.getDrawable(getApplicationContext(), R.drawable.desktop_icon)).getBitmap());
        builder.setWhen(System.currentTimeMillis());
        // In debug builds the notification stays after being tapped.
        builder.setAutoCancel(!AppConfig.isDebug);
        NotificationManager notification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Posted under id 0, so a later notice replaces an earlier one instead of stacking.
        notification.notify(0, builder.build());

        JSONObject json = new JSONObject();
        for (String key : extras.keySet()) {
            try {
                json.put(key, extras.get(key));
            } catch (Exception e) {
            }
        }

        ApiRequest request = new ApiRequest(AppConfig.serverProtocol + AppConfig.serverHost + "/api/apps/error_report/SystemNotice.php?", null, 1, -1);
        request.addParam("content", json.toString());
        request.prepare();
        request.send();

        Intent intent = new Intent(this, GCMActivity.class);
        // NEW_TASK is required because the activity is started from a service context rather than
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("iparttitle", extras.getString("iparttitle"));
        intent.putExtra("ipartmsg", extras.getString("ipartmsg"));
        startActivity(intent);
    }

    /**
     * Mutable holder filled by handlePushData, then read and partly overwritten by
     * showNotification. Fields without a default stay null when ps is absent, while the ones
     * defaulting to empty let showNotification compare against empty strings.
     */
    private class PushPayload{
        String title;
        String message;
        String type = "";
        String nickname;
        /**
         * Parsed from the action extra; the default 15 has both the sound and vibrate bits set.
         */
        int action;
        String imageUrl = "";
        String partnerId;
        String messages;
        String userNo;
        String extraJson = "";
        String channelId = "";
        /**
         * Set from ps via optInt with default 0; the value 1 selects the partner-specific branches
         * in showNotification.
         */
        int relation;
        String payloadJson = "";
    }

    public static void  enqueueJob(Context context, Intent intent) {
        // Every push uses job id 1234, so all of them go through the same queue and are handled
        // one at a time.
        JobIntentService.enqueueWork(context, GCMService.class, 1234, intent);
    }

    /**
     * The channel id grows with the enabled bits: action 6 appends _sound and then _vibrate, while
     * action 4 appends only _vibrate. Each sound and vibration combination therefore gets its own
     * channel, since a channel's sound and vibration can't be changed after it is created.
     */
    private void showNotification(PushPayload pushPayload){
        String id = "iPair";
        int action = 0;
        // payload action bits: 2 = sound, 4 = vibrate
        if (( pushPayload.action & 2) > 0){
            id = id + "_sound";
            action |= Notification.DEFAULT_SOUND;
        }
        if (( pushPayload.action & 4)> 0){
            id = id + "_vibrate";
            action |= Notification.DEFAULT_VIBRATE;
        }
        // Lights are always on; the sound and vibrate defaults only take effect below Android O,
        // where there are no channels.
        action |= Notification.DEFAULT_LIGHTS;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_notify));
        builder.setSmallIcon(R.drawable.v4_statusbar_icon);
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(action);
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setAutoCancel(!AppConfig.isDebug);
        Log.d("gcmv4","type:"+pushPayload.type + ", hashcode:"+pushPayload.type.hashCode());

        // push types are matched by the hash of their name
        switch (pushPayload.type.hashCode()){

            // Group chat push: the chat id, name and photo come from the raw ps JSON, not from
            // PushPayload fields. imageUrl is replaced by the group photo, so the large icon below
            // shows it. A missing key throws JSONException, and this type is then posted without a
            // content intent or text.
            case -205958736:
                try{
                    JSONObject obj = new JSONObject(pushPayload.payloadJson);
                    String chatId = obj.getString("group_chat_id");

                    Intent nintent = GroupMessageActivity.createIntent(this, chatId);
                    nintent.putExtra("group_chat_id", chatId);

                    String groupName = obj.getString("group_name");
                    String groupPhoto = obj.getString("group_photo_path");

                    pushPayload.title = groupName;
                    pushPayload.imageUrl = groupPhoto;


                    // FLAG_UPDATE_CURRENT keeps an existing request-code-0 pending intent and
                    // updates its extras, while the other cases use FLAG_CANCEL_CURRENT and
                    // replace it.
                    PendingIntent notifyIntent = PendingIntent.getActivity(this, 0, nintent,PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(notifyIntent);
                    builder.setContentTitle(pushPayload.title);
                    builder.setContentText(pushPayload.message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                break;
            case 76641:
                // With relation 1 the notification opens the conversation with the partner and
                // shows the nickname and the messages field. Any other relation opens
                // IpairMainActivity with argument 2 and shows the generic title and message.
                if(pushPayload.relation == 1){
                    // no notification for the conversation that is open
                    if(pushPayload.partnerId.equals(MessageOneActivity.currentChatUserId))
                        return;
                    Intent nintent = MessageOneActivity.createNotificationIntent(this, pushPayload.partnerId, pushPayload.nickname, pushPayload.imageUrl);
                    PendingIntent notifyIntent = PendingIntent.getActivity(this, 0, nintent, PendingIntent.FLAG_CANCEL_CURRENT);
                    builder.setContentIntent(notifyIntent);
                    builder.setContentTitle(pushPayload.nickname);
                    builder.setContentText(pushPayload.messages);
                }else{
                    Intent nintent = IpairMainActivity.createIntent(this, 2);
                    PendingIntent notifyIntent = PendingIntent.getActivity(this, 0, nintent,PendingIntent.FLAG_CANCEL_CURRENT);
                    builder.setContentIntent(notifyIntent);
                    builder.setContentTitle(pushPayload.title);
                    builder.setContentText(pushPayload.message);
                }
                break;
            case 1184743502:
                Intent nintent = IpairMainActivity.createIntent(this, 2);
                PendingIntent notifyIntent = PendingIntent.getActivity(this, 0, nintent,PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(notifyIntent);
                builder.setContentTitle(pushPayload.title);
                builder.setContentText(pushPayload.message);
                break;
            // The extra JSON names an activity class inside the app package, plus an optional
            // bundle array of key/value pairs copied as extras. For example,
            // {"key":"id","value":5} puts the int extra id=5. Values that are not Integer, String,
            // Long or Boolean are skipped.
            case 41414990:
                // nintent and notifyIntent reuse the variables declared in an earlier case,
                // because all cases of a switch share one scope.
                nintent = new Intent();
                try {
                    JSONObject obj = new JSONObject(pushPayload.extraJson);
                    nintent.setClassName("com.privofen.android", obj.getString("class"));
                    if(!obj.isNull("bundle")){
                        JSONArray array = obj.getJSONArray("bundle");
                        int length = array.length();
                        for (int i = 0; i < length; i++){
                            JSONObject bObj = array.getJSONObject(i);
                            Object bundleValue = bObj.get("value");
                            if(bundleValue instanceof Integer) {
                                nintent.putExtra(bObj.getString("key"), ((Integer) bundleValue).intValue());
                            } else if(bundleValue instanceof String) {
                                nintent.putExtra(bObj.getString("key"), (String) bundleValue);
                            } else if(bundleValue instanceof Long) {
                                nintent.putExtra(bObj.getString("key"), (Long) bundleValue);
                            } else if(bundleValue instanceof Boolean) {
                                nintent.putExtra(bObj.getString("key"), ((Boolean) bundleValue).booleanValue());
                            }
                        }
                    }
                } catch (Exception e) {
                }

                notifyIntent = PendingIntent.getActivity(this, 0, nintent,PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(notifyIntent);
                builder.setContentTitle(pushPayload.title);
                builder.setContentText(pushPayload.message);
                break;
            case 442421630:
                // Opens the URL held in the messages field with whatever app handles ACTION_VIEW
                // for it.
                nintent = new Intent(Intent.ACTION_VIEW);
                nintent.setData(Uri.parse(pushPayload.messages));
                notifyIntent = PendingIntent.getActivity(getApplicationContext(), 0, nintent, PendingIntent.FLAG_CANCEL_CURRENT);

                builder.setContentIntent(notifyIntent);
                builder.setContentTitle(pushPayload.title);
                builder.setContentText(pushPayload.message);
                break;
            // This type sets no content intent or text, but the notification is still built and
            // posted after the switch.
            case 2067288:
                break;
            case 2337004:
                // Only a nonempty channel id makes the notification open the room; without one it
                // has no tap target but still shows the nickname and the messages text.
                if (!"".equals(pushPayload.channelId)) {
                    nintent = iShowActivity.createIntent(getApplicationContext(), pushPayload.nickname, pushPayload.imageUrl, pushPayload.channelId, "8");
                    notifyIntent = PendingIntent.getActivity(this, 0, nintent, PendingIntent.FLAG_CANCEL_CURRENT);

                    builder.setContentIntent(notifyIntent);
                }
                builder.setContentTitle(pushPayload.nickname);
                builder.setContentText(pushPayload.messages);
                break;
            case 2362439:
                // Identical to the next case except that NoticeActivity gets 0 here and 1 there.
                nintent = NoticeActivity.createIntent(this, 0);
                notifyIntent = PendingIntent.getActivity(this, 0, nintent, PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(notifyIntent);
                builder.setContentTitle(pushPayload.title);
                builder.setContentText(pushPayload.message);
                break;
            case 2372343:
                nintent = NoticeActivity.createIntent(this, 1);
                notifyIntent = PendingIntent.getActivity(this, 0, nintent,PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(notifyIntent);
                builder.setContentTitle(pushPayload.title);
                builder.setContentText(pushPayload.message);

                break;

            case -258086579:
                nintent = MyFAQActivity.createIntent(this);
                notifyIntent = PendingIntent.getActivity(this, 0, nintent, PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(notifyIntent);
                builder.setContentTitle(pushPayload.title);
                builder.setContentText(pushPayload.message);
                break;
            case 1353029418:
                nintent = IpairMainActivity.createIntent(this, 3);
                notifyIntent = PendingIntent.getActivity(this, 0, nintent,  PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(notifyIntent);
                // With relation 1 the sender's nickname replaces the generic title.
                if(pushPayload.relation == 1){
                    builder.setContentTitle(pushPayload.nickname);
                    builder.setContentText(pushPayload.message);
                }else{
                    builder.setContentTitle(pushPayload.title);
                    builder.setContentText(pushPayload.message);
                }
                break;
            // Unknown types land here, including a push without ps: its type stays "", whose
            // hashCode is 0, and 0 matches no case.
            default:
                nintent = IpairMainActivity.createIntent(this, 1);
                notifyIntent = PendingIntent.getActivity(this, 0, nintent, PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(notifyIntent);
                builder.setContentTitle(pushPayload.title);
                builder.setContentText(pushPayload.message);
                break;
        }
        // submit().get() blocks this worker thread until Glide downloads and decodes the image.
        // Any failure there falls back to the bundled app icon, the same icon an empty imageUrl
        // gets.
        try {
            if("".equals(pushPayload.imageUrl)){
                builder.setLargeIcon(((BitmapDrawable)ContextCompat.getDrawable(getApplicationContext(), R.drawable.desktop_icon)).getBitmap());
            }else{
                Bitmap largeIconBitmap = Glide.with(this)
                        .asBitmap()
                        .load(pushPayload.imageUrl)
                        .submit()
                        .get();
                builder.setLargeIcon(largeIconBitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();
            builder.setLargeIcon(((BitmapDrawable)ContextCompat.getDrawable(getApplicationContext(), R.drawable.desktop_icon)).getBitmap());
        }

        NotificationManager notification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel again with an existing id
        // leaves its sound, vibration and importance as they were, which is why each combination
        // needs its own id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(id);
            NotificationChannel channel = new NotificationChannel(id,
                    id,
                    NotificationManager.IMPORTANCE_DEFAULT);

            if (( pushPayload.action & 2) > 0){
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
            }else{
                // Without the sound bit the channel is set to low importance and has no sound.
                channel.setImportance(NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null,null);
            }
            if (( pushPayload.action & 4)> 0){
                if (( pushPayload.action & 2) > 0){
                    channel.enableVibration(true);
                }else{
                    // With vibration but no sound, the device is vibrated once for 250 ms
                    // directly. VibrationEffect needs API 26, which this block guarantees.
                    Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    v.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
                }
            }else{
                channel.enableVibration(false);
            }

            notification.createNotificationChannel(channel);
        }


        Notification ref = builder.build();

        // Group chat notifications are always auto-cancelled, even in debug builds where
        // setAutoCancel was given false.
        if(pushPayload.type.hashCode() == -205958736){
            ref.flags |= Notification.FLAG_AUTO_CANCEL;
        }

        // The id is the type's hash, so a newer push of the same type replaces the earlier
        // notification; for example, chat messages from two partners end up as one notification.
        notification.notify(pushPayload.type.hashCode(), ref);
    }

    /**
     * A null Intent or one without extras ends the work item. The local extras declared in the try
     * goes out of scope after it, so the code below reads the field assigned just before the null
     * check.
     */
    private void handleIntent(Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            this.extras = extras;
            if (extras == null) {
                return;
            }
        }catch(Exception e){
            return;
        }
        String code;

        if (AppConfig.isDebug) {
            AppUtils.log("GCMv4", extras.toString());
            for (String key : extras.keySet()) {
                AppUtils.log("GCMv4 bundle", key + " = " + extras.get(key));
            }
        }

        // A push without GCM_code is handled as code Notification.
        if (extras.containsKey("GCM_code"))
            code = extras.getString("GCM_code");
        else
            code = "Notification";
        AppUtils.log("GCMv4", "GCM_code :" + code + ", hashcode:"+code.hashCode());

        // Codes are matched by the hash of the string. The first case does nothing, and unknown
        // codes are only logged.
        switch (code.hashCode()) {
            case -2013462102:
                break;

            case -1396647633:
                updateBadge();
                break;

            case -671372793:
                showNoticeAndReport(extras);
                break;

            case -398632231:
                // Deletion runs only when the IAP_Token extra is present.
                if (extras.containsKey("IAP_Token"))
                    new BillDeleteHelper(this, extras.getString("IAP_Token")).start();
                break;

            case -567889382:
                new BillChecker(this).start();
                break;

            case 523210165:
                try {
                    // getInt returns 0 when price is missing or not an int; exceptions from the
                    // report are logged and dropped.
                    CommonFunction.FbReport(this, extras.getString("product_id"), extras.getInt("price"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 759553291:
                handlePushData(extras);
                break;

            case 813234508:
                new BillGetHelper(this).start();
                break;

            default:
                AppUtils.log("GCMv4", "UNKNOW TYPE:" + extras.toString());
                break;
        }
    }

    /**
     * Any failure, such as a non-numeric action or malformed ps JSON, is logged, and no
     * notification is posted.
     */
    private void handlePushData(Bundle extras) {
        try {
            // UserConfig is loaded first so that userNo is current for the recipient check below.
            UserConfig.load(getFilesDir());
            PushPayload pushPayload = new PushPayload();
            pushPayload.title = extras.getString("iparttitle");
            pushPayload.message = extras.getString("ipartmsg");
            // For example, an action of "6" gives sound and vibration, a missing action gives 15,
            // and "abc" throws NumberFormatException.
            pushPayload.action = Integer.parseInt(extras.getString("action", "15"));
            if (extras.containsKey("ps")) {
                pushPayload.payloadJson = extras.getString("ps");
                JSONObject obj = new JSONObject(extras.getString("ps"));

                pushPayload.userNo = obj.optString("rno", "");
                // A push for another user is dropped; an empty or missing rno is accepted for any
                // user. For example, rno "123" with userNo 456 returns without a notification.
                if(!"".equals(pushPayload.userNo) && !String.valueOf(UserConfig.userNo).equals(pushPayload.userNo)) {
                    Log.d("Gcmv4", "？？？？？不是自己的推播？？？？？");
                    return;
                }

                // optString returns "" for missing keys, so these fields are never null once ps is
                // present; an empty type falls to the default case.
                pushPayload.type = obj.optString("n");
                pushPayload.nickname = obj.optString("pnick");
                pushPayload.partnerId = obj.optString("o");
                pushPayload.messages = obj.optString("messages");

                pushPayload.imageUrl = obj.optString("img");
                pushPayload.relation = obj.optInt("relation", 0);
                if (!obj.isNull("extra"))
                    pushPayload.extraJson = obj.getString("extra");
                pushPayload.channelId = obj.optString("channelId", "");
            }
            showNotification(pushPayload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while the app is in the foreground. ps must hold an integer rno equal to the current
     * user number. Then ii and i, when present, each set the launcher badge, and i is applied
     * last, so it wins if both are sent. A missing ps or a non-numeric count is logged and
     * ignored.
     */
    private void updateBadge() {
        AppUtils.log("GCMv4", "setBadger");
        if (DeviceInfo2.isAppInForeground(this))
            return;
        try {
            JSONObject obj = new JSONObject(extras.getString("ps"));
            UserConfig.load(getFilesDir());
            if (obj.getInt("rno") == UserConfig.userNo) {
                if (extras.containsKey("ii"))
                    ShortcutBadger.applyCount(this, Integer.parseInt(extras.getString("ii")));
                if (extras.containsKey("i"))
                    ShortcutBadger.applyCount(this, Integer.parseInt(extras.getString("i")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

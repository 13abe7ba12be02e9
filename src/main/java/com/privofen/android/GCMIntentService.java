package com.privofen.android;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.NotificationCompat;

import me.leolin.shortcutbadger.ShortcutBadger;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.bill.BillChecker;
import com.privofen.bill.BillDeleteHelper;
import com.privofen.bill.BillGetHelper;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.db.iPartDB;
import com.privofen.function.CommonFunction;
import com.privofen.function.MediaFunction;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartHttp;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.moudle.LogCollector;
import com.privofen.notify_work.GcmActionRecevier;
import com.privofen.obj_class.GCM_BOX;
import com.privofen.obj_class.IpartHttpResult;
import com.privofen.obj_class.Profile;
import com.privofen.obj_gson.ProfileInfoV2;
import com.privofen.record.Error_log;
import com.privofen.ui.Translucent;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GCMBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a partial wake lock for
 * this service while the service does its work. When the service is finished, it calls
 * {@code completeWakefulIntent()} to release the wake lock.
 */
public class GCMIntentService extends IntentService {
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    Context self = null;
    /**
     * This is static, so the counter keeps increasing across service instances within one process,
     * keeping debug and text ids distinct.
     */
    static int notify_count = 0;

    public GCMIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // self is set on every intent because the handlers below use it as their Context.
        self = this;
        IpartImageCenterV2.getInstance(this);
        Bundle extras;
        try {
            extras = intent.getExtras();
            RareFunction.debug("GCM", "extras is not null");
            if (extras == null) return;
        } catch (Exception e) {
            RareFunction.debug("GCM", "extras is null");
            return;
        }


        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(self);
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
			/*
			 * Filter messages based on message type; message types that are
			 * not recognized are ignored.
			 */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
                RareFunction.debug("GCMIntentService onHandleIntent ERROR", 3);
                RareFunction.debug("Send error: " + extras.toString(), 3);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                RareFunction.debug("GCMIntentService onHandleIntent DELETED", 3);
                RareFunction.debug("Deleted messages on server: "
                        + extras.toString(), 3);
                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                RareFunction.debug("GCMIntentService onHandleIntent MSG", 3);
                RareFunction.debug("MSG:" + extras.toString(), 3);
                handleMessage(intent);

            }
        } else {
            RareFunction.debug("GCMIntentService onHandleIntent isEmpty", 3);
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String jsonstr = bundle.getString("result");
            if (jsonstr != null){
                RareFunction.debug("GCM",jsonstr,1);
            }
        }
    };

    public void handleMessage(Intent intent) {
        RareFunction.debug("AiOut","GET GCM",4);

        String GCM_code = null;
        Bundle bundle = intent.getExtras();
        // Expired is in epoch seconds, compared with now below. MAX_VALUE means no expiry when the
        // push carries no usable "expired" value.
        int Expired = Integer.MAX_VALUE;
        int action = 1;//Default for notice action
        if (bundle != null) {
            GCM_code = bundle.getString("GCM_code");


            // A missing or empty GCM_code is handled as a regular notification.
            if (GCM_code == null || "".equals(GCM_code)) {
                GCM_code = "Notification";
            }

            try {
                if (bundle.containsKey("expired")) {
                    // "expired" may arrive as a numeric string or as an int extra. When parsing
                    // the string fails, the int form is tried next. If both fail, the message
                    // never expires.
                    Expired = Integer.parseInt(bundle.getString("expired"));

                }

            } catch (Exception ex) {
                try {
                    if (bundle.containsKey("expired")) {
                        Expired = bundle.getInt("expired");
                    }
                } catch (Exception ex2) {
                    Expired = Integer.MAX_VALUE;
                }
            }


            // If "action" is missing or not numeric, action stays 1, which only posts a
            // notification (bit 1).
            try{
                action = Integer.parseInt(bundle.getString("action"));
            }catch (Exception ex){
                RareFunction.debug("GCM","Action not num");
            }
        }
        // Seconds since the epoch, the same unit as "expired". An int holds this value until 2038.
        int now = (int) (System.currentTimeMillis() / 1000);
        // Dispatch on the hash of the GCM code
        switch (GCM_code.hashCode()) {
            case -2013462102: // "Logout"
                if (MainActivity.getMain() != null) {
                    MainActivity.getMain().LogoutClick();
                } else {
                    UserConfig.clearLoginCache();
                }
                break;

            case -671372793: // "SystemNotice"
                RareFunction.debug("SystemNotice", bundle.toString());
                try {
                    SystemNotic(bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 813234508: // fetch purchases
                new BillGetHelper(self).start();
                break;
            case -567889382: // check purchases
                new BillChecker(self).start();
                break;
            case -398632231: // delete purchase token
                if (bundle.containsKey("IAP_Token")) {
                    new BillDeleteHelper(self, bundle.getString("IAP_Token")).start();
                }
                break;
            case -1396647633: // "badger"
                try {
                    RareFunction.debug("badger", "badger");
                    JSONObject json = new JSONObject(bundle.getString("ps"));
                    RareFunction.debug("badger ps", json.getString("rno"));
                    // The settings are read from the files directory first, then the cache
                    // directory. UNO must be loaded before the recipient comparison.
                    if (!UserConfig.Load(this.getFilesDir())) {
                        UserConfig.Load(self.getCacheDir());
                    }

                    // A badge is set only when the push's "rno" equals the logged-in UNO. When
                    // both "ii" and "i" are present, "i" is applied last and so wins.
                    if ((bundle.containsKey("ii") || bundle.containsKey("i")) && json.getInt("rno") == UserConfig.UNO) {
                        RareFunction.debug("badger", "set badger");
                        if (bundle.containsKey("ii"))
                            ShortcutBadger.applyCount(self, Integer.parseInt(bundle.getString("ii")));

                        if (bundle.containsKey("i"))
                            ShortcutBadger.applyCount(self, Integer.parseInt(bundle.getString("i")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 759553291: // "Notification"
                if (!bundle.containsKey("iparttitle")) {
                    Error_log.send_NoticeReport(3837, "UNKNOW GCM", bundle.toString());
                }

                // While the app is in the foreground, the notification is dropped unless action
                // bit 0x10 is set. Debug mode always shows it.
                if(RareFunction.isAppInTopView(self) && (action & 0x10)<=0 && !AppConfig.DEBUG_MODE){
                    break;
                }
                // A message whose expiry has already passed is discarded. For example,
                // expired=1000 with now=2000 is dropped.
                if(Expired<now && !AppConfig.DEBUG_MODE){
                    RareFunction.debug("You Dead now is:"+now);
                    break;
                }
                // A stored UserConfig.act of 0 or more replaces the push's action. It is stored as
                // an int, which is the type sendNotification2osV2 reads.
                if(UserConfig.act>-1)bundle.putInt("action",UserConfig.act);
                Intent it = new Intent(self, MainActivity.class);
                it.putExtras(bundle);
                it.putExtra("ipart_top_view", (action & 0x10) > 0);
                try {
                    if (bundle.containsKey("ii") || bundle.containsKey("i")) {
                        if (bundle.containsKey("ii"))
                            ShortcutBadger.applyCount(self, Integer.parseInt(bundle.getString("ii")));

                        if (bundle.containsKey("i"))
                            ShortcutBadger.applyCount(self, Integer.parseInt(bundle.getString("i")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Bit 1 of action decides whether anything is posted. After posting, the process
                // is killed when the app is not in the foreground.
                if(( action & 1)==1){
                    sendNotification2osV2(self, it);

                    if(!RareFunction.isAppInTopView(self)){
                        RareFunction.debug("kill");
                        RareFunction.killSelf();
                    }
                }
                break;

            case 76133632: // "PING2"
                try {
                    // The ping report is sent only when the push is addressed to the logged-in
                    // user. A missing or non-numeric "ipart_uno" ends up in the catch.
                    if (Integer.parseInt(bundle.getString("ipart_uno")) == UserConfig.UNO) {
                        HttpLoader http = new HttpLoader("https://pushapi.example/ping2-report?", null, 1);
                        http.set_paraData("callback", bundle.getString("callback"));
                        http.setPost().start();
                    }
                } catch (Exception e) {
                    Error_log.ipart_ErrProcess(e);
                }

                break;
            case 2455922: // "PING"

                try {
                    String url = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/error_report/PushCallBack.php?";

                    HttpLoader Iload = new HttpLoader(url, handler, 1, -1);
                    // The same tnow feeds both the md5 and the "t" parameter, so the two always
                    // match each other.
                    int tnow = (int) ((double) System.currentTimeMillis() / 1000);
                    // With no logged-in user (UNO 0), the user number carried in the push is
                    // reported and hashed instead.
                    if (UserConfig.UNO != 0) {
                        Iload.set_paraData("uno", UserConfig.UNO);
                        Iload.set_paraData("md5", RareFunction.getMD5(UserConfig.UNO + "YOUR_PUSH_SALT" + tnow));
                    } else {
                        Iload.set_paraData("uno", bundle.getString("ipart_uno"));
                        Iload.set_paraData("md5", RareFunction.getMD5(bundle.getString("ipart_uno") + "YOUR_PUSH_SALT" + tnow));
                    }
                    Iload.set_paraData("ipart_push_random", bundle.getString("ipart_push_random"));
                    Iload.set_paraData("t", String.valueOf(tnow));
                    Iload.setPost().start();
                } catch (Exception ex) {
                    Error_log.ipart_ErrProcess(ex, "GCM ERROR");
                }
                break;
            case 523210165: // purchase report to Facebook

                try {
                    CommonFunction.FbReport(self, bundle.getString("product_id"), bundle.getInt("price"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 82295: // plain text notification
                try {
                    String title = "";
                    String message = "";
                    String bigMessage = "";
                    try {
                        // A UTF-8 decode cannot throw UnsupportedEncodingException. A missing
                        // field makes decode throw, and the outer catch then skips this
                        // notification.
                        title = URLDecoder.decode(bundle.getString("title"), "UTF-8");
                        message = URLDecoder.decode(bundle.getString("message"), "UTF-8");
                        bigMessage = URLDecoder.decode(bundle.getString("big_message"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    NotificationCompat.Builder textBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ipart_40x40)
                            .setLargeIcon(((BitmapDrawable) getResources().getDrawable(R.drawable.desktop_icon)).getBitmap())
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(bigMessage))
                            .setContentText(message)
                            .setContentTitle(title)
                            .setTicker(title)
                            .setWhen(System.currentTimeMillis() + 100);
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                            .notify("iPart", (int) (System.currentTimeMillis() / 1000) + notify_count++, textBuilder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1925345846: // text notification with a content intent
                try {
                    String title = "";
                    String url = "";
                    String message = "";
                    String bigMessage = "";
                    try {
                        title = URLDecoder.decode(bundle.getString("title"), "UTF-8");
                        message = URLDecoder.decode(bundle.getString("message"), "UTF-8");
                        bigMessage = URLDecoder.decode(bundle.getString("big_message"), "UTF-8");
                        url = URLDecoder.decode(bundle.getString("url"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    NotificationCompat.Builder linkBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ipart_40x40)
                            .setLargeIcon(((BitmapDrawable) getResources().getDrawable(R.drawable.desktop_icon)).getBitmap())
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(bigMessage))
                            .setContentText(message)
                            .setContentTitle(title)
                            .setContentIntent(PendingIntent.getActivity(this,
                                    (int) (System.currentTimeMillis() / 1000), new Intent(Intent.ACTION_VIEW, Uri.parse(url)), PendingIntent.FLAG_CANCEL_CURRENT))
                            .setTicker(title)
                            .setWhen(System.currentTimeMillis() + 100);
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                            .notify("iPart", (int) (System.currentTimeMillis() / 1000) + notify_count++, linkBuilder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                RareFunction.debug("GCM", "UNKNOW TYPE:" + bundle.toString(), 3);
        }
        // The callback log is posted after every GCM code, including unknown ones, whenever the
        // push has a "callback" key.
        if (bundle.containsKey("callback")) {
            JSONObject json = new JSONObject();

            try {
                json.put("vn", AppConfig.VerNum);
                json.put("mn", "gp");
                json.put("callback", bundle.getString("callback"));
            } catch (JSONException e) {

                // If building the JSON fails, the error message is sent in place of the callback
                // value.
                try {
                    json.put("callback", e.getMessage());
                } catch (JSONException e1) {
                }
            }

            HttpLoader Iload = new HttpLoader("https://logs.example/mcdn/log?", null, 1);
            Iload.set_paraData("name", "GCMLOG");
            Iload.set_paraData("data", json.toString());
            Iload.setPost().start();
            RareFunction.debug("GCM", "Send Callback");
        }

    }

    public void sendNotification2osV2(final Context context, final Intent intent) {
        AppConfig.CACHE_DIR = getFilesDir();


        final GCM_BOX notifyBox = new GCM_BOX();
        final Bundle bundle = intent.getExtras();
        // The default of 15 sets bits 1, 2, 4 and 8, which turns on lights, sound and vibration
        // when the bundle gives no action.
        int action = 15;
        if (bundle != null) {
            // In debug mode every extra is logged. A key whose value is null would throw here.
            if (AppConfig.DEBUG_MODE) {
                Set<String> set = bundle.keySet();// key
                Iterator<String> ite = set.iterator();
                while (ite.hasNext()) {
                    String key = ite.next();
                    RareFunction.debug(key + "=" + bundle.get(key).toString(), 3);
                }
            }
            notifyBox.title = bundle.getString("iparttitle");
            notifyBox.msg = bundle.getString("ipartmsg");


            if (bundle.containsKey("ps")) {
                try {
                    JSONObject json = new JSONObject(bundle.getString("ps"));
                    if (!json.isNull("n")) {
                        RareFunction.debug("json.getString(\"n\")=" + json.getString("n"), 3);
                        notifyBox.msgType = json.getString("n");
                    } else {
                        RareFunction.debug("json.getString(\"n\")= null", 2);
                    }

                    if (!json.isNull("d")) {
                        notifyBox.key = json.getString("d");
                    }
                    if (!json.isNull("o")) {
                        notifyBox.tno = json.getString("o");
                        // For MOOD and WALL pushes, the profile to load comes from "p" rather than
                        // "o".
                        if ("MOOD".equals(notifyBox.msgType) || "WALL".equals(notifyBox.msgType)) {
                            notifyBox.tno = json.getString("p");
                        }
                        RareFunction.debug("get O:" + notifyBox.tno, 2);
                    }

                    if (!json.isNull("i")) notifyBox.img = json.getString("i");

                    // Only the string "1" marks a relation. Any other value, or none, leaves
                    // isRelation at its default.
                    if (!json.isNull("relation")) notifyBox.isRelation = "1".equals(json.getString("relation"));

                    if (!json.isNull("messages")) {
                        notifyBox.umsg = json.getString("messages");
                        // A message containing the icon placeholder is shown as a fixed localized
                        // string instead.
                        if(notifyBox.umsg.indexOf("[send icon]")>-1){
                            notifyBox.umsg = self.getString(R.string.ipartapp_string00001939);
                        }
                    } else notifyBox.umsg = notifyBox.msg;

                    if (!json.isNull("rno")) notifyBox.rno = json.getString("rno");


                } catch (Exception je) {
                    je.printStackTrace();
                }
            } else {
                RareFunction.debug("No PS", 2);
            }

            // A top-level "img" extra overrides the image given inside "ps".
            if (bundle.containsKey("img")) notifyBox.img = bundle.getString("img");


            try {
                // Bundle.getInt returns 0 for a missing key or a string value. In that case action
                // becomes 0, and no light, sound or vibration bits are set.
                action = bundle.getInt("action");
            } catch (Exception ex) {
                RareFunction.debug("GCM", "Action not num");
            }
        }
        //Profile
        Profile profile = null;
        if (!UserConfig.Load(this.getFilesDir())) {
            UserConfig.Load(this.getCacheDir());
        }
        // A missing or non-numeric rno stays 0, which counts as "any recipient" below.
        int rno =0;
        try{
            rno = Integer.parseInt(notifyBox.rno);
        }catch(Exception e){

        }
        try {
            // The notification is built only when no one is logged in, the push names no
            // recipient, or the recipient is the logged-in user.
            if (UserConfig.UNO == 0 || rno ==0 || UserConfig.UNO == rno) {
                // A non-numeric tno throws here, and the outer catch then drops the whole
                // notification.
                if (notifyBox.tno != null) profile = getProfile(Integer.parseInt(notifyBox.tno), bundle);

                RareFunction.debug("notifyBox.img: " + notifyBox.img, 2);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(self.getApplicationContext());
                // The profile photo is used only when the push itself supplies no image.
                if (profile != null && (notifyBox.img == null || "".equals(notifyBox.img))) {
                    notifyBox.img = profile.img;
                    RareFunction.debug("profile.img: " + notifyBox.img, 3);
                }


                Bitmap bm = null;
                RareFunction.debug("notifyBox.img: " + notifyBox.img, 3);
                if (!(notifyBox.img == null || "".equals(notifyBox.img))) {

                    try {
                        RareFunction.debug("lee GCM", "img:" + notifyBox.img);
                        // If loading the image fails, the app icon is used as the large icon
                        // instead.
                        bm = IpartImageCenterV2.getBitmap(this, notifyBox.img);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bm = ((BitmapDrawable) context.getResources().getDrawable(
                                R.drawable.desktop_icon)).getBitmap();
                    }

                } else {
                    bm = ((BitmapDrawable) context.getResources().getDrawable(
                            R.drawable.desktop_icon)).getBitmap();

                }


                // The expanded-picture and action-button layouts are limited to SDK 15 and above.
                // Older versions fall through to the plain action.
                if (("MOOD".equals(notifyBox.msgType) || "WALL".equals(notifyBox.msgType)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    if (profile != null && profile.mutterPhoto != null) {
                        intent.setAction("MOOD");

                        // Removing the "/-150-" and "/-150c-" path segments requests the photo
                        // without the size marker.
                        Bitmap wallbm = MediaFunction.getBmp(profile.mutterPhoto.replace("/-150-", "").replace("/-150c-",""));
                        RareFunction.debug("mutterPhoto:" + profile.mutterPhoto.replace("/-150c-", "").replace("/-150-",""), 3);

                        if (wallbm != null) {
                            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle(builder);
                            bigPictureStyle.bigPicture(wallbm);
                            bigPictureStyle.setBigContentTitle(notifyBox.title);
                            bigPictureStyle.setSummaryText(notifyBox.msg);
                            builder.setStyle(bigPictureStyle);
                        }

                        // The broadcast goes to GcmActionRecevier with the box attached, and the
                        // action is the message type.
                        Intent Receive = new Intent(this, GcmActionRecevier.class);
                        Receive.putExtra("box", notifyBox);
                        Receive.setAction(notifyBox.msgType);
                        // FLAG_UPDATE_CURRENT with a fixed request code means a later push
                        // replaces the extras held by an earlier notification's PendingIntent.
                        PendingIntent pendingIntentYes = PendingIntent.getBroadcast(this, 12345, Receive, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(pendingIntentYes);
                        // MOOD and WALL use notify_id 1, so a newer one replaces the previous one.
                        notifyBox.notify_id = 1;
                    }
                } else if("MSG".equals(notifyBox.msgType) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                    intent.setAction("MSG");
                    if(notifyBox.isRelation){
                        Intent Receive = new Intent(this, GcmActionRecevier.class);
                        Receive.putExtra("box", notifyBox);
                        Receive.setAction(notifyBox.msgType);
                        int RequestCode=12345;
                        // The two buttons use request codes 12345 and 12346. Distinct codes keep
                        // the reply and the delete PendingIntents from replacing each other.
                        PendingIntent pendingIntentYes = PendingIntent.getBroadcast(this, RequestCode, Receive, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.addAction(R.drawable.popwin_icon_3, self.getString(R.string.ipartapp_string00001788), pendingIntentYes);

                        builder.setContentIntent(pendingIntentYes);
                        Receive = new Intent(this, GcmActionRecevier.class);
                        Receive.putExtra("box", notifyBox);
                        Receive.setAction("DELETE");
                        RequestCode++;
                        pendingIntentYes = PendingIntent.getBroadcast(this, RequestCode, Receive, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.addAction(R.drawable.popwin_icon_5, self.getString(R.string.ipartapp_string00001584), pendingIntentYes);
                    } else{
                        Intent Receive = new Intent(this, GcmActionRecevier.class);
                        Receive.putExtra("box", notifyBox);
                        Receive.setAction("MSG_CHECK");
                        int RequestCode=12345;
                        PendingIntent pendingIntentYes = PendingIntent.getBroadcast(this, RequestCode, Receive, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.addAction(R.drawable.popwin_icon_4, self.getString(R.string.ipartapp_string00002035), pendingIntentYes);

                        Receive = new Intent(this, GcmActionRecevier.class);
                        Receive.putExtra("box", notifyBox);
                        Receive.setAction("DELETE");
                        RequestCode++;
                        pendingIntentYes = PendingIntent.getBroadcast(this, RequestCode, Receive, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.addAction(R.drawable.popwin_icon_5, self.getString(R.string.ipartapp_string00001584), pendingIntentYes);
                    }  } else if("CHAT".equals(notifyBox.msgType) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                    intent.setAction("CHAT");
                    try{
                        if(notifyBox.isRelation){
                            Intent Receive = new Intent(this, GcmActionRecevier.class);
                            Receive.putExtra("box", notifyBox);
                            Receive.setAction(notifyBox.msgType);
                            int RequestCode=12345;
                            PendingIntent pendingIntentYes = PendingIntent.getBroadcast(this, RequestCode, Receive, PendingIntent.FLAG_UPDATE_CURRENT);
                            builder.addAction(R.drawable.popwin_icon_3, self.getString(R.string.ipartapp_string00001788), pendingIntentYes);

                            Receive = new Intent(this, GcmActionRecevier.class);
                            Receive.putExtra("box", notifyBox);
                            Receive.setAction("DELETE");
                            RequestCode++;
                            pendingIntentYes = PendingIntent.getBroadcast(this, RequestCode, Receive, PendingIntent.FLAG_UPDATE_CURRENT);
                            builder.addAction(R.drawable.popwin_icon_5, self.getString(R.string.ipartapp_string00001584), pendingIntentYes);
                        } else{
                            Intent Receive = new Intent(this, GcmActionRecevier.class);
                            Receive.putExtra("box", notifyBox);
                            Receive.setAction("CHAT_CHECK");
                            int RequestCode=12345;
                            PendingIntent pendingIntentYes = PendingIntent.getBroadcast(this, RequestCode, Receive, PendingIntent.FLAG_UPDATE_CURRENT);
                            builder.addAction(R.drawable.popwin_icon_4, self.getString(R.string.ipartapp_string00002035), pendingIntentYes);

                            Receive = new Intent(this, GcmActionRecevier.class);
                            Receive.putExtra("box", notifyBox);
                            Receive.setAction("DELETE");
                            RequestCode++;
                            pendingIntentYes = PendingIntent.getBroadcast(this, RequestCode, Receive, PendingIntent.FLAG_UPDATE_CURRENT);
                            builder.addAction(R.drawable.popwin_icon_5, self.getString(R.string.ipartapp_string00001584), pendingIntentYes);
                        }
                    }catch(Exception ex){
                        Error_log.ipart_ErrProcess(ex);
                    }
                }else if("MEET".equals(notifyBox.msgType) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                    intent.setAction("MEET");
                }
                else {
                    intent.setAction(notifyBox.msgType);
                }


                intent.putExtra("box", notifyBox);

                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instance instead of
                // stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The request code is the current second, with flags 0. A second notification in
                // the same second gets the existing PendingIntent and its older extras.
                PendingIntent contentIntent1 = PendingIntent.getActivity(this, (int) (System.currentTimeMillis() / 1000), intent, 0);
                // This content intent replaces any one set by the type branches above. Only the
                // last setContentIntent call takes effect.
                builder.setContentIntent(contentIntent1);

                // A relation without a loaded profile throws on profile.nickname. The catch then
                // falls back to the push's own title and message.
                if (notifyBox.isRelation) {
                    try {
                        if (profile.nickname != null && !"".equals(profile.nickname)) {

                            builder.setContentTitle(profile.nickname);
                        } else {

                            builder.setContentTitle(notifyBox.title);
                        }
                        builder.setContentText(notifyBox.umsg);
                        builder.setTicker(notifyBox.msg);

                    } catch (Exception e) {
                        builder.setContentTitle(notifyBox.title);
                        builder.setContentText(notifyBox.msg);
                        builder.setTicker(notifyBox.msg);
                    }
                } else {
                    builder.setContentTitle(notifyBox.title);
                    builder.setContentText(notifyBox.msg);
                    builder.setTicker(notifyBox.msg);

                }

                builder.setLargeIcon(bm);
                builder.setWhen(System.currentTimeMillis() + 100);

                // Clicking the notification removes it (auto-cancel).
                builder.setAutoCancel(true);//當click後移除通知


                builder.setSmallIcon(R.drawable.ipart_40x40);

                Notification notification = builder.build();


                // Action bits: 1 is lights, 2 is sound, 4 is vibration.
                if ((action & 1) > 0) builder.setLights(0xFFFF0000, 1000, 300);

                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                RareFunction.debug("notifi action", ":" + action);
                if ((action & 2) > 0) notification.defaults |= Notification.DEFAULT_SOUND;
                if ((action & 4) > 0) notification.defaults |= Notification.DEFAULT_VIBRATE;

                // In debug mode every notification gets a unique id. Otherwise the box's notify_id
                // is reused and the notification is posted when the app is in the background or
                // action bit 0x10 allowed it in the foreground.
                if(AppConfig.DEBUG_MODE) nm.notify("iPart",(int) (System.currentTimeMillis() / 1000)+notify_count++, notification);
                else if(!RareFunction.isAppInTopView(this) || intent.getBooleanExtra("ipart_top_view", false)){
                    // The old notification is cancelled before re-posting under the same tag and
                    // id.
                    nm.cancel("iPart",notifyBox.notify_id);
                    nm.notify("iPart", notifyBox.notify_id, notification);
                }

            } else {
                RareFunction.debug("rno not me", 3);
            }
        } catch (Exception e) {
            Error_log.ipart_ErrProcess(e);
        }

    }

    /**
     * This turns the given intent into a launcher start in a new task, which is required when
     * starting an activity from a service context.
     */
    public void show_TranslucentBox(Context context, Intent i) {
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * This loads a profile from the local database and fetches it from the server when incomplete.
     * uno 0 only logs the push and returns null.
     */
    Profile getProfile(final int uno, final Bundle bundle) {

        Profile profile = null;
        if(uno==0){
            try{
                new LogCollector("推播", (byte) 0, null, null, "推播內容:"+bundle.toString());
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else{
            try {
                iPartDB db = new iPartDB(self);

                profile = new Profile(uno);

                profile.Load(db);
                // The server fetch needs the stored cookies. Without them, the partial local
                // profile is kept.
                if (!(profile.isDataPerfect())) {
                    IpartHttp IHPC = new IpartHttp();

                    if (UserConfig.m_cookieStore == null) {
                        RareFunction.debug("COOKIE NULL", 4);

                    } else {
                        IHPC.setCookie(UserConfig.m_cookieStore);

                        IpartHttpResult IHR = IHPC.doGet(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN_MOBILEAPI + "/api/apps/gt3/user?" + uno);

                        // Only HTTP 200 or 201 replaces the local profile with the parsed
                        // response.
                        if (IHR.getState_code() == HttpURLConnection.HTTP_OK || IHR.getState_code() == HttpURLConnection.HTTP_CREATED) {
                            ProfileInfoV2 Iar = (new Gson()).fromJson(IHR.getResult_str(), new TypeToken<ProfileInfoV2>(){}.getType());
                            profile = CommonFunction.parseProfile(self,Iar);
                        }
                    }
                }
                profile.LoadPhoto(db);
                db.close();
            } catch (Exception e) {
                Error_log.ipart_ErrProcess(e);
            }
        }
        return profile;

    }

    public void show_TranslucentBox(Context context, Bundle bundle) {

        Intent show = new Intent(context, Translucent.class);
        show.setAction(Intent.ACTION_MAIN);
        show.addCategory(Intent.CATEGORY_LAUNCHER);
        show.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        show.putExtras(bundle);
        context.startActivity(show);
    }

    /**
     * This sets LED, sound and vibration from the bit mask and returns whether bit 1 enabled the
     * LED. Assigning flags replaces any flags set earlier.
     */
    public boolean setNotificationState(Notification notification, int binaryNum) {
        boolean toEnableLED = false;
        if ((binaryNum & 1) > 0) {

            notification.ledARGB = 0xFFFF0000;
            notification.ledOnMS = 1000;
            notification.ledOffMS = 300;
            notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
            if ((binaryNum & 2) > 0) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            if ((binaryNum & 4) > 0) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            toEnableLED = true;
        } else {//Disable
            if (AppConfig.DEBUG_MODE) {
                RareFunction.ToastMsg(self, "Your Notification is close.");
            }
            toEnableLED = false;
        }
        return toEnableLED;
    }

    private void SystemNotic(Bundle bundle) {
        // With an empty title or message, the bundle is only reported to the server and no
        // notification is shown. A missing key throws, and the caller catches it.
        if (bundle.getString("iparttitle").equals("") || bundle.getString("ipartmsg").equals("")) {
            JSONObject json = new JSONObject();
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                try {
                    json.put(key, bundle.get(key));
                } catch (JSONException e) {
                    // Json object error
                }
            }
            RareFunction.debug("lee notice", json.toString());
            HttpLoader Iload = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/error_report/SystemNotice.php?", handler, 1, -1);
            Iload.set_paraData("content", json.toString());
            Iload.setPost().start();

        } else {
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notifyIntent = new Intent(this, MainActivity.class);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent intent = PendingIntent.getActivity(this, 0,
                    notifyIntent, 0);

            androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.desktop_icon)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(bundle.getString("iparttitle"))
                    .setContentText(bundle.getString("ipartmsg"));
            Notification notification = builder.build();
            // Fixed id 0, so each system notice replaces the previous one.
            notificationManager.notify(0, notification);
            JSONObject json = new JSONObject();
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                try {
                    json.put(key, bundle.get(key));
                } catch (JSONException e) {
                    // Json object error
                }
            }
            RareFunction.debug("lee notice", json.toString());

            HttpLoader Iload = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/error_report/SystemNotice.php?", handler, 1, -1);
            Iload.set_paraData("content", json.toString());
            Iload.setPost().start();
            // The system notice is also opened as an activity. NEW_TASK is required when starting
            // it from a service.
            Intent intent1 = new Intent(this, GCMActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("iparttitle", bundle.getString("iparttitle"));
            intent1.putExtra("ipartmsg", bundle.getString("ipartmsg"));
            startActivity(intent1);
        }
    }

}

package com.privofen.android.receiver.fcm;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.navigation.PushNotificationHelper;
import app.thread.HttpRequest;

/**
 * Handles FCM token refresh and incoming data messages.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static void requestToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> handleTokenResult(task));
    }

    // Stores the token and, when no user is logged in, registers it with the server.
    private static void handleTokenResult(Task task) {
        // getResult() is only read after a successful task; a failed task or empty token leaves
        // the stored token unchanged.
        if (!task.isSuccessful() || StringUtils.isEmpty((String) task.getResult())) {
            return;
        }

        String fcmToken = (String) task.getResult();
        if (StringUtils.isEmpty(fcmToken)) {
            return;
        }

        AppPreferences.getInstance().setFcmToken(fcmToken);

        // Logged-in users skip the anonymous init call; only logged-out devices register the token
        // here.
        if (UserSession.getInstance().isLoggedIn()) {
            return;
        }

        String imei = DeviceInfo2.getDeviceId();
        String language = DeviceInfo2.getLocale();
        int versionNumber = 1359;
        // Request signature: the md5 of the four sent values joined by "|", in the same order;
        // changing any value or the order changes the token.
        String sogou = CommonUtils.md5(imei + "|" + language + "|" + fcmToken + "|" + versionNumber);
        new HttpRequest(ServerUrls.PROTOCOL + ServerUrls.DOMAIN + "/api/apps/public/user/init.php?", null,
                55).putString("imei", imei).putString("lang", language).putString("push_token", fcmToken).putInt("vn", versionNumber).putString
                ("token", sogou).prepare().start();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a data payload are ignored.
        if (remoteMessage.getData().isEmpty()) {
            return;
        }

        PushNotificationHelper.onFirebaseMessageReceived(getApplicationContext(), remoteMessage.getData());
    }

    @Override
    public void onNewToken(String newToken) {
        // Only stored locally; a refreshed token is not sent to the server here.
        AppPreferences.getInstance().setFcmToken(newToken);
    }
}

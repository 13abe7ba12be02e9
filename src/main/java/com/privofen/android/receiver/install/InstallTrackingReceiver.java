package com.privofen.android.receiver.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privofen.android.receiver.fcm.MyFirebaseMessagingService;
import com.privofen.android.util.StringUtils;

/**
 * <pre>
 *     com.android.vending.INSTALL_REFERRER
 * </pre>
 */
public class InstallTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Only the Play Store install-referrer broadcast triggers this; the action is compared
        // ignoring case and a null intent is ignored.
        if (intent == null || !StringUtils.equalsIgnoreCaseSafe(intent.getAction(), "com.android.vending" +
                ".INSTALL_REFERRER")) {
            return;
        }

        // Gets the FCM token at install time so a logged-out device can register it with the
        // server.
        MyFirebaseMessagingService.requestToken();
    }
}

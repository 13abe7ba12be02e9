/*
 * Forwards each received broadcast unchanged except for its explicit target, then marks the
 * broadcast as handled.
 */
package com.privofen.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Receives a GCM message and hands it to GCMIntentService while holding a partial wake lock;
 * the service releases it with completeWakefulIntent when its work is done.
 */
public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An explicit component makes the intent go to this package's GCMIntentService.
        ComponentName comp = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
        // RESULT_OK marks the ordered broadcast as handled by this receiver.
        setResultCode(android.app.Activity.RESULT_OK);
    }
}

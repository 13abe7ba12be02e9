// Stand-in for Google Analytics v4 (com.google.android.gms.analytics): not the real SDK; only what
// the app calls. Nothing is sent anywhere: the install campaign's referrer is written to logcat.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.hasExtra("referrer")) {
            Log.i("GAv4", "campaign referrer: " + intent.getStringExtra("referrer"));
        }
    }
}

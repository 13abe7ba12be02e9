// Stand-in for Google Analytics v4 (com.google.android.gms.analytics): not the real SDK; only what
// the app calls. A hit is written to logcat with the tracker's screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.d("GoogleAnalytics", trackingId + " screen=" + screenName + " " + hit);
    }
}

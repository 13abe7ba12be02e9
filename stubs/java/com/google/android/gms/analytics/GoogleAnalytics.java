// Stand-in for Google Analytics v4 (com.google.android.gms.analytics): not the real SDK; only what
// the app calls. Nothing is sent anywhere: trackers write their hits to logcat.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();
    private boolean dryRun = false;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public boolean isDryRunEnabled() {
        return dryRun;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}

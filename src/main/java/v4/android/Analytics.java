/*
 * Keeps one instance built on the application context, so the Context passed in is held only
 * through its application context. Event tokens go to AnalyticsManager, while named events, screen
 * views and the referrer go to Firebase Analytics. Event names are cleaned by toEventName first.
 */
package v4.android;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.base3.AnalyticsManager;

/**
 * The v4 screens' analytics: event tokens go to AnalyticsManager (Adjust), named events, screens
 * and the install referrer to Firebase Analytics.
 */
public class Analytics {

    private static Analytics instance;

    private final Context appContext;

    private Analytics(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is kept; later calls' contexts are ignored.
     */
    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics(context);
        }
        return instance;
    }

    /** An Adjust event token. */
    public void trackEvent(String eventToken) {
        AnalyticsManager.getInstance(appContext).trackEvent(eventToken);
    }

    /** A gift's own event token. */
    public void trackGift(String giftToken) {
        trackEvent(giftToken);
    }

    public void logEvent(String eventName) {
        FirebaseAnalytics.getInstance(appContext).logEvent(toEventName(eventName), null);
    }

    public void sendEvent(String eventName) {
        logEvent(eventName);
    }

    public void sendCustomEvent(String eventName) {
        logEvent(eventName);
    }

    public void trackScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // A screen is logged as a SCREEN_VIEW event that carries the name as its SCREEN_NAME
        // parameter.
        FirebaseAnalytics.getInstance(appContext).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public void setReferrer(String referrer) {
        FirebaseAnalytics.getInstance(appContext).setUserProperty("referrer", referrer);
    }

    /** Firebase event names take letters, digits and underscores only. */
    private static String toEventName(String name) {
        // Trims first, then turns every other character into an underscore: " gift sent! " becomes
        // "gift_sent_", and null becomes an empty name.
        return name == null ? "" : name.trim().replaceAll("[^A-Za-z0-9_]", "_");
    }
}

// Stand-in for Fabric Crashlytics (com.crashlytics.android): not the real SDK; only what the app
// calls. Nothing is sent anywhere: log lines, exceptions and keys go to logcat.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, key + "=" + value);
    }

    public static void setUserIdentifier(String identifier) {
        Log.d(TAG, "user id=" + identifier);
    }

    public static void setUserName(String name) {
        Log.d(TAG, "user name=" + name);
    }

    public static void setUserEmail(String email) {
        Log.d(TAG, "user email=" + email);
    }
}

/*
 * Opens the store listing for this app's own package name. It tries the market: scheme first, and
 * if no activity handles that, opens the web page for the same listing.
 */
package com.privofen.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Sends the user to the app's store page to install the newer version.
 */
public abstract class AppUpdateUtils {

    public static void startUpdate(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a Context that is not an Activity, such as the application context, start
        // the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If the web fallback also finds no handler, its ActivityNotFoundException is not
            // caught here and reaches the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a store app the page opens in the browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

/*
 * Reports whether the active network is a connected mobile one, and records in a static flag that
 * a check has been made.
 */
package com.privofen.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {
    public static boolean connectionChecked = false;

    private static NetworkInfo getActiveNetwork(Context context) {
        NetworkInfo activeNetwork = null;
        // Set on every lookup, before the service call, so it reads true even if the query then
        // fails.
        connectionChecked = true;
        ConnectivityManager connectivityManager =  ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork;
    }

    public static boolean isMobileConnected(Context context){
        NetworkInfo networkInfo = getActiveNetwork(context);
        // No active network, a network not yet connected, or Wi‑Fi and other types all give false.
        return (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }

}

/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.utils;

import android.content.Context;

public class TransportContextUtils {
    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }
}

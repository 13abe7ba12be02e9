/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.utils;

import android.util.Log;

public class DebugHelper {
    public static void dumpJavaThreadStack(Thread thread, String tag, boolean withName, boolean toLog) {
        StringBuilder sb = new StringBuilder(withName ? thread.getName() + "\n" : "");
        for (StackTraceElement e : thread.getStackTrace()) {
            sb.append("  at ").append(e).append('\n');
        }
        if (toLog) {
            Log.w(tag, sb.toString());
        }
    }
}

// Stand-in for the APM crash/monitoring SDK (com.apm.lite): not the real SDK; its log and process
// helpers under plain names.
package com.apm.lite.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

public final class ApmLog {

    private static final String TAG = "ApmLite";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, "error", t);
    }

    /** True when this is the app's main process. */
    public static boolean isMainProcess(Context context) {
        if (context == null) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}

/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.utils;

import android.util.Log;

/** The SDK's log: everything goes to logcat; an installed filter also receives each line. */
public class AVLog {

    public interface ILogFilter {
        void print(int priority, String tag, String log, Throwable tr);

        void print(int priority, String module, String tag, String log, Throwable tr);

        default void printJson(int priority, String module, String tag, String log, Throwable tr) {
            a_2.a(this, priority, module, tag, log, tr);
        }
    }

    private static volatile ILogFilter sFilter;
    private static boolean sUsingLogSDK;

    public static void setupLogIODevice(ILogFilter filter) {
        sFilter = filter;
    }

    public static void setUsingLogSDK(boolean using) {
        sUsingLogSDK = using;
    }

    public static void initLogFile(android.content.Context context, long maxSize) {
    }

    public static void disableLogFile(boolean disable) {
    }

    public static void logToConsole(int priority, String tag, String log, Throwable tr) {
        Log.println(priority, String.valueOf(tag), tr == null ? String.valueOf(log) : log + "\n" + Log.getStackTraceString(tr));
    }

    private static void out(int priority, String tag, String log, Throwable tr) {
        ILogFilter filter = sFilter;
        if (filter != null) {
            filter.print(priority, tag, log, tr);
        } else {
            logToConsole(priority, tag, log, tr);
        }
    }

    public static void d(String tag, String log) {
        out(Log.DEBUG, tag, log, null);
    }

    public static void iod(String tag, String log) {
        out(Log.DEBUG, tag, log, null);
    }

    public static void ioi(String tag, String log) {
        out(Log.INFO, tag, log, null);
    }

    public static void iow(String tag, String log) {
        out(Log.WARN, tag, log, null);
    }

    public static void iow(String tag, String log, Throwable tr) {
        out(Log.WARN, tag, log, tr);
    }

    public static void ioe(String tag, String log) {
        out(Log.ERROR, tag, log, null);
    }

    public static void ioe(String tag, String log, Throwable tr) {
        out(Log.ERROR, tag, log, tr);
    }

    public static void logKibana(int priority, String tag, String log, Throwable tr) {
        out(priority, tag, log, tr);
    }

    /** Rate-limited log: the key/interval pair only bounds how often the real SDK prints. */
    public static void logToIODevice2(int priority, String tag, String log, Throwable tr, String key, int intervalMs) {
        out(priority, tag, log, tr);
    }

    public static void logToIODevice2(int priority, String tag, String log, Throwable tr, int key, int intervalMs) {
        out(priority, tag, log, tr);
    }
}

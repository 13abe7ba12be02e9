/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.utils;

/** The SDK's log-upload service; this stand-in never starts it (init answers false). */
public class VolcBaseLog {
    public static boolean init(String logPath, int maxLogSizeM, int singleLogSizeM, long logExpireTimeS, int enableThreadLoop,
                               int enableStdout, int enableLogFile, int logLevel, int intervalMs, String queryUrl, String deviceId) {
        return false;
    }

    public static void setHttpTimeout(int timeoutMs) {
    }

    public static void setHttpUploadFileTimeout(int timeoutMs) {
    }

    public static void setLogLevel(int level) {
    }
}

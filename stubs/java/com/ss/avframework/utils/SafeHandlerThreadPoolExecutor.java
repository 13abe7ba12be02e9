/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.utils;

/** Hands out handler threads; this stand-in makes a new one per lock and quits it on unlock. */
public class SafeHandlerThreadPoolExecutor {

    public static void setThreadPoolMode(boolean enable, boolean usingNativeThread, long aliveTimeMs, String crashLooperWhiteList, boolean checkLeakWhenRef0) {
    }

    public static SafeHandlerThread lockThread(String name) {
        return new SafeHandlerThread(name);
    }

    public static SafeHandlerThread lockGLThread(String name) {
        return new SafeHandlerThread(name);
    }

    public static void unlockThread(SafeHandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}

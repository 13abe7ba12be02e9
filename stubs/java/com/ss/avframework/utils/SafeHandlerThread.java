/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class SafeHandlerThread extends HandlerThread {
    private Handler handler;

    public SafeHandlerThread(String name) {
        super(name);
    }

    public synchronized Handler getHandler() {
        if (handler == null && getLooper() != null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }
}

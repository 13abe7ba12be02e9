/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.opengl;

import android.os.Handler;
import android.os.HandlerThread;

/** A thread that would own a GL context; here a plain looper thread. */
public class GLThread extends HandlerThread {
    private Handler handler;

    public GLThread(String name) {
        super(name);
    }

    public synchronized Handler getHandler() {
        if (handler == null && getLooper() != null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }
}

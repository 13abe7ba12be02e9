/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.opengl;

import android.opengl.EGLContext;

/** The SDK's shared GL context keeper: no GL runs here, so it only remembers what it is given. */
public class GLThreadManager {
    private static EGLContext sharedContext;
    private static int glVersion = 2;
    private static boolean forceFinish;

    public static void setSharedEGLContext(EGLContext context) {
        sharedContext = context;
    }

    public static EGLContext getEGLContext() {
        return sharedContext;
    }

    public static void setGLVersion(int version) {
        glVersion = version;
    }

    public static void enableForceGLFinish(boolean enable) {
        forceFinish = enable;
    }

    public static boolean isNeedFinish() {
        return forceFinish;
    }

    public static void enableForceGLFence(boolean enable, boolean clientWait) {
    }

    public static void addRefWithEnableAutoGlRecycler(boolean enable) {
    }

    public static void dispose() {
        sharedContext = null;
    }
}

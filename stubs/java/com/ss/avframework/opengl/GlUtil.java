/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.opengl;

/** GL error check; no GL runs here, so there is never an error. */
public class GlUtil {
    public static void checkNoGLES2Error(String msg) {
    }
}

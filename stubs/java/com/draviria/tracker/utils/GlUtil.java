/* Stand-in for the sticker/filter tracker engine (com.draviria.tracker): not the real engine; only the members the app's code uses. */
package com.draviria.tracker.utils;

/** GL error check; no GL runs here, so there is never an error to report. */
public class GlUtil {
    public static void checkGlError(String op) {
    }
}

/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.utils;

public class MiscUtils {
    /**
     * Picks the capture size closest to the wanted one while keeping the capture's aspect ratio;
     * writes it to out and answers whether one was found.
     */
    public static boolean chooseBestResolution(int capWidth, int capHeight, int width, int height, int[] out) {
        if (capWidth <= 0 || capHeight <= 0 || width <= 0 || height <= 0 || out == null || out.length < 2) {
            return false;
        }
        float scale = Math.min(1f, Math.max((float) width / capWidth, (float) height / capHeight));
        out[0] = Math.round(capWidth * scale) & ~1;
        out[1] = Math.round(capHeight * scale) & ~1;
        return true;
    }
}

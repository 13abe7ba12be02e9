/*
 * Hands out one shared Paint, reset and set up again on each call.
 */
package com.privofen.android.util;

import android.graphics.Paint;

public abstract class PaintUtils {
    private static  Paint sharedPaint;
    public static Paint obtainPaint(int textSize, Paint.Align align, int color) {
        if (sharedPaint == null) {
            sharedPaint = new Paint();
        }
        // reset clears whatever the previous caller set, such as stroke or typeface. Every caller
        // gets the same object, so a Paint kept across another obtainPaint call takes on the new
        // settings.
        sharedPaint.reset();
        sharedPaint.setAntiAlias(true);
        sharedPaint.setTextSize(textSize);
        // A null align keeps the default alignment that reset restores.
        if (align != null) {
            sharedPaint.setTextAlign(align);
        }
        sharedPaint.setColor(color);
        return sharedPaint;
    }
}

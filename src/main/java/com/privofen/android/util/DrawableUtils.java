/*
 * Builds a filled rectangle GradientDrawable whose corner radius, given in dp, is converted to
 * pixels by DensityUtil.dpToPx.
 */
package com.privofen.android.util;

import android.graphics.drawable.GradientDrawable;

import decoration.DensityUtil;

public abstract class DrawableUtils {
    public static GradientDrawable createRoundedDrawable(int radius, int color)
    {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(DensityUtil.dpToPx(radius));
        d.setColor(color);
        return d;
    }
}

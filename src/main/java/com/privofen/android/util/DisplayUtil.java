/*
 * Converts dp to pixels using the given Context's display metrics, reports the screen width in
 * pixels, and loads a circle-cropped image with Glide. Several methods are only alternate names
 * for the same dp conversion or width lookup.
 */
package com.privofen.android.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Screen size and dp conversions with a Context's display metrics.
 */
public abstract class DisplayUtil {

    /**
     * Returns the unrounded pixel value, dp times density; for example, 4.5 dp at density 2.0
     * gives 9.0.
     */
    public static float convertDpToPixel(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Rounds to the nearest whole pixel; for example, 1.3 dp at density 3.0 gives 3.9, which
     * rounds to 4.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(convertDpToPixel(context, dp));
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int convertDpToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Gives the width in pixels as the Context's resources currently report it.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    /**
     * Loads the picture at url into the view, cropped to a circle.
     */
    public static void loadCircle(Context context, String url, ImageView imageView) {
        // The request is tied to the given Context through Glide.with, and circleCropTransform
        // crops the loaded picture to a circle before it is set on the view.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}

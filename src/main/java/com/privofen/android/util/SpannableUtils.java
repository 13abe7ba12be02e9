/*
 * Builds styled text for TextViews. An icon is a one-character SpannableString carrying a
 * CachedImageSpan, and coloured text gets colour and absolute size spans. The builders join icons
 * and labels in a fixed order, with icons first. Sizes in dp go through dpToPx, which uses the
 * system display metrics rather than a Context's.
 */
package com.privofen.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import widget.CachedImageSpan;

public abstract class SpannableUtils {
    public static int dpToPx(int dp) {
        // The float result is truncated by the int cast, so 1.5 dp on a 1.5x screen gives 2, but 1
        // dp at 1.75x gives 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static Spannable resourceIcon(Context context, int resId) {
        // A non-breaking space gives the image span exactly one character to replace, and keeps a
        // line break from separating the icon from the text next to it.
        SpannableString s = new SpannableString("\u00A0"); // space
        CachedImageSpan span = new CachedImageSpan(context, resId);
        s.setSpan(span, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static Spannable roundedResourceIcon(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Copies the decoded resource into a mutable ARGB_8888 bitmap so the overlay can be drawn
        // onto it.
        Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(dpToPx(10));
        d.setColor(Color.parseColor("#4D000000"));
        // The overlay is inset 1 dp on each side and drawn over the image with 10 dp corners,
        // using the parsed #4D000000 colour.
        d.setBounds(dpToPx(1), dpToPx(1), canvasBitmap.getWidth() - dpToPx(1), canvasBitmap.getHeight() - dpToPx(1));
        d.draw(canvas);

        SpannableString s = new SpannableString("\u00A0"); // space
        CachedImageSpan span = new CachedImageSpan(context, canvasBitmap);
        s.setSpan(span, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static Spannable bitmapIcon(Context context, Bitmap bitmap) {
        SpannableString s = new SpannableString("\u00A0"); // space
        CachedImageSpan span = new CachedImageSpan(context, bitmap);
        s.setSpan(span, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static Spannable coloredText(int color, int size, String text) {
        Spannable s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), 0, text.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan takes pixels here, so size is treated as dp and converted first.
        s.setSpan(new AbsoluteSizeSpan(dpToPx(size)), 0, text.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Returns the icon only when birthday, parsed as yyyyMMdd, falls on today's day and month,
     * whatever the year; otherwise it returns null. "" and "0" skip parsing. Parse failures are
     * printed and also give null. Example: "19900315" gives the icon on any March 15.
     */
    public static Spannable todayBadge(Context context, String birthday, int resId) {
        if (!"".equals(birthday) && !"0".equals(birthday)) {
            try {
                Date date = new SimpleDateFormat("yyyyMMdd").parse(birthday);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                Calendar today = Calendar.getInstance();
                today.setTime(new Date());

                if (calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH) &&
                    calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {

                    Spannable icon = resourceIcon(context,resId);

                    return icon;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static SpannableStringBuilder buildLabeledSpan(Context context,
                                                          int iconResId1,
                                                          int iconResId2,
                                                          int textColor1,
                                                          int textSize1,
                                                          String text1,
                                                          int textColor2,
                                                          int textSize2,
                                                          String text2) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A resource id of 0 means no icon, so that slot is skipped.
        if (iconResId1 != 0) {
            Spannable professionIcon = resourceIcon(context, iconResId1);
            builder.append(professionIcon);
        }
        if (iconResId2 != 0) {
            Spannable birthdayIcon = resourceIcon(context, iconResId2);
            builder.append(birthdayIcon);
        }
        if (text1 != null) {
            // A leading space is added so the text does not touch the icon or the text before it;
            // null text is skipped.
            builder.append(coloredText(textColor1, textSize1, " " + text1)); // add space
        }
        if (text2 != null) {
            builder.append(coloredText(textColor2, textSize2, " " + text2)); // add space
        }
        return builder;
    }

    public static SpannableStringBuilder buildIconPair(Context context, int iconResId1, int iconResId2) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (iconResId1 != 0) {
            Spannable icon1 = resourceIcon(context, iconResId1);
            builder.append(icon1);
        }
        if (iconResId2 != 0) {
            Spannable icon2 = resourceIcon(context, iconResId2);
            builder.append(icon2);
        }
        return builder;
    }
}

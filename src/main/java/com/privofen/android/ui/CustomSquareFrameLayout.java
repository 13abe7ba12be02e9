package com.privofen.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Frame layout that keeps its measured width and height equal.
 */
public class CustomSquareFrameLayout extends FrameLayout {

    public CustomSquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both sizes zero means no size was given, so the children are measured first and the
        // smaller measured side is used.
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        } else {
            int sizeWidthMeasureSpec;
            // If only one side is zero, the other side is used, so a 0 x 300 spec gives 300 x 300
            // rather than collapsing.
            if (width == 0 || height == 0) {
                sizeWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(width, height), MeasureSpec.EXACTLY);
            } else {
                // With both sides known, the smaller one wins: 400 x 300 gives 300 x 300.
                sizeWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(width, height), MeasureSpec.EXACTLY);
            }
            super.onMeasure(sizeWidthMeasureSpec, sizeWidthMeasureSpec);
        }
    }
}

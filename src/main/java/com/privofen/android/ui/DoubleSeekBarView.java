package com.privofen.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import com.privofen.android.util.PaintUtils;

/**
 * Range slider with a min and a max thumb; values map linearly across the bar width between the
 * side margins.
 */
public class DoubleSeekBarView extends View {

    public interface Listener {
        void onMinValueChanged(int value);
        void onMaxValueChanged(int value);
        void onRangeSelected(int minValue, int maxValue);
    }

    private int bigRadiusPointColor;
    private float bigRadiusSize;
    private int bottomSeekBarColor;
    private float downX;
    private Listener listener;
    private boolean lastFocusMinPoint;
    private int maxUnit;
    private int maxValue;
    private boolean maxValueSet;
    private int minMaxUnitColor;
    private int minUnit;
    private int minValue;
    private boolean oneValuePoint;
    private float seekBarMaxX;
    private float seekBarMinX;
    private int smallRadiusPointColor;
    private float smallRadiusSize;
    private boolean touchMaxPoint;
    private boolean touchMinPoint;
    private int topSeekBarColor;
    private int totalUnit;
    private int unitColor;
    private String unitQuantifierString = "";
    private String unitString;
    private int unitTextSize;

    public DoubleSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateMaxValue() {
        // The integer difference is divided as float because the width is float: 100 units over
        // 500 px gives 0.2 per pixel.
        float valuePerPixel = (getTotalUnit() - getMinUnit()) / getSeekBarWidth();
        float running = getMinUnit() + valuePerPixel * getSeekBarMaxX();
        // The listener hears only about changes to the rounded value, not about every pixel moved.
        if (getMaxValue() == Math.round(running)) {
            return;
        }
        setMaxValue(Math.round(running));
        Listener listener = this.listener;
        if (listener != null) {
            listener.onMaxValueChanged(Math.round(running));
        }
    }

    private void updateMinValue() {
        float valuePerPixel = (getTotalUnit() - getMinUnit()) / getSeekBarWidth();
        float running = getMinUnit() + valuePerPixel * getSeekBarMinX();
        if (getMinValue() == Math.round(running)) {
            return;
        }
        setMinValue(Math.round(running));
        Listener listener = this.listener;
        if (listener != null) {
            listener.onMinValueChanged(Math.round(running));
        }
    }

    private float getSeekBarWidth() {
        return ((float) getMeasuredWidth()) - (getLeftRightSpacingWidth() * 2.0f);
    }

    private void drawBottomSeekBar(Canvas canvas) {
        canvas.drawRect(getLeftRightSpacingWidth(), getHalfHeight() - getSeekBarHeightSize(), getWidth() - getLeftRightSpacingWidth(), getHalfHeight() + getSeekBarHeightSize(), PaintUtils.obtainPaint(0, null, getBottomSeekBarColor()));
    }

    private void drawValueText(Canvas canvas) {
        float startX = ((float) getWidth()) - getUnitLeftRightWidthSpacing();
        float startY = getHalfHeight() - getUnitTextHeightSpacing();
        String quantifierString = "";
        // At the top of the range a "+" follows the value, e.g. "100+".
        if (getMaxValue() == getMaxUnit()) {
            quantifierString = "+";
        }
        canvas.drawText(isOneValuePoint()
            ? (getMaxValue() + quantifierString + unitQuantifierString)
            : (getMinValue() + " - " + getMaxValue() + quantifierString + unitQuantifierString),
            startX,
            startY,
            PaintUtils.obtainPaint(getUnitTextSize(),
        Paint.Align.RIGHT,getUnitColor()));
    }

    private void drawMaxPoint(Canvas canvas) {
        float startX = getLeftRightSpacingWidth() + getSeekBarMaxX();
        float startY = getHalfHeight();
        canvas.drawCircle(startX, startY, getSmallRadiusSize(), PaintUtils.obtainPaint(0, null, getSmallRadiusPointColor()));
        canvas.drawCircle(startX, startY, getBigRadiusSize(), PaintUtils.obtainPaint(0, null, getBigRadiusPointColor()));
    }

    private void drawMinPoint(Canvas canvas) {
        if (isOneValuePoint()) {
            return;
        }
        float startX = getLeftRightSpacingWidth() + getSeekBarMinX();
        float startY = getHalfHeight();
        canvas.drawCircle(startX, startY, getSmallRadiusSize(), PaintUtils.obtainPaint(0, null, getSmallRadiusPointColor()));
        canvas.drawCircle(startX, startY, getBigRadiusSize(), PaintUtils.obtainPaint(0, null, getBigRadiusPointColor()));
    }

    private float getBigRadiusSize() {
        if (bigRadiusSize == 0.0f) {
            return 24.0f;
        }
        return bigRadiusSize;
    }

    private float getDownX() {
        return downX;
    }

    private float getHalfHeight() {
        // The bar sits two thirds down the view, leaving room above for the text.
        return ((float) getHeight()) / 1.5f;
    }

    private float getLeftRightSpacingWidth() {
        return dipToPx(28);
    }

    private float getSeekBarHeightSize() {
        return dipToPx(2);
    }

    private float getSeekBarMaxX() {
        return seekBarMaxX;
    }

    private float getSeekBarMinX() {
        return seekBarMinX;
    }

    private float getSmallRadiusSize() {
        if (smallRadiusSize == 0.0f) {
            return 24.0f;
        }
        return smallRadiusSize;
    }

    private float getUnitLeftRightWidthSpacing() {
        return dipToPx(16);
    }

    private float getUnitTextHeightSpacing() {
        return dipToPx(32);
    }

    private int getUnitTextSize() {
        if (unitTextSize == 0) {
            return (int) dipToPx(20);
        }
        return unitTextSize;
    }

    private void drawTopSeekBar(Canvas canvas) {
        canvas.drawRect(getLeftRightSpacingWidth() + getSeekBarMinX(), getHalfHeight() - getSeekBarHeightSize(), getLeftRightSpacingWidth() + getSeekBarMaxX(), getHalfHeight() + getSeekBarHeightSize(), PaintUtils.obtainPaint(0, null, getTopSeekBarColor()));
    }

    private void drawUnitString(Canvas canvas) {
        float startX = getUnitLeftRightWidthSpacing();
        float startY = getHalfHeight() - getUnitTextHeightSpacing();
        canvas.drawText(getUnitString(), startX, startY, PaintUtils.obtainPaint(getUnitTextSize(), Paint.Align.LEFT, getUnitColor()));
    }

    /**
     * Converts density-independent pixels to pixels for the current screen density.
     */
    private float dipToPx(int dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dipValue, getResources().getDisplayMetrics());
    }

    private boolean isEmptyText(String str) {
        return str == null || str.length() == 0;
    }

    private boolean isTouchMaxPoint() {
        return touchMaxPoint;
    }

    private boolean isTouchOnMaxPoint(float x, float y) {
        // Hit box is the thumb radius plus 12dp on each side, so a thumb can be picked up without
        // an exact touch.
        float tolerance = dipToPx(12);
        float l = (getLeftRightSpacingWidth() + getSeekBarMaxX()) - getBigRadiusSize() - tolerance;
        float t = (getHalfHeight() - getBigRadiusSize()) - tolerance;
        float r = (getLeftRightSpacingWidth() + getSeekBarMaxX()) + getBigRadiusSize() + tolerance;
        float b = (getHalfHeight() + getBigRadiusSize()) + tolerance;
        
        return x >= l && y >= t && x <= r && y <= b;
    }

    private boolean isTouchMinPoint() {
        return touchMinPoint;
    }

    private boolean isTouchOnMinPoint(float x, float y) {
        float tolerance = dipToPx(12);
        float l = (getLeftRightSpacingWidth() + getSeekBarMinX()) - getBigRadiusSize() - tolerance;
        float t = (getHalfHeight() - getBigRadiusSize()) - tolerance;
        float r = (getLeftRightSpacingWidth() + getSeekBarMinX()) + getBigRadiusSize() + tolerance;
        float b = (getHalfHeight() + getBigRadiusSize()) + tolerance;
        
        return x >= l && y >= t && x <= r && y <= b;
    }

    private void onTouchDown(float x, float y) {
        boolean isTouchMinPoint = isTouchOnMinPoint(x, y);
        boolean isTouchMaxPoint = isTouchOnMaxPoint(x, y);
        if (isTouchMinPoint || isTouchMaxPoint) {
            // When the thumbs overlap, a thumb pinned at an end cannot move outward, so the other
            // one is picked; otherwise the last thumb used wins.
            if (isTouchMinPoint && isTouchMaxPoint) {
                if (getMinValue() == getMinUnit() && getMinValue() == getMaxValue()) {
                    selectMaxPoint(x);
                } else if (getMaxValue() == getMaxUnit() && getMaxValue() == getMinValue()) {
                    selectMinPoint(x);
                } else if (isLastFocusMinPoint()) {
                    selectMinPoint(x);
                } else {
                    selectMaxPoint(x);
                }
            } else if (isTouchMinPoint) {
                selectMinPoint(x);
            } else if (isTouchMaxPoint) {
                selectMaxPoint(x);
            }
        }
    }

    private void selectMaxPoint(float x) {
        // Stops a scrolling parent from taking over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Stores the finger offset from the thumb, so the thumb does not jump to the finger while
        // dragging.
        setDownX(x - getSeekBarMaxX());
        setLastFocusMinPoint(false);
        setTouchMaxPoint(true);
    }

    private void setDownX(float value) {
        downX = value;
    }

    private void setSeekBarMaxX(float value) {
        seekBarMaxX = value;
    }

    private void setSeekBarMinX(float value) {
        seekBarMinX = value;
    }

    private void setTouchMaxPoint(boolean value) {
        touchMaxPoint = value;
    }

    private void setTouchMinPoint(boolean value) {
        touchMinPoint = value;
    }

    private void moveMaxPoint(float downX, float moveX) {
        if (!isTouchMaxPoint()) {
            return;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        float x = moveX - downX;
        if (x >= getSeekBarWidth()) {
            x = getSeekBarWidth();
        }
        // The max thumb cannot pass the min thumb; pushing past it hands the drag to the min
        // thumb, except in single-value mode where there is no min thumb.
        if (x <= getSeekBarMinX()) {
            x = getSeekBarMinX();
            if (!isOneValuePoint()) {
                setTouchMinPoint(true);
                setTouchMaxPoint(false);
            }
        }
        setSeekBarMaxX(x);
        updateMaxValue();
        invalidate();
    }

    private void selectMinPoint(float x) {
        if (isOneValuePoint()) {
            return;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        setDownX(x - getSeekBarMinX());
        setLastFocusMinPoint(true);
        setTouchMinPoint(true);
    }

    private void moveMinPoint(float downX, float moveX) {
        if (!isTouchMinPoint()) {
            return;
        }
        if (isOneValuePoint()) {
            return;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        float x = moveX - downX;
        if (x <= 0.0f) {
            x = 0.0f;
        }
        // Same hand-off the other way: pushing the min thumb past the max thumb makes the max
        // thumb follow the finger.
        if (x >= getSeekBarMaxX()) {
            x = getSeekBarMaxX();
            setTouchMinPoint(false);
            setTouchMaxPoint(true);
        }
        setSeekBarMinX(x);
        updateMinValue();
        invalidate();
    }

    private void onTouchUp() {
        // Drag state ends on release, and the final range is reported only here.
        setTouchMinPoint(false);
        setTouchMaxPoint(false);
        Listener listener = this.listener;
        if (listener != null) {
            listener.onRangeSelected(getMinValue(), getMaxValue());
        }
    }

    @ColorInt
    public int getBigRadiusPointColor() {
        if (bigRadiusPointColor == 0) {
            return Color.argb(127, 222, 172, 197);
        }
        return bigRadiusPointColor;
    }

    @ColorInt
    public int getBottomSeekBarColor() {
        if (bottomSeekBarColor == 0) {
            return-7829368;
        }
        return bottomSeekBarColor;
    }

    public int getMaxUnit() {
        return maxUnit;
    }

    public int getMaxValue() {
        // Until a value is set, this falls back to the end of the range.
        if (!maxValueSet && maxValue == 0) {
            return getMaxUnit();
        }
        return maxValue;
    }

    @ColorInt
    public int getMinMaxUnitColor() {
        if (minMaxUnitColor == 0) {
            return-16777216;
        }
        return minMaxUnitColor;
    }

    public int getMinUnit() {
        return minUnit;
    }

    public int getMinValue() {
        // Zero stands for unset and falls back to the range start.
        if (minValue == 0) {
            return getMinUnit();
        }
        return minValue;
    }

    @ColorInt
    public int getSmallRadiusPointColor() {
        if (smallRadiusPointColor == 0) {
            return Color.argb(255, 228, 127, 167);
        }
        return smallRadiusPointColor;
    }

    public int getTopSeekBarColor() {
        if (topSeekBarColor == 0) {
            return-1;
        }
        return topSeekBarColor;
    }

    public int getTotalUnit() {
        // Total unit defaults to the max unit, so the bar spans minUnit..maxUnit unless told
        // otherwise.
        if (totalUnit == 0) {
            return getMaxUnit();
        }
        return totalUnit;
    }

    @ColorInt
    public int getUnitColor() {
        if (unitColor == 0) {
            return -16777216;
        }
        return unitColor;
    }

    public String getUnitQuantifierString() {
        return unitQuantifierString;
    }

    public String getUnitString() {
        return isEmptyText(unitString)
            ? "Unit" 
            : unitString;
    }

    public boolean isLastFocusMinPoint() {
        return lastFocusMinPoint;
    }

    public boolean isOneValuePoint() {
        return oneValuePoint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawUnitString(canvas);
        drawValueText(canvas);
        drawBottomSeekBar(canvas);
        drawTopSeekBar(canvas);
        drawMinPoint(canvas);
        drawMaxPoint(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Thumb positions are rebuilt from the values on each measure: min 0, total 100, value 50
        // on a 500 px bar gives 250 px.
        float valuePerPixel = (getTotalUnit() - getMinUnit()) / getSeekBarWidth();
        setSeekBarMinX((getMinValue() - getMinUnit()) / valuePerPixel);
        setSeekBarMaxX((getMaxValue() - getMinUnit()) / valuePerPixel);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
            case MotionEvent.ACTION_MOVE:
                // Both moves run on every MOVE; each checks its own touch flag, so only the
                // grabbed thumb moves.
                moveMinPoint(getDownX(), event.getX());
                moveMaxPoint(getDownX(), event.getX());
                break;
        }
        // All events are consumed so this view keeps receiving MOVE and UP after DOWN.
        return true;
    }

    public void setBigRadiusPointColor(int value) {
        bigRadiusPointColor = value;
    }

    public void setBigRadiusSize(float value) {
        bigRadiusSize = value;
    }

    public void setBottomSeekBarColor(int value) {
        bottomSeekBarColor = value;
    }

    public void setDoubleSeekBarViewListener(Listener listener) {
        this.listener = listener;
    }

    public void setLastFocusMinPoint(boolean value) {
        lastFocusMinPoint = value;
    }

    public void setMaxUnit(int value) {
        maxUnit = value;
    }

    public void setMaxValue(int value) {
        maxValue = value;
        maxValueSet = true;
    }

    public void setMinMaxUnitColor(int value) {
        minMaxUnitColor = value;
    }

    public void setMinUnit(int value) {
        minUnit = value;
    }

    public void setMinValue(int value) {
        minValue = value;
    }

    public void setOneValuePoint(boolean value) {
        oneValuePoint = value;
    }

    public void setSmallRadiusPointColor(int value) {
        smallRadiusPointColor = value;
    }

    public void setSmallRadiusSize(float value) {
        smallRadiusSize = value;
    }

    public void setTopSeekBarColor(int value) {
        topSeekBarColor = value;
    }

    public void setTotalUnit(int value) {
        totalUnit = value;
    }

    public void setUnitColor(int value) {
        unitColor = value;
    }

    public void setUnitQuantifierString(String value) {
        unitQuantifierString = value;
    }

    public void setUnitString(String value) {
        unitString = value;
    }

    public void setUnitTextSize(int value) {
        unitTextSize = value;
    }
}

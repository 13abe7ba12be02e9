// Stand-in for MaterialRangeBar (com.appyvet:materialrangebar): not the real library; a plain
// view holding a range of ticks and two pins, with only the members the project calls.
package com.appyvet.rangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Two pins on a row of ticks from tickStart to tickEnd (tickInterval apart). */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private int leftIndex = 0;
    private int rightIndex = 5;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        clamp();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        clamp();
    }

    public void setTickInterval(float tickInterval) {
        this.tickInterval = tickInterval;
        clamp();
    }

    public float getTickStart() {
        return tickStart;
    }

    public float getTickEnd() {
        return tickEnd;
    }

    public int getTickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Puts the pins on the ticks of these values and tells the listener. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        setRangePinsByIndices(Math.round((leftPinValue - tickStart) / tickInterval), Math.round((rightPinValue - tickStart) / tickInterval));
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        int last = getTickCount() - 1;
        // Out-of-range indices are silently clamped to the ticks in this stub, whereas the
        // library's setRangePinsByIndices rejects them with an IllegalArgumentException.
        leftIndex = Math.max(0, Math.min(leftPinIndex, last));
        rightIndex = Math.max(leftIndex, Math.min(rightPinIndex, last));
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
        invalidate();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public String getLeftPinValue() {
        return value(leftIndex);
    }

    public String getRightPinValue() {
        return value(rightIndex);
    }

    private String value(int index) {
        float v = tickStart + index * tickInterval;
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }

    private void clamp() {
        int last = Math.max(0, getTickCount() - 1);
        leftIndex = Math.min(leftIndex, last);
        rightIndex = Math.min(Math.max(rightIndex, leftIndex), last);
    }
}

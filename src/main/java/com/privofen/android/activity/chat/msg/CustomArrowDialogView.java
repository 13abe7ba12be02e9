package com.privofen.android.activity.chat.msg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.privofen.android.util.DisplayUtil;

/**
 * Draws a full-view dimming layer, a white rounded dialog box at dialogRect, an optional arrow
 * below it, and an outline around areaRect.
 */
public class CustomArrowDialogView extends View {
    private RectF dialogRect = new RectF();
    private RectF areaRect = new RectF();
    private Paint fillPaint;
    private Paint strokePaint;
    private Path arrowPath;

    public CustomArrowDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFFFFFFFF);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(0xFF868AF7);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 2));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The translucent black fill goes first so the dialog, arrow and outline are drawn on top
        // of the dimmed background.
        canvas.drawColor(0x99000000);
        canvas.drawRoundRect(dialogRect, DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6), fillPaint);
        if (arrowPath != null) {
            canvas.drawPath(arrowPath, fillPaint);
        }
        canvas.drawRect(areaRect, strokePaint);
    }

    /**
     * Reads dialogRect.bottom when called, so setDialogView must come first; later dialog moves
     * leave the arrow behind. The triangle's base spans x to x+18dp on the dialog bottom, with the
     * tip 10dp below at x+9dp.
     */
    public void setArrowX(int x) {
        Point point = new Point();
        x += DisplayUtil.dpToPx(getContext(), 9);
        point.set(x, (int) dialogRect.bottom);
        arrowPath = new Path();
        arrowPath.moveTo(x - DisplayUtil.dpToPx(getContext(), 9), (int) dialogRect.bottom);
        arrowPath.rLineTo(DisplayUtil.dpToPx(getContext(), 18), 0);
        arrowPath.rLineTo(-DisplayUtil.dpToPx(getContext(), 9), DisplayUtil.dpToPx(getContext(), 10));
        arrowPath.rLineTo(-DisplayUtil.dpToPx(getContext(), 9), -DisplayUtil.dpToPx(getContext(), 10));
        arrowPath.close();
        this.postInvalidate();
    }

    public void setDialogView(View dialogView) {
        dialogRect = new RectF(dialogView.getLeft(), dialogView.getTop(), dialogView.getRight(), dialogView.getBottom());
        this.postInvalidate();
    }

    /**
     * Shifts the caller's own RectF 10dp down before copying it.
     */
    public void setRectangleArea(RectF area) {
        area.offset(0, DisplayUtil.dpToPx(getContext(), 10));
        areaRect = new RectF(area);
        this.postInvalidate();
    }
}

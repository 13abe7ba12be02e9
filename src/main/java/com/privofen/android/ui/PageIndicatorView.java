package com.privofen.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Draws count rounded bars across the full width; the bar at selectedIndex uses the active paint.
 */
public class PageIndicatorView extends View {
    private int count = 0;
    private int selectedIndex = 0;
    private float dotSize;
    private float cornerRadius;
    private int activeColor = Color.WHITE;
    private int inactiveColor = Color.BLACK;
    private RectF bounds;
    private Paint activePaint;
    private Paint inactivePaint;

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Defaults dotSize to one dp, the display density in pixels. The corner radius is then 2
        // dp, the bar height 3 dp, the gap 5 dp and the minimum height 4 dp.
        if (dotSize == 0) {
            Context context = getContext();
            if (context != null) {
                Resources res = context.getResources();
                if (res != null) {
                    dotSize = res.getDisplayMetrics().density;
                }
            }
        }
        if (cornerRadius == 0) {
            cornerRadius = dotSize * 2;
        }
        bounds = new RectF();
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setColor(activeColor);
        activePaint.setShadowLayer(dotSize * 2, 2f, 2f, 0x33000000);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setColor(inactiveColor);
        inactivePaint.setAlpha(0x20);

        // Software layer, because the shadow layer on the active paint is only drawn in software
        // rendering for shapes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one page nothing is drawn and the canvas is cleared.
        if (count <= 1) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            return;
        }

        float space = 5 * dotSize;
        float totalWidth = getWidth();
        // Each bar shares the width left after the gaps: width 300, density 2, count 3 gives gap
        // 10 and bar width (300-20)/3 ≈ 93.3.
        float dotWidth = (totalWidth - (count - 1) * space) / count;
        bounds.set(0, 0, dotWidth, dotSize * 3);

        for (int index = 0; index < count; ++index) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, (index == selectedIndex) ? activePaint : inactivePaint);
            bounds.offset(space + dotWidth, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (height < dotSize * 4) {
            height = (int) (dotSize * 4);
        }
        setMeasuredDimension(width, height);
    }

    public void setCount(int count) {
        this.count = count;
        // A selection past the new count resets to 0, not to the last index.
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        invalidate();
    }

    public void setSelectedIndex(int index) {
        // Clamps only from above: a negative index is stored as is and then matches no bar.
        if (index >= count) {
            selectedIndex = count - 1;
        } else {
            selectedIndex = index;
        }
        invalidate();
    }

}

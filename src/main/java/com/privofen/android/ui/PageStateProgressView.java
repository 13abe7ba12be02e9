package com.privofen.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.privofen.android.R;
import com.privofen.android.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of centred ovals with a touch-drag listener. The point positions are computed in
 * setPageCount from the view size at that moment, and again when the size changes.
 */
public class PageStateProgressView extends View {

    private Paint activePaint;
    private Paint inactivePaint;

    private int currentPageIndex;
    private int pageCount;
    private int defaultItemWidth;
    private int defaultItemHeight;
    private int pointSpacing;
    private PageStateListener listener;

    private final List points = new ArrayList<>();

    public PageStateProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private int indexAt(float x) {
        for (Object object : points) {
            RectF rect = (RectF) object;
            // Each hit area is widened by half the spacing on both sides, so the gaps between
            // points also count as hits. Returns -1 outside every area.
            if (x >= rect.left - pointSpacing / 2.0f && x <= rect.right + pointSpacing / 2.0f) {
                return points.indexOf(object);
            }
        }
        return -1;
    }

    private void init(Context context) {

        defaultItemWidth = defaultItemHeight = pointSpacing = DisplayUtil.dpToPx(context, 8);

        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setColor(getResources().getColor(R.color.white));

        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setColor(getResources().getColor(R.color.white_60));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int count = pageCount;
        pageCount = 0;
        setPageCount(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 0) {
            canvas.drawColor(Color.TRANSPARENT);
            return;
        }
        for (int index = 0; index < points.size(); ++index) {
            canvas.drawOval(
                    (RectF) points.get(index),
                    (index == currentPageIndex) ? activePaint : inactivePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only drags report a page; a plain tap does not notify the listener, but the event is
        // still consumed.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int index = indexAt(event.getX());
            if (listener != null) {
                listener.onPageSelected(index);
            }
        }
        return true;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        if (this.currentPageIndex == currentPageIndex) {
            return;
        }
        // A value past the end is clamped to the last page. The early return compares the raw
        // value, so repeating an out-of-range value still passes that check and is clamped again.
        this.currentPageIndex = currentPageIndex >= pageCount ? pageCount - 1 : currentPageIndex;
        invalidate();
    }

    public void setDefaultItemHeight(int defaultItemHeight) {
        this.defaultItemHeight = defaultItemHeight;
    }

    public void setDefaultItemWidth(int defaultItemWidth) {
        this.defaultItemWidth = defaultItemWidth;
    }

    public void setPageCount(int pageCount) {
        int pageNumber = pageCount;
        // An unchanged count returns early, so the layout is not recomputed after a change to the
        // item size. Before the first layout getWidth is 0 and the points get negative widths;
        // onSizeChanged computes them again.
        if (this.pageCount == pageNumber) {
            return;
        }
        this.pageCount = pageNumber;
        points.clear();
        for (int index = 0; index < pageNumber; index++) {
            RectF rectF = new RectF();
            int width = getWidth();
            int height = getHeight();
            float dy = defaultItemHeight;
            float itemWidth = defaultItemWidth;
            float totalWidth = defaultItemWidth * pageNumber + pointSpacing * (pageNumber - 1);
            // shrink the points when they don't fit into the view's width
            if (totalWidth > width) {
                // Example: width 100, spacing 8, 10 pages: total 152 is over 100, so itemWidth =
                // (100-72)/10 = 2.8 and the row fills the whole width.
                itemWidth = (1.0f * width - pointSpacing * (pageNumber - 1)) / pageNumber;
                totalWidth = width;
            }
            float dx = (width - totalWidth) / 2;
            rectF.set(dx, (height - dy) / 2, dx + itemWidth, (height + dy) / 2);
            rectF.offset((itemWidth + pointSpacing) * index, 0);
            points.add(rectF);
        }
        invalidate();
    }

    public void setPageStateProgressViewListener(PageStateListener listener) {
        this.listener = listener;
    }

    public void setProgressPointBackgroundColorResourcesId(int resourcesId) {
        if (inactivePaint == null) {
            return;
        }
        inactivePaint.setColor(getResources().getColor(resourcesId));
    }

    public void setProgressPointColorResourcesId(int resourcesId) {
        if (activePaint == null) {
            return;
        }
        activePaint.setColor(getResources().getColor(resourcesId));
    }

    public interface PageStateListener {
        void onPageSelected(int position);
    }
}

/*
 * Turns each onScrollChanged call into listener calls: first a direction, then the top and bottom
 * checks, which can both fire on the same change. With no listener set, scrolling does only the
 * ScrollView work.
 */
package com.privofen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports the direction of each scroll and when it reaches its top or bottom, so
 * the lists inside it can load their next page at the bottom.
 */
public class MyScrollView extends ScrollView {

    public interface ScrollListener {
        void onScrollUp();

        void onScrollTop();

        void onScrollDown();

        void onScrollBottom();
    }

    private ScrollListener scrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
        // Equal vertical positions, such as a horizontal-only change, report no direction.
        if (t > oldt) {
            scrollListener.onScrollDown();
        } else if (t < oldt) {
            scrollListener.onScrollUp();
        }
        if (t <= 0) {
            scrollListener.onScrollTop();
        }
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // Bottom is reached when the visible bottom edge meets the first child's measured height;
        // for example, height 800 and a child of 2000 fire at t 1200. Every further change at that
        // end fires again, so a listener may see repeats.
        if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
            scrollListener.onScrollBottom();
        }
    }
}

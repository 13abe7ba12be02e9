package com.privofen.android.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view that ignores touches unless scrolling was turned on, so content can be moved only
 * from code when it is locked.
 */
public class LockScrollView extends ScrollView {
    private boolean scrolling = false;

    public LockScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isScrolling() {
        return scrolling;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked it neither intercepts nor handles touches, so the events go on to the
        // children and parents.
        if (isScrolling()) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrolling()) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setScrolling(boolean scrollable) {
        this.scrolling = scrollable;
    }

}

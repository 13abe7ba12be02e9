/*
 * A ViewPager that can block user swiping, flip through pages on a timer, and optionally take its
 * height from the page on screen. For auto-play the view posts itself as a Runnable: run moves
 * forward one page, wrapping to the first, and posts itself again after the stored delay. Touches
 * pause and restart that cycle, or end it when resumeAfterTouch is set. When canMeasure is on,
 * onMeasure finds the child whose page position equals the current item and takes its height.
 * setScrollSpeed replaces the internal scroller through reflection.
 */
package com.privofen.android.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import scroller.FixedSpeedScroller;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager implements Runnable, View.OnTouchListener {

    private boolean canTouch = true;
    private boolean autoPlaying;
    private boolean resumeAfterTouch;
    private long delay;
    private boolean canMeasure;

    public boolean getCanMeasure() {
        return this.canMeasure;
    }

    public boolean getCanTouch() {
        return canTouch;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the spec size under EXACTLY. Under AT_MOST it caps the child's height: a 300px child
     * with a 200px limit gives 200. Under UNSPECIFIED it uses the child's height, and a null view
     * gives 0.
     */
    private int resolveHeight(int heightMeasureSpec, View view) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            int desiredHeight = (view != null ? view.getMeasuredHeight() : 0);
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(desiredHeight, heightSize);
            } else {
                heightSize = desiredHeight;
            }
        }
        return heightSize;
    }

    /**
     * Decor views and any reflection failure give -1, which never equals a current item, so
     * onMeasure skips those children.
     */
    private int pagePosition(View child) {
        try {
            // ViewPager keeps each page's position in its LayoutParams without a getter.
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return lp.isDecor ? -1 : position.getInt(lp);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Works only for the two fragment adapter types and returns null for any other adapter.
     */
    private View getCurrentFragmentView() {
        if (getAdapter() instanceof FragmentStatePagerAdapter) {
            FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) getAdapter();
            return adapter.getItem(getCurrentItem()).getView();
        }
        if (getAdapter() instanceof FragmentPagerAdapter) {
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) getAdapter();
            return adapter.getItem(getCurrentItem()).getView();
        }
        return null;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // With touch disabled the pager reports that it cannot scroll either way, so scroll checks
        // from other views treat it as fixed.
        return getCanTouch() && super.canScrollHorizontally(direction);
    }

    public void startAutoPlay(long delay) {
        // The delay is stored before stopAutoPlay clears any pending post, so repeated calls never
        // stack timers. The listener is set afterwards because stopAutoPlay removes it.
        this.delay = delay;
        stopAutoPlay();
        autoPlaying = true;
        postDelayed(this, delay);
        setOnTouchListener(this);
    }

    public void startAutoPlayWithResume(long delay, boolean resumeAfterTouch) {
        this.resumeAfterTouch = resumeAfterTouch;
        startAutoPlay(delay);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        removeCallbacks(this);
        setOnTouchListener(null);
    }

    public void setCanMeasure(boolean canMeasure) {
        this.canMeasure = canMeasure;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the posted Runnable so paging does not go on after the view leaves the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // With touch disabled the pager never intercepts, so children still receive events. An
            // IllegalArgumentException from ViewPager is swallowed and treated as no interception.
            return getCanTouch() && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // ignore
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!getCanMeasure()) {
            return;
        }
        if (getAdapter() == null || getChildCount() <= 0) {
            return;
        }
        int currentItem = getCurrentItem();
        // Children are kept in the order the adapter added them, so the current page is the child
        // whose page position (set by super.onMeasure) is the current item, not the child at that index.
        View currentView = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (pagePosition(getChildAt(i)) == currentItem) {
                currentView = getChildAt(i);
            }
        }
        if (currentView == null) {
            return;
        }

        // The current page is measured again with the pager's own specs, and only the height is
        // replaced; the width from super is kept.
        currentView.measure(widthMeasureSpec, heightMeasureSpec);
        int height = resolveHeight(heightMeasureSpec, currentView);

        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets onTouchEvent still run; by then autoPlaying is false, so no restart
        // happens.
        if (resumeAfterTouch) {
            stopAutoPlay();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Down only pauses the timer, and up or cancel restarts it, unless
                // resumeAfterTouch has already stopped auto-play.
                if (autoPlaying && delay != 0) {
                    removeCallbacks(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (autoPlaying && delay != 0 && !resumeAfterTouch) {
                    startAutoPlay(delay);
                }
                break;
            default:
                break;
        }
        // The pause and restart above happen even when touch is disabled; only the paging gesture
        // is refused.
        return getCanTouch() && super.onTouchEvent(event);
    }

    @Override
    public void run() {
        int itemCount;
        // With zero or one page it returns without posting again, so auto-play ends until
        // startAutoPlay is called.
        if (getAdapter() == null || (itemCount = getAdapter().getCount()) <= 1)
            return;
        int next = getCurrentItem() + 1;
        // With 3 pages and current item 2, next is 3, which reaches the count, so it wraps to 0.
        if (next >= itemCount)
            next = 0;
        setCurrentItem(next, true);
        postDelayed(this, delay);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // Only this one-argument overload asks for a new layout, so the height follows the new
        // page.
        if (getCanMeasure()) {
            requestLayout();  // 要重新测量
        }
    }

    public void setScrollSpeed(int duration) {
        try {
            // Get the mScroller field from ViewPager
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            // Get the new scroller.
            FixedSpeedScroller newScroller =
                new FixedSpeedScroller(getContext(), new AccelerateInterpolator());

            // Set the field
            scroller.set(this, newScroller);

            // The duration goes on the new scroller, which is already in the field.
            newScroller.setDuration(duration);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Layout puts child i at x = i × width, so scrolling the pager to currentScreen × width shows that
 * page. onInterceptTouchEvent decides when a horizontal drag begins; onTouchEvent follows the
 * finger and, on release, picks a page by fling speed or by the nearest half. snapTo then slides
 * there with the Scroller, which computeScroll drives frame by frame. A page asked for before
 * layout is kept in pendingScreen until onLayout.
 */
package com.privofen.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages its children side by side, each one screen wide; a horizontal swipe moves to the next or
 * previous page and the listener hears which page is current. While isZooming is set (a page's
 * picture is being zoomed), swipes are left to the page.
 */
public class HorizontalPager extends ViewGroup {

	public interface OnScreenSwitchListener {
		void onScreenSwitched(int screen);
	}

	/** Set while a page handles its own gestures. */
	public boolean isZooming = false;

	private final Scroller scroller;
	private final int touchSlop;
	/**
	 * Four times the system minimum, so only a firm flick skips a page regardless of how far the
	 * drag went.
	 */
	private final int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private OnScreenSwitchListener listener;
	private int currentScreen = 0;
	/**
	 * -1 means no page is waiting for layout.
	 */
	private int pendingScreen = -1;
	private float lastX, downX, downY;
	private boolean dragging = false;

	public HorizontalPager(Context context) {
		this(context, null);
	}

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
		this.listener = listener;
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	/** Shows page screen, sliding there when animate is set. */
	public void setCurrentScreen(int screen, boolean animate) {
		int count = getChildCount();
		if (count == 0 || getWidth() == 0) {
			// not laid out yet: remembered and applied on layout
			pendingScreen = screen;
			// currentScreen is kept non-negative so getCurrentScreen already answers; the upper
			// clamp waits for the child count at layout.
			currentScreen = Math.max(0, screen);
			return;
		}
		// Clamped to the existing pages: with 3 children, 7 becomes 2 and -1 becomes 0.
		snapTo(Math.max(0, Math.min(screen, count - 1)), animate);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Every child gets the pager's own specs, so each page is the pager's size.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// With width 1080, child 2 spans x 2160 to 3240.
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		// A waiting page is applied once, without animation, as soon as there are children.
		if (pendingScreen >= 0 && getChildCount() > 0) {
			int screen = Math.min(pendingScreen, getChildCount() - 1);
			pendingScreen = -1;
			snapTo(screen, false);
		} else if (!dragging && scroller.isFinished()) {
			// Otherwise re-aligns to the current page after a size change, unless a drag or slide
			// is in progress.
			scrollTo(currentScreen * width, 0);
		}
	}

	private void snapTo(int screen, boolean animate) {
		int targetX = screen * getWidth();
		// Stops any running slide so the new one starts from the actual scroll position.
		scroller.forceFinished(true);
		if (animate) {
			int dx = targetX - getScrollX();
			// Duration is the distance in pixels plus 150 ms, capped at 600: dx 300 gives 450 ms,
			// and a full page of 1080 gives 600.
			scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, Math.abs(dx) + 150));
			invalidate();
		} else {
			scrollTo(targetX, 0);
		}
		currentScreen = screen;
		// The listener hears at the start of the slide, even when the page did not change.
		if (listener != null) listener.onScreenSwitched(screen);
	}

	@Override
	public void computeScroll() {
		// Returns true while the slide runs, so each frame moves one step and asks for the next.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isZooming) return false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			// A touch during an unfinished slide is intercepted at once so the finger catches the
			// moving page.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			// A drag starts only once horizontal travel exceeds the touch slop and the vertical
			// travel; vertical gestures stay with the child.
			if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				dragging = true;
				lastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isZooming) return false;
		if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			downX = lastX = ev.getX();
			// Marked as dragging so onLayout does not snap the scroll back in the middle of a
			// move.
			dragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves left, which scrolls toward the next page.
			int delta = (int) (lastX - ev.getX());
			lastX = ev.getX();
			int max = Math.max(0, (getChildCount() - 1) * getWidth());
			// Kept between the first page (0) and the last page's offset.
			scrollTo(Math.max(0, Math.min(max, getScrollX() + delta)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			float vx = velocityTracker.getXVelocity();
			int screen = currentScreen;
			if (getWidth() > 0) {
				// A fast move to the right goes to the previous page and to the left the next;
				// otherwise the nearest page wins. With width 1080 and scrollX 600, (600 + 540) /
				// 1080 = 1. Results of -1 or past the end are clamped by setCurrentScreen.
				if (vx > minFlingVelocity) screen = currentScreen - 1;
				else if (vx < -minFlingVelocity) screen = currentScreen + 1;
				else screen = (getScrollX() + getWidth() / 2) / getWidth();
			}
			// Recycled after each gesture; the next event obtains a new tracker.
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			setCurrentScreen(screen, true);
			break;
		}
		return true;
	}
}

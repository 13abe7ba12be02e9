package com.privofen.android.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.privofen.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * RecyclerView that slides registered bars and views out of the way as content scrolls and snaps
 * them fully in or out when scrolling stops. Upper and left bars hide toward negative offsets,
 * right and lower views toward positive ones, each by at most defaultTranslationRange pixels.
 */
public class CustomRecyclerView extends RecyclerView {

    /**
     * Raw lists of Views; null entries are tolerated and skipped by every loop below.
     */
    private final List upperViews;
    private final List lowerViews;
    private CustomRecyclerViewScrollListener scrollListener;
    private View leftBar;
    private View rightBar;
    private View floatingActionButton;
    private boolean touching;
    /**
     * Travel distance for hiding, in pixels; also the divisor that turns scroll pixels into FAB
     * scale change, so it must not be zero.
     */
    private float defaultTranslationRange;
    /**
     * Scroll offset below which idle snapping always reveals everything, so nothing stays hidden
     * near the top of the list.
     */
    private float translationRange;


    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        upperViews = new ArrayList();
        lowerViews = new ArrayList();
        initialize();
    }

    /**
     * Returns the largest element, or 0 for an empty array; starting from the first element keeps
     * negative values such as NO_POSITION correct.
     */
    private int findMaxValue(int[] arr) {
        int max;
        max = 0;
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                max = arr[i];
            } else {
                if (arr[i] > max) {
                    max = arr[i];
                }
            }
        }
        return max;
    }

    private void initialize() {
        this.setHasFixedSize(true);
        // Both ranges start at the toolbar height, so a full toolbar-height scroll fully hides or
        // shows a bar.
        defaultTranslationRange = translationRange = this.getResources().getDimensionPixelOffset(R.dimen.toolbar_height_size);
    }

    private void translateLowerViews(int dy_lower) {
        if (lowerViews.isEmpty()) {
            return;
        }

        Iterator iterator = lowerViews.iterator();
        do {
            if (!iterator.hasNext()) {
                return;
            }
            View localView1 = (View) iterator.next();
            if (localView1 != null) {
                // Positive dy pushes lower views down; the result is clamped to [0,
                // defaultTranslationRange].
                float translation = localView1.getTranslationY() + (float) dy_lower;
                float clamped;
                if (translation <= 0F) {
                    clamped = 0F;
                } else if (translation >= defaultTranslationRange) {
                    clamped = defaultTranslationRange;
                } else {
                    clamped = translation;
                }
                localView1.setTranslationY(clamped);
            }
        } while (true);

    }

    private void scaleFloatingActionButton(float factor) {
        float scaleX, scaleY;

        if (floatingActionButton == null) {
            return;
        }

        // Scale changes by dy/range per event; with range 100 px, a 50 px scroll down drops scale
        // by 0.5. Both axes are clamped together using only the X value.
        scaleX = floatingActionButton.getScaleX() + factor / defaultTranslationRange;
        scaleY = floatingActionButton.getScaleY() + factor / defaultTranslationRange;
        if (scaleX <= 0F) {
            scaleX = 0.0F;
            scaleY = 0.0F;
        } else if (scaleX >= 1.0F) {
            scaleX = 1.0F;
            scaleY = 1.0F;
        }

        floatingActionButton.setScaleX(scaleX);
        floatingActionButton.setScaleY(scaleY);
    }

    private void translateLeftBar(int factor) {
        float translation;

        if (leftBar == null) {
            return;
        }
        translation = leftBar.getTranslationX() + (float) factor;
        // Left bar moves within [-range, 0]: 0 is shown, -range is hidden off the left edge.
        if (translation <= -defaultTranslationRange) {
            translation = -defaultTranslationRange;
        } else if (translation >= 0) {
            translation = 0;
        }

        leftBar.setTranslationX(translation);
    }

    private void notifyScrollListener() {
        if (scrollListener != null) {
            scrollListener.onNearEndChanged(this, isNearEnd());
        }
    }

    private void translateRightBar(int factor) {
        float translation;

        if (rightBar == null) {
            return;
        }

        translation = rightBar.getTranslationX() + (float) factor;
        // Right bar mirrors the left one within [0, range], hiding to the right.
        if (translation <= 0.0F) {
            translation = 0.0F;
        } else if (translation >= defaultTranslationRange) {
            translation = defaultTranslationRange;
        }

        rightBar.setTranslationX(translation);
    }

    private void animateLowerViews() {
        View v;
        float translation;

        if (lowerViews.isEmpty())
            return;

        Iterator iterator = lowerViews.iterator();

        do {
            if (!iterator.hasNext())
                break;

            v = (View) iterator.next();

            if (v != null) {
                translation = v.getTranslationY();

                // Snap back to shown when at most half hidden or when the list is near the top;
                // otherwise finish hiding. The != checks avoid starting an animation that has
                // nothing to do.
                if (translation != 0.0f
                        && (translation <= defaultTranslationRange / 2.0F || computeVerticalScrollOffset() <= translationRange)) {
                    v.animate().translationY(0).start();
                } else if (translation != defaultTranslationRange
                        && translation >= defaultTranslationRange / 2.0F) {
                    v.animate().translationY(defaultTranslationRange).start();
                }
            }
        } while (true);
    }


    private void animateFloatingActionButton() {
        float scale, hiddenScale;

        if (floatingActionButton == null) {
            return;
        }

        scale = floatingActionButton.getScaleX();

        // Scale 0.5 is the threshold: at or above it, or near the top, the FAB grows back to 1;
        // below it, it shrinks to 0. Exactly 0.5 satisfies the first branch.
        if (scale != 1.0F && (scale >= 0.5F || computeVerticalScrollOffset() <= translationRange)) {
            floatingActionButton.animate().scaleX(1.0F).start();
            floatingActionButton.animate().scaleY(1.0F).start();
        } else
            if (scale != 0.0F && scale <= 0.5F) {
                hiddenScale = 0.0F;
                floatingActionButton.animate().scaleX(hiddenScale).start();
                floatingActionButton.animate().scaleY(hiddenScale).start();
            }
    }

    private void animateLeftBar() {

        if (leftBar == null) {
            return;
        }

        float translation = leftBar.getTranslationX();

        if (translation != 0.0F
                && (translation >= -defaultTranslationRange / 2.0F || computeVerticalScrollOffset() <= translationRange)) {
            leftBar.animate().translationX(0.0F).start();
        } else if (translation != -defaultTranslationRange && translation <= -defaultTranslationRange / 2.0F) {
            leftBar.animate().translationX(-defaultTranslationRange).start();
        }
    }

    private void animateRightBar() {

        float rb;

        if (rightBar == null) {
            return;
        }

        rb = rightBar.getTranslationX();

        if (rb != 0 && (rb <= defaultTranslationRange / 2.0F || computeVerticalScrollOffset() <= translationRange)) {
            rightBar.animate().translationX(0).start();
        } else if (rb != defaultTranslationRange && rb >= (defaultTranslationRange / 2.0F)) {
            rightBar.animate().translationX(defaultTranslationRange).start();
        }
    }

    private void animateUpperViews() {
        View v;
        float ut;

        if (upperViews.isEmpty()) {
            return;
        }

        Iterator iterator = upperViews.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            v = (View) iterator.next();

            if (v == null) {
                continue;
            }

            ut = v.getTranslationY();

            if (ut != 0.0f
                    && (ut >= -defaultTranslationRange / 2F || computeVerticalScrollOffset() <= translationRange)) {
                v.animate().translationY(0.0f).start();
            } else if (ut != -defaultTranslationRange && ut <= -defaultTranslationRange / 2) {
                v.animate().translationY(-defaultTranslationRange).start();
            }

        } while (true);
    }

    private void translateUpperViews(int upper) {
        Iterator iterator;
        View v;
        float translation;

        if (upperViews.isEmpty()) {
            return;
        }

        iterator = upperViews.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            v = (View) iterator.next();

            if (v != null) {
                translation = v.getTranslationY() + (float) upper;

                if (translation <= -defaultTranslationRange) {
                    v.setTranslationY(-defaultTranslationRange);
                } else if (translation >= 0.0f) {
                    v.setTranslationY(0.0f);
                } else {
                    v.setTranslationY(translation);
                }
            }
        } while (true);
    }

    public void addLowerView(View v) {
        if (!lowerViews.contains(v)) {
            lowerViews.add(v);
        }
    }

    /**
     * True when there is no layout manager, or when at most 5 items lie beyond those on screen.
     */
    public boolean isNearEnd() {

        if (getLayoutManager() == null) {
            return true;
        }

        int firstVisibleItem = 0;

        // GridLayoutManager extends LinearLayoutManager, so grids are handled by this first
        // branch.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastVisibleItemPositions = null;
            // For staggered grids, the largest first-visible position across spans is taken as the
            // first visible item.
            lastVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(lastVisibleItemPositions);
            firstVisibleItem = findMaxValue(lastVisibleItemPositions);
        }

        // Near the end when fewer than 5 items remain beyond the visible ones
        boolean result = ((this.getChildCount() + firstVisibleItem + 5) < this.getLayoutManager().getItemCount());

        return !result;

    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        switch (state) {
            // Snap animations run only once scrolling fully stops, so partial drag positions
            // settle to shown or hidden.
            case RecyclerView.SCROLL_STATE_IDLE:
                animateUpperViews();
                animateLeftBar();
                animateRightBar();
                animateLowerViews();
                animateFloatingActionButton();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;

            default:
                break;

        }

    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        // Called on every scroll event, even when the near-end state has not changed.
        notifyScrollListener();

        // Signs make a downward scroll (dy > 0) hide everything: upper and left bars get negative
        // deltas, right and lower views get positive ones, and the FAB shrinks.
        translateUpperViews(-dy);
        translateLeftBar(-dy);
        translateRightBar(dy);
        translateLowerViews(dy);
        scaleFloatingActionButton(-dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touching = false;
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                if (touching) {

                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(e);
    }

    public void setCustomRecyclerViewClickListener(CustomRecyclerViewClickListener listener) {
    }

    public void setCustomRecyclerViewScrollListener(CustomRecyclerViewScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Changes only the hide distance and scale divisor; translationRange, the near-top threshold,
     * is set separately.
     */
    public void setDefaultTranslationRange(int translationRange) {
        this.defaultTranslationRange = translationRange;
    }

    public void setFloatingActionButton(View floatingActionButton) {
        this.floatingActionButton = floatingActionButton;
    }

    public void setLeftBar(View leftBar) {
        this.leftBar = leftBar;
    }

    public void setRightBar(View rightBar) {
        this.rightBar = rightBar;
    }

    public void setTranslationRange(float translationRange) {
        this.translationRange = translationRange;
    }

    public interface CustomRecyclerViewScrollListener {

        public void onNearEndChanged(CustomRecyclerView recyclerView, boolean nearEnd);

    }

    public interface CustomRecyclerViewClickListener {

    }

}

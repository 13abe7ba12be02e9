package v4.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout that also takes part in its parent's nested scrolling, so a collapsing
 * header inside a scrolling page hands the remaining scroll on to the page.
 */
public class NestedCoordinatorLayout extends CoordinatorLayout {

    public NestedCoordinatorLayout(Context context) {
        this(context, null);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // The page is asked as well, so that it can take what the header leaves.
        return startNestedScroll(axes) | super.onStartNestedScroll(child, target, axes, type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int type, @NonNull int[] consumed) {
        int[] byHeader = new int[2];
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, byHeader);
        consumed[0] += byHeader[0];
        consumed[1] += byHeader[1];
        dispatchNestedScroll(dxConsumed + byHeader[0], dyConsumed + byHeader[1],
                dxUnconsumed - byHeader[0], dyUnconsumed - byHeader[1], null);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        stopNestedScroll();
    }
}

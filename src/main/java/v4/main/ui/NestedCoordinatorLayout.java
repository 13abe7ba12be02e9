/*
 * Both constructors end in the two-argument one, which calls setNestedScrollingEnabled(true), so
 * the flag is set however the layout is created.
 */
package v4.main.ui;

import android.content.Context;
import android.util.AttributeSet;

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
}

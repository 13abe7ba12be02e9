/*
 * The constructor registers a global layout listener on the window's root view. On each layout
 * pass the listener compares the visible display frame with the root height. It calls the subclass
 * only when the open state flips.
 */
package theme;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window from construction on and calls onVisibilityChanged when the soft
 * keyboard opens or closes (the visible frame shrinks by more than a quarter of the root height).
 */
public abstract class KeyboardVisibilityWatcher {

    /**
     * Starts as closed, so the first callback can only report an opening.
     */
    private boolean wasOpen = false;

    public KeyboardVisibilityWatcher(Activity activity) {
        final View root = activity.findViewById(android.R.id.content).getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect frame = new Rect();

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(frame);
                int height = root.getHeight();
                // For example, a root of 2000 px and a visible frame of 1400 px leave 600 px
                // hidden, which is more than 500, so the keyboard counts as open.
                boolean isOpen = height - frame.height() > height / 4;
                if (isOpen != wasOpen) {
                    wasOpen = isOpen;
                    onVisibilityChanged(isOpen);
                }
            }
        });
    }

    public abstract void onVisibilityChanged(boolean isOpen);
}

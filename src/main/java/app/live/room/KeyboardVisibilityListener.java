package app.live.room;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports keyboard show and hide on every layout pass by comparing the window's visible frame with
 * the root view height.
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private final Rect visibleFrame = new Rect();
    private boolean keyboardVisible;
    private KeyboardListener listener;

    public KeyboardVisibilityListener(View rootView) {
        this.rootView = rootView;
    }

    public void attach(KeyboardListener listener) {
        this.listener = listener;

        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void detach() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {

        if (rootView == null) return;

        // The keyboard counts as shown when at least 148dp of the window are covered
        int y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 148, rootView.getResources().getDisplayMetrics());

        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // For example, a 2000px root with a 1200px visible frame gives 800px, above the 444px
        // threshold at density 3.
        int heightDiff = rootView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
        boolean isVisible = heightDiff >= y;

        // Only changes are reported. keyboardVisible starts false, so a first pass with the
        // keyboard hidden reports nothing.
        if (isVisible != keyboardVisible) {
            keyboardVisible = isVisible;
            if (listener != null) {
                listener.onVisibilityChanged(isVisible);
            }
        }
    }

    public interface KeyboardListener {
        void onVisibilityChanged(boolean visible);
    }
}

/*
 * Only the target state is tracked, in hidden. Each hide or show cancels any running animation,
 * then starts a new translation from wherever the bar is at that moment.
 */
package ui.anim;

import android.view.View;

/**
 * Slides a bar up out of sight (hide) and back down into place (show). Repeated calls in the same
 * direction do nothing while the bar is already going that way.
 */
public class TimeBarAnimator {

    private final View view;
    private long duration = 300;
    private boolean hidden = false;

    public TimeBarAnimator(View view) {
        this.view = view;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void hide() {
        if (hidden) {
            return;
        }
        hidden = true;
        view.animate().cancel();
        // Moves up by the height read now, so a view not yet laid out has height 0 and does not
        // move.
        view.animate().translationY(-view.getHeight()).setDuration(duration).start();
    }

    public void show() {
        if (!hidden) {
            return;
        }
        hidden = false;
        view.animate().cancel();
        view.animate().translationY(0).setDuration(duration).start();
    }
}

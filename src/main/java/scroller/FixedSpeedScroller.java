/*
 * Overrides both startScroll forms so that every scroll lasts the duration held here, whatever
 * duration the caller passes.
 */
package scroller;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take the set duration, so a pager's page change runs at a fixed
 * speed whatever distance or duration the pager asks for.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * Milliseconds that every scroll lasts. It is 250 until setDuration changes it, and a change
     * applies from the next startScroll on.
     */
    private int duration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}

package app.transform;

import android.view.animation.Interpolator;

public class ReverseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // Maps 0 to 1 and 1 to 0, running the animation backwards.
        return Math.abs(input - 1f);
    }
}

/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel. The other
 * three methods only call dpToPx.
 */
package decoration;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the system display metrics, for code that has no Context at hand.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * At density 2.75, 10 dp gives 27.5, which rounds to 28. A negative dp gives negative pixels.
     */
    public static int dpToPx(float dp) {
        // Rounded to the nearest pixel, so a small positive dp never becomes 0.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }
}

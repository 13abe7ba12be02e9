/*
 * Static helpers that read widthPixels and heightPixels from display metrics. The Context versions
 * use that context's resources; the others use Resources.getSystem(), which needs no Context.
 */
package v4.main.ui;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size in pixels.
 */
public abstract class ScreenUtil {

    /**
     * The result is in pixels, not dp.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen width from the system metrics, for code without a Context. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Screen height from the system metrics, for code without a Context. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Same result as getScreenWidth(context); getHeight below likewise matches getScreenHeight().
     */
    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    /**
     * Height from the system metrics, for code without a Context.
     */
    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

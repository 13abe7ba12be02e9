package decoration;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public abstract class ScreenUtils {

    /**
     * -1 marks "not read yet"; once set, the value is kept for the life of the process and later
     * rotation or resizing is not picked up.
     */
    private static int cachedHeight = -1;
    private static int cachedWidth = -1;

    public static int getScreenHeight(Activity context) {
        if (cachedHeight > -1) {
            return cachedHeight;
        }
        DisplayMetrics display = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(display);
        cachedHeight = display.heightPixels;
        return cachedHeight;
    }

    /**
     * Reads system metrics every call, without the cache and without needing an Activity.
     */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Activity context) {
        if (cachedWidth > -1) {
            return cachedWidth;
        }
        DisplayMetrics display = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(display);
        cachedWidth = display.widthPixels;
        return cachedWidth;
    }
}

/*
 * Answers one device check from Build values and holds no state.
 */
package support;

import android.os.Build;

/**
 * Device facts the legacy screens check before using a platform widget.
 */
public class DeviceInfo {

    /**
     * Samsung devices on Android 5.0 / 5.1 whose material date picker dialog breaks; callers use
     * the Holo dialog theme there.
     */
    public static boolean isBrokenSamsungDevice() {
        // Matches SDK levels 21 and 22 inclusive, and compares the maker name ignoring case.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}

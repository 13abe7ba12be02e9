/*
 * Returns drawable resource ids, and both return the same drawable, so a photo that fails looks
 * the same as one still loading.
 */
package v4.main.Helper;

import com.privofen.android.R;

/**
 * The pictures a user photo shows while it loads and when it cannot be loaded (the app's
 * "no photo" picture).
 */
public abstract class ImageHelper {

    public static int getPlaceholder() {
        return R.drawable.photo_nophotobg_1;
    }

    public static int getErrorDrawable() {
        return R.drawable.photo_nophotobg_1;
    }
}

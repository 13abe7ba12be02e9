/*
 * Another pair of forwards to ImageHelper, so these names return the very same resource ids.
 */
package v4.main.Helper;

/**
 * The user-photo placeholder and error pictures (see ImageHelper).
 */
public abstract class PhotoHelper {

    public static int defaultPhoto() {
        return ImageHelper.getPlaceholder();
    }

    public static int errorPhoto() {
        return ImageHelper.getErrorDrawable();
    }
}

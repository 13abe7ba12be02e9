/*
 * Forwards both lookups to ImageHelper, so Glide requests share its drawable resource ids.
 */
package v4.main.Helper;

/**
 * The user-photo placeholder and error pictures for Glide requests (see ImageHelper).
 */
public abstract class GlideOptions {

    public static int getPlaceholder() {
        return ImageHelper.getPlaceholder();
    }

    public static int getError() {
        return ImageHelper.getErrorDrawable();
    }
}

/*
 * Static wrappers over LoadingHelper. show puts up its dialog with a null message. dismiss and
 * refresh make the same call, so refresh takes the dialog down whether or not a request is still
 * running.
 */
package app.navigation;

import android.app.Activity;

import v4.main.Helper.LoadingHelper;

/**
 * The busy indicator shown over a screen while a request runs (the loading dialog of
 * LoadingHelper, without a message).
 */
public abstract class Hud {

    public static void show(Activity activity) {
        LoadingHelper.show(activity, null);
    }

    public static void dismiss(Activity activity) {
        LoadingHelper.dismiss(activity);
    }

    /**
     * Called when a screen comes back to the front: an indicator left up by a request that ended
     * while the screen was away is taken down.
     */
    public static void refresh(Activity activity) {
        LoadingHelper.dismiss(activity);
    }
}

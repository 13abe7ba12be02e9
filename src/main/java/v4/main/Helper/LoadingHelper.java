/*
 * Keeps at most one ProgressDialog per activity in a static map, with both the activity and the
 * dialog held weakly so a dropped screen is not kept alive. show reuses that dialog, and dismiss
 * removes the entry so the next show builds a fresh one.
 */
package v4.main.Helper;

import android.app.Activity;
import android.app.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One modal loading dialog per screen: show puts it up (or changes its message), dismiss and
 * hide take it down.
 */
public abstract class LoadingHelper {

    private static final Map<Activity, WeakReference<ProgressDialog>> dialogs = new WeakHashMap<>();

    public static void show(Activity activity, String message) {
        // A dialog on a window that is going away would fail to show, so nothing is done.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WeakReference<ProgressDialog> ref = dialogs.get(activity);
        ProgressDialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            // Neither back nor an outside touch closes it; only dismiss or hide does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialogs.put(activity, new WeakReference<>(dialog));
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Activity activity) {
        // Removed before the checks, so the entry goes even when the dialog is already gone or the
        // activity is destroyed.
        WeakReference<ProgressDialog> ref = dialogs.remove(activity);
        ProgressDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    public static void hide(Activity activity) {
        dismiss(activity);
    }
}

/*
 * Holds one process-wide helper around Firebase Analytics and the app's own analytics classes.
 * getInstance builds it once from the application context. initialize starts AnalyticsManager, and
 * refresh links the signed-in member id. setEnabled switches Firebase collection on or off and
 * also gates report, which logs one install event.
 */
package v4.main;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privofen.android.manager.UserSession;

import app.base3.AnalyticsManager;
import v4.android.Analytics;

/**
 * The v4 start page's and the install receiver's analytics: sets up the analytics services,
 * ties collection to the signed-in member, switches collection on or off, and reports the
 * install.
 */
public class AnalyticsHelper {

    /**
     * Guarded by the synchronized getInstance. Later calls return this instance even if they pass
     * a different context or id.
     */
    private static AnalyticsHelper instance;

    private final Context appContext;
    private final String trackerId;
    /**
     * Starts true, so report sends until setEnabled(false) is called. The flag lives only in
     * memory, so a new process starts enabled again.
     */
    private boolean enabled = true;

    private AnalyticsHelper(Context context, String trackerId) {
        // The application context is kept so that the singleton does not hold on to an activity.
        this.appContext = context.getApplicationContext();
        this.trackerId = trackerId;
    }

    /** trackerId may be null; the first call's context and id are kept. */
    public static synchronized AnalyticsHelper getInstance(Context context, String trackerId) {
        if (instance == null) {
            instance = new AnalyticsHelper(context, trackerId);
        }
        return instance;
    }

    public void initialize() {
        AnalyticsManager.getInstance(appContext);
    }

    /** Sets the member id again, for a member who signed in since initialize. */
    public void refresh() {
        if (UserSession.getInstance().isLoggedIn()) {
            FirebaseAnalytics.getInstance(appContext).setUserId(UserSession.getInstance().getMemberId());
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The local flag and Firebase's collection flag are updated together, so report follows
        // the same switch.
        FirebaseAnalytics.getInstance(appContext).setAnalyticsCollectionEnabled(enabled);
    }

    /** The install report; nothing is sent while collection is off. */
    public void report() {
        if (!enabled) {
            return;
        }
        // With a tracker id of abc the event is install_abc; with null it is plain install.
        Analytics.getInstance(appContext).logEvent(trackerId == null ? "install" : "install_" + trackerId);
    }
}

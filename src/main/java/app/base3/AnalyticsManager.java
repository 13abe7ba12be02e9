package app.base3;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.privofen.android.manager.UserSession;

/**
 * Singleton that sets up Firebase and Adjust the first time it is created.
 */
public class AnalyticsManager {

    private static AnalyticsManager instance;
    private static Context appContext;
    private FirebaseAnalytics analytics;
    private boolean loggingEnabled = false;

    public AnalyticsManager() {
        initFirebase();
        initAdjust();
    }

    public static AnalyticsManager getInstance(Context context) {
        // The context is stored before the first construction because both init methods read it.
        appContext = context.getApplicationContext();

        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    private void initAdjust() {
        AdjustConfig config = new AdjustConfig(appContext, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        Adjust.onCreate(config);
    }

    private void initFirebase() {
        analytics = FirebaseAnalytics.getInstance(appContext);

        // Firebase collection is enabled only for a logged-in session, yet the Crashlytics user id
        // below is set either way.
        if (UserSession.getInstance().isLoggedIn()) {
            analytics.setUserId(UserSession.getInstance().getMemberId());
            analytics.setUserProperty("gender", UserSession.getInstance().hasGender() ? "F" : "M");
            analytics.setAnalyticsCollectionEnabled(true);
        }

        FirebaseCrashlytics.getInstance().setUserId(UserSession.getInstance().getMemberId());
    }

    public void trackEvent(String eventToken) {
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }

}

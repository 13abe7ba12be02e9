/*
 * The instance is published twice. attachBaseContext sets it and gives the preferences manager its
 * context before any onCreate runs. onCreate sets it again, starts Firebase before IpartApp's own
 * start-up, and only then initializes Fresco. getAppContext and getContext read the static
 * instance, so calling them before attachBaseContext throws a NullPointerException.
 */
package v4.android;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.privofen.android.IpartApp;
import com.privofen.android.manager.AppPreferences;

/**
 * The application class of the app (the one the manifest names). It extends the legacy
 * {@link IpartApp}, so IpartApp's start-up (crash reporting, analytics) runs, and it gives the
 * newer code the process-wide context: the preferences and session managers are handed the
 * application here, Fresco is set up for the live screens, and FirebaseApp is started (with
 * placeholder options when the build carries no Firebase configuration) so that the messaging and
 * crash-reporting calls of the start screens find it.
 */
public class IpairApplication extends IpartApp {

    private static IpairApplication instance;

    public static IpairApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        AppPreferences.getInstance().setContext(this);
    }

    @Override
    public void onCreate() {
        instance = this;
        // Comes before super.onCreate, so FirebaseApp already exists when IpartApp's start-up
        // runs.
        initFirebase();
        super.onCreate();
        Fresco.initialize(this);
    }

    private void initFirebase() {
        // Returns early when any FirebaseApp already exists, so a second call never tries to
        // create another default app.
        if (!FirebaseApp.getApps(this).isEmpty()) {
            return;
        }
        // google-services.json would normally give these values; without it, placeholders keep the
        // Firebase calls from failing on a missing default app. They reach no real project.
        if (FirebaseApp.initializeApp(this) == null) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId("placeholder-project")
                    .setApiKey("A00000000000000000000000000000000000000")
                    .setGcmSenderId("000000000000")
                    .build());
        }
    }
}

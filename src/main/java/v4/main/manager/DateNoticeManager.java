/*
 * A lazily created singleton over the "DATE_NOTICE" preferences. markSeen stores the current time,
 * in whole seconds, under SEEN_TS, and each call overwrites the previous value.
 */
package v4.main.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when the member last looked at "my dates", so that applications newer than that can be
 * told apart as unseen.
 */
public class DateNoticeManager {
    private static final String PREFS = "DATE_NOTICE";
    private static final String KEY_SEEN_TS = "SEEN_TS";

    private static DateNoticeManager instance;
    private final SharedPreferences prefs;

    private DateNoticeManager(Context context) {
        // Uses the application context, so the singleton does not keep the passed activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized DateNoticeManager getInstance(Context context) {
        if (instance == null) instance = new DateNoticeManager(context);
        return instance;
    }

    /** The member saw the applications now (seconds since the epoch). */
    public void markSeen() {
        // The division truncates: 12999 ms becomes 12 s.
        prefs.edit().putLong(KEY_SEEN_TS, System.currentTimeMillis() / 1000L).apply();
    }
}

/*
 * Keeps one process-wide instance that loads eight visit times from preferences when it is first
 * created and writes them back on save. Callers change the shared visitTimes in memory and must
 * call save for the change to last beyond the process. The keys are "visit_time_" followed by the
 * slot number, 0 to 7.
 */
package v4.main.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The v4 screens' own stored app state: the last visit time of each screen that shows a "new"
 * mark until it is opened (slot 0: the game list). Kept in the "v4_app_manager" preferences.
 */
public class AppManager {
    private static final String PREFS = "v4_app_manager";
    /**
     * Created lazily by getInstance; the Context passed in later calls is ignored.
     */
    private static AppManager instance;

    private final SharedPreferences preferences;
    public final VisitTimes visitTimes;

    /** Last visit times by slot, in milliseconds; 0 means never visited. */
    public static class VisitTimes {
        /**
         * Slots are array indexes, so only 0 to SLOTS - 1 are valid, and any other index throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int SLOTS = 8;
        final long[] times = new long[SLOTS];

        public void setTime(int slot, long millis) {
            times[slot] = millis;
        }

        public long getTime(int slot) {
            return times[slot];
        }
    }

    private AppManager(Context context) {
        // Uses the application context, so the singleton does not hold on to the activity it was
        // given.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        visitTimes = new VisitTimes();
        for (int i = 0; i < VisitTimes.SLOTS; i++) {
            visitTimes.times[i] = preferences.getLong("visit_time_" + i, 0L);
        }
    }

    public static synchronized AppManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppManager(context);
        }
        return instance;
    }

    /**
     * Writes all eight slots from whichever VisitTimes it is given; apply stores them
     * asynchronously.
     */
    public void save(VisitTimes times) {
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < VisitTimes.SLOTS; i++) {
            editor.putLong("visit_time_" + i, times.times[i]);
        }
        editor.apply();
    }
}

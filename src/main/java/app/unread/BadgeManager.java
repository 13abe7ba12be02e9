package app.unread;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.android.manager.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * The unread badges of the main screen: new messages (MSG_NEW), profile visits (USR_VST),
 * interests (INT_MIN received, INT_MUT mutual), notices (DAT_MIN, WAL_MSG, WAL_LIK, WAL_RPY) and
 * events (ACT_NEW). Counts are kept in the SharedPreferences file {@link #heartbeatPrefsName}.
 * <p>
 * {@link #forceHeartbeat()} asks the server for the current counts
 * ({@code /api/apps/gt/misc/index.php?type=unread}; reply: one {"n": count, "t": seconds} object
 * per key at the top level, as {@code com.privofen.obj_gson.UnreadRes} reads it). Observers get
 * the {@link BadgeCounter} of every count that changed, on the main thread. While a screen observes
 * and a member is logged in, the counts are asked for again every {@link #HEARTBEAT_INTERVAL} ms.
 */
public class BadgeManager extends Observable {

    public static final String heartbeatPrefsName = "heartbeat";

    private static final String UNREAD_PATH = "/api/apps/gt/misc/index.php?";
    private static final String[] KEYS = {
            "MSG_NEW", "USR_VST", "INT_MIN", "INT_MUT", "DAT_MIN", "WAL_MSG", "WAL_LIK", "WAL_RPY", "ACT_NEW"
    };
    /** The keys of the notice badge (getTotalCount). */
    private static final String[] NOTICE_KEYS = {"DAT_MIN", "WAL_MSG", "WAL_LIK", "WAL_RPY"};
    private static final int WHAT_UNREAD = 1;
    private static final int WHAT_UNREAD_FAILED = -1;
    private static final long HEARTBEAT_INTERVAL = 30000L;

    private static BadgeManager instance;

    private final SharedPreferences preferences;
    private final Map<String, BadgeCounter> counters = new LinkedHashMap<>();
    private final Handler handler;
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            if (countObservers() > 0 && UserSession.getInstance().isLoggedIn()) {
                forceHeartbeat();
                handler.postDelayed(this, HEARTBEAT_INTERVAL);
            }
        }
    };

    /** The event badge (ACT_NEW). */
    public final BadgeCounter activityNewBadge;

    private BadgeManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(heartbeatPrefsName, Context.MODE_PRIVATE);
        for (String key : KEYS) {
            counters.put(key, new BadgeCounter(key, preferences.getInt(key, 0), preferences.getLong(key + "_t", 0L)));
        }
        activityNewBadge = counters.get("ACT_NEW");
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WHAT_UNREAD) {
                    applyUnread(msg.getData().getString("result"));
                }
            }
        };
    }

    public static synchronized BadgeManager getInstance(Context context) {
        if (instance == null) {
            instance = new BadgeManager(context);
        }
        return instance;
    }

    /** Starts the heartbeat anew with each observer. */
    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
        handler.removeCallbacks(heartbeat);
        handler.postDelayed(heartbeat, HEARTBEAT_INTERVAL);
    }

    /** Stops the heartbeat when no screen observes any more. */
    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        if (countObservers() == 0) {
            handler.removeCallbacks(heartbeat);
        }
    }

    /** Asks the server for the current counts now (members only). */
    public void forceHeartbeat() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + UNREAD_PATH, handler, WHAT_UNREAD, WHAT_UNREAD_FAILED)
                .addParam("type", "unread")
                .get()
                .start();
    }

    private void applyUnread(String result) {
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            for (BadgeCounter counter : counters.values()) {
                JSONObject item = json.optJSONObject(counter.getKey());
                if (item != null && counter.updateIfChanged(item.optInt("n", 0), item.optLong("t", 0L) * 1000L)) {
                    notifyBadge(counter);
                }
            }
        } catch (JSONException e) {
            // Not an unread reply: the counts stay as they are.
        }
    }

    /** Stores the counter and tells the observers. */
    public void notifyBadge(BadgeCounter counter) {
        preferences.edit()
                .putInt(counter.getKey(), counter.getCount())
                .putLong(counter.getKey() + "_t", counter.getTimestamp())
                .apply();
        setChanged();
        notifyObservers(counter);
    }

    public void notifyAllBadges() {
        for (BadgeCounter counter : counters.values()) {
            notifyBadge(counter);
        }
    }

    public void resetAllBadges() {
        long now = System.currentTimeMillis();
        for (BadgeCounter counter : counters.values()) {
            counter.updateIfChanged(0, now);
        }
        notifyAllBadges();
    }

    /** Drops the observers and any reply still on its way (the screens that watched are gone). */
    public void release() {
        deleteObservers();
        handler.removeCallbacksAndMessages(null);
    }

    private void clear(String key) {
        BadgeCounter counter = counters.get(key);
        if (counter.updateIfChanged(0, System.currentTimeMillis())) {
            notifyBadge(counter);
        }
    }

    private int count(String key) {
        return counters.get(key).getCount();
    }

    public void clearMsgNewBadge() {
        clear("MSG_NEW");
    }

    public int getUserVisitCount() {
        return count("USR_VST");
    }

    public void clearUserVisitBadge() {
        clear("USR_VST");
    }

    public int getInterestMinCount() {
        return count("INT_MIN");
    }

    public void clearInterestMinBadge() {
        clear("INT_MIN");
    }

    public int getInterestMutCount() {
        return count("INT_MUT");
    }

    public void clearInterestMutBadge() {
        clear("INT_MUT");
    }

    public void clearInterestBadges() {
        clear("INT_MIN");
        clear("INT_MUT");
    }

    /** The like tab's count: received and mutual interests and profile visits. */
    public int getInterestTotal() {
        return count("INT_MIN") + count("INT_MUT") + count("USR_VST");
    }

    /** The notice badge's count. */
    public int getTotalCount() {
        int total = 0;
        for (String key : NOTICE_KEYS) {
            total += count(key);
        }
        return total;
    }
}

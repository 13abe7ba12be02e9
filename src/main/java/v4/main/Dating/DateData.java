/*
 * loadData fires up to three independent GET requests, and their answers can arrive in any order
 * on one main-thread handler. The handler tells the sections apart by the WHAT_ code, refills the
 * matching list and calls that section's show method on DateFragment. Any network failure hides
 * the loading and shows the no-network state, whichever section it came from.
 */
package v4.main.Dating;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.privofen.config.UserConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * The three sections of DateFragment: dates of matched members (want_to_date/get_interest_all.php),
 * the hot dates (get_msg_all.php, sort=p) and the newest dates (get_msg_all.php, sort=t). Each
 * answer fills its list and asks the fragment to show that section.
 */
public class DateData {
    static final int WHAT_MATCH = 1;
    static final int WHAT_HOT = 2;
    static final int WHAT_NEW = 3;
    /**
     * Shared by all three requests, so a failure cannot be traced to one section.
     */
    static final int WHAT_ERROR = -1;
    /** Rows asked for a section; the fragment shows at most two of them. */
    static final int PAGE_SIZE = 10;

    /**
     * Public so the fragment can read them after the show calls; they are only replaced on the
     * main thread.
     */
    public final ArrayList<DateObject> matchDates = new ArrayList<>();
    public final ArrayList<DateObject> hotDates = new ArrayList<>();
    public final ArrayList<DateObject> newDates = new ArrayList<>();

    private final DateFragment fragment;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The answers may arrive after the fragment left its activity.
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
            // One failed section is enough to show the no-network state, even if others load.
            if (msg.what == WHAT_ERROR) {
                fragment.hideLoading();
                fragment.showNoNetwork();
                return;
            }
            try {
                JSONObject json = new JSONObject(msg.getData().getString("result"));
                int s = json.optInt("s");
                // Both 0 and 1 are accepted; any other status only hides the loading and leaves
                // that section's list as it was.
                if (s != 1 && s != 0) {
                    fragment.hideLoading();
                    return;
                }
                switch (msg.what) {
                    case WHAT_MATCH:
                        fill(matchDates, json);
                        fragment.showMatchDates();
                        break;
                    case WHAT_HOT:
                        fill(hotDates, json);
                        fragment.showHotDates();
                        break;
                    case WHAT_NEW:
                        fill(newDates, json);
                        fragment.showNewDates();
                        break;
                }
            } catch (Exception e) {
                // The "" prefix keeps a null result from being passed to Log.w as the message.
                Log.w("DateData", "" + msg.getData().getString("result"), e);
                fragment.hideLoading();
            }
        }
    };

    public DateData(DateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Asks for all three sections (the match section only when it is shown). The lists are filled
     * when the answers come; clearDates empties them before calling this again.
     */
    public void loadData() {
        // The refresh indicator is started once here; the handler hides loading only on failures.
        fragment.showRefreshing(true);
        String base = ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/want_to_date/";
        // When match dates are disabled the match request is not sent, so matchDates stays as it
        // was and showMatchDates is not called.
        if (!UserConfig.isMatchDateDisabled()) {
            new HttpRequest(base + "get_interest_all.php?", handler, WHAT_MATCH, WHAT_ERROR)
                    .addParam("pd", PAGE_SIZE).useGet().prepareWithToken().send();
        }
        new HttpRequest(base + "get_msg_all.php?", handler, WHAT_HOT, WHAT_ERROR)
                .addParam("sort", "p").addParam("pd", PAGE_SIZE).useGet().prepareWithToken().send();
        new HttpRequest(base + "get_msg_all.php?", handler, WHAT_NEW, WHAT_ERROR)
                .addParam("sort", "t").addParam("pd", PAGE_SIZE).useGet().prepareWithToken().send();
    }

    private static void fill(ArrayList<DateObject> list, JSONObject json) throws Exception {
        // Cleared first, so a status-0 answer or a missing or null "data" leaves an empty section
        // rather than stale rows.
        list.clear();
        if (json.isNull("data")) return;
        JSONArray array = json.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            // Each row is parsed into a new DateObject by DateObject.parse.
            list.add(DateObject.parse(new DateObject(), array.getJSONObject(i)));
        }
    }
}

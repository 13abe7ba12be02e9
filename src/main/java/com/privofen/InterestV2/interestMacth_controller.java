/*
 * Turns paged server replies into DraveNixObj rows in a list the screen owns, and reports each
 * outcome through interest_interface. The caller builds the first-page HttpLoader around handler
 * and passes it to load. The main-thread handler parses each reply, replaces the rows unless it is
 * a next-page reply, and stores nxtUri for loadnxtUri. The loadingNxt flag keeps at most one
 * next-page request in flight.
 */
package com.privofen.InterestV2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.moudle.HttpLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the "who likes me / mutual" list (gt/interest type mixture, interestMe, interestMutual)
 * into the screen's rows. what 1 = first load, 3 = reload of page 0 (both replace the rows),
 * 2 = the next page (appended).
 */
public class interestMacth_controller {
    private final interest_interface listener;
    private final ArrayList<DraveNixObj> data;
    public String nxtUri = null;
    private boolean loadingNxt = false;

    /**
     * Bound to the main looper, so the listener calls and changes to the shared list happen on the
     * UI thread; a positive what is a reply and a negative one a failure.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Cleared before any other check, failures included; otherwise one failed next page
            // would block every later loadnxtUri call.
            if (msg.what == 2 || msg.what == -2) {
                loadingNxt = false;
            }
            if (msg.what < 0) {
                // An http_status of 999 is reported as no network; any other failure, or a missing
                // status (getInt gives 0), goes to loadingFailure.
                if (msg.getData().getInt("http_status") == 999) {
                    listener.loadingNotNetWork();
                } else {
                    listener.loadingFailure();
                }
                return;
            }
            try {
                JSONObject json = new JSONObject(msg.getData().getString("result"));
                // A reply passes when s is 1 or count is 0. For example {"s":0,"count":0} passes
                // as an empty list, while {"s":0} fails because count defaults to -1.
                if (json.optInt("s") != 1 && json.optInt("count", -1) != 0) {
                    listener.loadingFailure();
                    return;
                }
                // Clearing waits until the reply has passed, so a rejected reply keeps the old
                // rows; what 1 and 3 replace the rows and 2 appends.
                if (msg.what != 2) {
                    data.clear();
                }
                JSONArray d = json.optJSONArray("d");
                if (d != null) {
                    for (int i = 0; i < d.length(); i++) {
                        JSONObject j = d.getJSONObject(i);
                        DraveNixObj o = new DraveNixObj();
                        o.data_id = j.optString("data_id");
                        o.no = j.optString("no");
                        o.img = j.optString("img");
                        o.from = j.optString("from");
                        o.job = j.optString("job");
                        o.nickname = j.optString("nickname");
                        o.gender = j.optString("gender");
                        o.timesticker = j.optString("timesticker");
                        // Age and role default to "0" when absent; the other text fields default
                        // to an empty string.
                        o.age = j.optString("age", "0");
                        o.distance = j.optString("distance");
                        o.role = j.optString("role", "0");
                        o.visible = j.optInt("visible");
                        o.online = j.optInt("online");
                        data.add(o);
                    }
                }
                // A missing, JSON-null or empty nxtUri becomes null, which turns later loadnxtUri
                // calls into no-ops at the end of the list.
                nxtUri = json.isNull("nxtUri") || json.optString("nxtUri").length() == 0 ? null : json.getString("nxtUri");
                if (msg.what == 2) {
                    listener.loadingNxtUri();
                } else {
                    listener.loadingFirst();
                }
            } catch (Exception e) {
                // Also reached when the result string is missing; rows already added in this pass
                // stay in the list.
                e.printStackTrace();
                listener.loadingFailure();
            }
        }
    };

    public interestMacth_controller(interest_interface listener, ArrayList<DraveNixObj> data) {
        this.listener = listener;
        this.data = data;
    }

    /**
     * Does not touch loadingNxt; the loader must already carry this handler and the what 1 or 3
     * that the handler expects.
     */
    public void load(HttpLoader loader) {
        loader.start();
    }

    public void loadnxtUri() {
        if (nxtUri == null || loadingNxt) {
            return;
        }
        loadingNxt = true;
        // A GET on the stored link whose success and failure come back as 2 and -2.
        new HttpLoader(nxtUri, handler, 2, -2).setGet().start();
    }
}

/*
 * reload starts a fresh first page from the saved filters, and loadMore follows the server's
 * next-page address. Every reply comes through reply(), which stamps it with the generation at
 * request time; the main handler drops older generations, appends rows to queue and calls the
 * fragment's loadCards. loading keeps at most one page request open, and a null nextUri marks the
 * end.
 */
package v4.main.Interest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.android.manager.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * Fills the interest deck's queue page by page from gt/interest/indexV4.php, with the filters the
 * search screen saved ("SEARCHER_SETTING"), and tells the deck to build cards after each page.
 */
public class InterestLoader {
    /**
     * A thread-safe queue; rows are appended in page order.
     */
    public final Queue<InterestObj> queue = new ConcurrentLinkedQueue<>();

    private final InterestFragment fragment;
    private String nextUri = null;
    /**
     * True from the moment a request is made until its own reply arrives; stale replies do not
     * clear it, so after reload it waits for the new first page.
     */
    private volatile boolean loading = false;
    /** Bumped by reload so that a page still on its way for the old filters is dropped. */
    private int generation = 0;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A page for old filters must not land in the cleared queue or clear loading for the
            // new request.
            if (msg.arg1 != generation) {
                return;
            }
            loading = false;
            if (msg.what == 1) {
                try {
                    JSONObject json = new JSONObject(msg.getData().getString("result"));
                    // A missing, null or empty nxtUri ends paging, so hasMore turns false.
                    nextUri = json.isNull("nxtUri") || json.optString("nxtUri").length() == 0 ? null : json.optString("nxtUri");
                    JSONArray d = json.optJSONArray("d");
                    if (d != null) {
                        for (int i = 0; i < d.length(); i++) {
                            JSONObject j = d.getJSONObject(i);
                            InterestObj obj = new InterestObj();
                            obj.no = j.optString("no");
                            obj.nickname = j.optString("nickname");
                            // A row without gender counts as "F"; the other text fields default to
                            // empty and rookie to 0.
                            obj.gender = j.optString("gender", "F");
                            obj.img = j.optString("img");
                            obj.age = j.optString("age");
                            obj.from = j.optString("from");
                            obj.job = j.optString("job");
                            obj.rookie = j.optInt("rookie");
                            queue.add(obj);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    nextUri = null;
                }
            } else {
                // A failed page ends the paging; the deck shows what it has (or the empty view).
                nextUri = null;
            }
            // Runs for success and failure alike, including a parse error.
            fragment.loadCards();
        }
    };

    public InterestLoader(InterestFragment fragment) {
        this.fragment = fragment;
    }

    /** Drops the queue and loads the first page with the saved filters. */
    public void reload() {
        generation++;
        queue.clear();
        nextUri = null;
        // With nextUri null, loadMore does nothing until the first page lands.
        loading = true;
        Context context = fragment.getContext();
        SharedPreferences settings = context.getSharedPreferences("SEARCHER_SETTING", Context.MODE_PRIVATE);
        HttpRequest request = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/interest/indexV4.php?", reply(), 1, -1)
                .addParam("type", "Public")
                .addParam("gender", settings.getBoolean("GENDER", !UserSession.getInstance().hasGender()) ? "F" : "M");
        // -1, the default when nothing is saved, leaves that age bound out.
        int min = settings.getInt("AGE_MIN", -1);
        int max = settings.getInt("AGE_MAX", -1);
        if (min > -1) {
            request.addIntParam("age_s", min);
        }
        if (max > -1) {
            // A saved maximum of 65 is sent as 99, and any other value as it is, for example 40 as
            // 40.
            request.addIntParam("age_e", max != 65 ? max : 99);
        }
        try {
            // The saved cities join their ids with commas, so [{"id":"3"},{"id":"7"}] gives
            // from=3,7; an empty list sends no from.
            JSONArray cities = new JSONArray(settings.getString("JSON_CITY_CHOICED", "[]"));
            StringBuilder from = new StringBuilder();
            for (int k = 0; k < cities.length(); k++) {
                if (from.length() > 0) {
                    from.append(',');
                }
                from.append(cities.optJSONObject(k).optString("id"));
            }
            if (from.length() > 0) {
                request.addParam("from", from.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.useGet().start();
    }

    public boolean hasMore() {
        return nextUri != null;
    }

    /** Asks for the next page unless one is already on its way (safe to call repeatedly). */
    public void loadMore() {
        if (loading || nextUri == null) {
            return;
        }
        loading = true;
        // The server's next-page address is used as it is, with no filter parameters added.
        new HttpRequest(nextUri, reply(), 1, -1).useGet().start();
    }

    /** A handler that tags the reply with the current generation before passing it on. */
    private Handler reply() {
        // Captured now, so a reply is judged by the generation of its request, not by the
        // generation when it arrives.
        final int gen = generation;
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is posted because the incoming Message goes back to the pool after
                // handleMessage returns and must not be reused.
                Message copy = Message.obtain(handler, msg.what);
                copy.setData(msg.getData());
                copy.arg1 = gen;
                handler.sendMessage(copy);
            }
        };
    }
}

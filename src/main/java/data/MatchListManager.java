/*
 * Holds the match rows of the delete screen and keeps MatchDeleteActivity in step with them.
 * setData seeds items, loadMore fetches the page at nextUri, and deleteSelected removes the chosen
 * rows locally and sends one delete for all of them. Both requests answer on one main-thread
 * handler, which tells them apart by what code. Page and delete answers redraw through initViews,
 * while every failure reloads through initData.
 */
package data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.config.ServerUrls;
import app.thread.HttpRequest;
import v4.main.Notice.Match.Delete.MatchDeleteActivity;
import v4.main.Notice.Match.DraveNixObj;
import v4.main.Notice.Match.MatchListParser;

/**
 * The mutual matches shown for deleting: the rows handed over by the match list, further pages
 * from nextUri, and the delete of the selected rows (interestDeleteMutuals with their data_id).
 */
public class MatchListManager {
    public ArrayList<DraveNixObj> items = new ArrayList<>();
    public ArrayList<DraveNixObj> selected = new ArrayList<>();
    public String nextUri = null;

    private final MatchDeleteActivity activity;
    /**
     * True while a page request is out, so scrolling can't start a second one.
     */
    private boolean loading = false;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Cleared on every answer, including delete answers and failures, so paging can
            // resume.
            loading = false;
            if (msg.what == 1) {
                try {
                    JSONObject json = new JSONObject(msg.getData().getString("result"));
                    // Only s equal to 1 counts; any other value, or a body that can't be parsed,
                    // falls through to initData.
                    if (json.optInt("s") == 1) {
                        JSONArray d = json.optJSONArray("d");
                        if (d != null) {
                            for (int i = 0; i < d.length(); i++) {
                                items.add(MatchListParser.parse(d.getJSONObject(i)));
                            }
                        }
                        // A missing or null nxtUri ends paging.
                        nextUri = json.isNull("nxtUri") ? null : json.optString("nxtUri");
                        activity.initViews();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A delete answer only redraws, since the rows were already removed.
            if (msg.what == 2) {
                activity.initViews();
                return;
            }
            // Reached by failed requests (-1 or -2), unreadable pages and any s other than 1; all
            // of them reload through initData.
            activity.initData();
        }
    };

    public MatchListManager(MatchDeleteActivity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<DraveNixObj> data) {
        // Copies the given rows rather than keeping the caller's list; null leaves the list empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void loadMore() {
        // Sends no request while one is running or when no next page is known.
        if (loading || nextUri == null || "".equals(nextUri)) {
            return;
        }
        loading = true;
        new HttpRequest(nextUri, handler, 1, -1).useGet().start();
    }

    /** Takes the selected rows out of the list at once and asks the server to delete them. */
    public void deleteSelected() {
        if (selected.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (DraveNixObj item : selected) {
            // Ids are joined with commas, for example "12,15" for two rows.
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(item.data_id);
            // remove drops the first row equal to the selected one.
            items.remove(item);
        }
        selected.clear();
        // The list redraws before the server answers; a failed delete reloads the data through the
        // handler.
        activity.initViews();
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/interest/index.php?", handler, 2, -2)
                .addParam("type", "interestDeleteMutuals")
                .addParam("delStr", ids.toString())
                .asDelete().start();
    }
}

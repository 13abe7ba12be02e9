/*
 * Keeps notice rows for MatchFragment, which reads items and cursor after initViews. refreshData
 * asks for page 0 of 30 rows and replaces the list; loadMore follows cursor and appends. Replies
 * reach one main-thread handler: code 3/-3 for refresh, 1/-1 for load-more. Failures and replies
 * whose s is not 1 send the fragment to initData.
 */
package loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.config.ServerUrls;
import app.thread.HttpRequest;
import v4.main.Notice.Match.DraveNixObj;
import v4.main.Notice.Match.MatchFragment;
import v4.main.Notice.Match.MatchListParser;

/**
 * The rows of the match notices: mode 0 = all, 1 = who likes me, 2 = mutual matches
 * (gt/interest/index.php), paged by the reply's nxtUri (kept in cursor).
 */
public class MatchLoader {
    /**
     * Indexed by mode, so setFilter must be given 0, 1 or 2 before refreshData.
     */
    private static final String[] TYPES = {"mixture", "interestMe", "interestMutual"};

    public ArrayList<DraveNixObj> items = new ArrayList<>();
    public String cursor = null;
    public int mode = 0;

    private final MatchFragment fragment;
    private boolean loading = false;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Cleared for every reply, success or failure, so loadMore may run again.
            loading = false;
            if (msg.what < 0) {
                fragment.initData();
                return;
            }
            try {
                JSONObject json = new JSONObject(msg.getData().getString("result"));
                if (json.optInt("s") != 1) {
                    fragment.initData();
                    return;
                }
                // Only the refresh reply clears the rows; load-more replies append.
                if (msg.what == 3) {
                    items.clear();
                }
                JSONArray d = json.optJSONArray("d");
                if (d != null) {
                    for (int i = 0; i < d.length(); i++) {
                        items.add(MatchListParser.parse(d.getJSONObject(i)));
                    }
                }
                // isNull is also true for a missing key, so a reply without nxtUri stops paging.
                cursor = json.isNull("nxtUri") ? null : json.optString("nxtUri");
                fragment.initViews();
            } catch (Exception e) {
                e.printStackTrace();
                fragment.initData();
            }
        }
    };

    public MatchLoader(MatchFragment fragment) {
        this.fragment = fragment;
    }

    public void setFilter(int mode) {
        this.mode = mode;
    }

    public void refreshData() {
        loading = true;
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/interest/index.php?", handler, 3, -3)
                .addParam("type", TYPES[mode])
                .addIntParam("page", 0)
                .addIntParam("size", 30)
                .useGet().start();
    }

    public void loadMore() {
        // An empty cursor counts as no further page, and a running request blocks a second one.
        if (loading || cursor == null || "".equals(cursor)) {
            return;
        }
        loading = true;
        new HttpRequest(cursor, handler, 1, -1).useGet().start();
    }

    /** The reply of opening a hidden row (interestOpen) fills that row in. */
    public void onOpenResult(int position, String result) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        // A row that applyOpen does not change triggers no redraw.
        if (MatchListParser.applyOpen(items.get(position), result)) {
            fragment.initViews();
        }
    }
}

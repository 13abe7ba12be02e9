/*
 * Keeps one tab's rows for LikeFragment, which reads items, nextPage and totalCount after
 * initViews. refresh asks for page 0 of 60 rows and replaces the list, while loadMore follows
 * nextPage and appends. Both replies arrive on the main thread through one handler: code 3/-3 for
 * refresh and 1/-1 for load-more. Failures and replies whose s is not 1 send the fragment to
 * initData.
 */
package like;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.config.ServerUrls;
import app.thread.HttpRequest;
import v4.main.Like.LikeFragment;
import v4.main.Notice.Match.DraveNixObj;
import v4.main.Notice.Match.MatchListParser;

/**
 * The rows of one tab of the likes screen: 0 = who likes me, 1 = mutual likes, 2 = whom I like
 * (gt/interest/indexV4.php), paged by the reply's nxtUri.
 */
public class LikePresenter {
    /**
     * Indexed by type, so setType must be given 0, 1 or 2.
     */
    private static final String[] TYPES = {"interestMe", "interestMutual", "myLike"};

    public ArrayList<DraveNixObj> items = new ArrayList<>();
    public String nextPage = null;
    public int totalCount = 0;

    private final LikeFragment fragment;
    private int type = 0;
    private boolean loading = false;
    private boolean moreInFlight = false;
    /**
     * Count of load-more replies still due from before a refresh. Each one is dropped when it
     * arrives.
     */
    private int staleMore = 0;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 || msg.what == -1) {
                // Example: with loadMore in flight, refresh sets staleMore to 1. The old page's
                // reply then lands here and is ignored, so loading stays true until the refresh
                // reply.
                if (staleMore > 0) {
                    staleMore--;
                    return;
                }
                moreInFlight = false;
            }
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
                if (msg.what == 3) {
                    // Only a refresh reply replaces the rows; load-more replies append.
                    items.clear();
                }
                // Keeps the previous total when the reply has no count.
                totalCount = json.optInt("count", totalCount);
                JSONArray d = json.optJSONArray("d");
                if (d != null) {
                    for (int i = 0; i < d.length(); i++) {
                        items.add(MatchListParser.parse(d.getJSONObject(i)));
                    }
                }
                // isNull is also true for a missing key, so a reply without nxtUri ends paging.
                nextPage = json.isNull("nxtUri") ? null : json.optString("nxtUri");
                fragment.initViews();
            } catch (Exception e) {
                e.printStackTrace();
                fragment.initData();
            }
        }
    };

    public LikePresenter(LikeFragment fragment) {
        this.fragment = fragment;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void refresh() {
        // A load-more still running would append the old list's next page, so its reply is marked
        // stale.
        if (moreInFlight) {
            staleMore++;
            moreInFlight = false;
        }
        loading = true;
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/interest/indexV4.php?", handler, 3, -3)
                .addParam("type", TYPES[type])
                .addIntParam("page", 0)
                .addIntParam("size", 60)
                .useGet().start();
    }

    public void loadMore() {
        // An empty nextPage counts as no further page, and a running request blocks a second one.
        if (loading || nextPage == null || "".equals(nextPage)) {
            return;
        }
        loading = true;
        moreInFlight = true;
        new HttpRequest(nextPage, handler, 1, -1).useGet().start();
    }

    /** The reply of opening a hidden row (interestOpen) fills that row in. */
    public void updateItemData(int position, String result) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (MatchListParser.applyOpen(items.get(position), result)) {
            fragment.initViews();
        } else {
            try {
                Toast.makeText(fragment.getContext(), new JSONObject(result).optString("sysDesc"), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

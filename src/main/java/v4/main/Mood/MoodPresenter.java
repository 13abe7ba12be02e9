/*
 * Loads one mood list page by page and sends a list item's like, visibility or delete change to
 * the server. A load goes through request(), which bumps generation and posts an ApiRequest whose
 * reply reaches handler only if no newer request has started since. The handler then runs
 * onLoaded, which parses the rows with parse(), grows moodList and tells whichever view is
 * attached (MoodActivity or MoodFragment) to redraw or stop its spinner. setUserId/setListType and
 * attachView must be called before load(), since request() picks the endpoint and the parameters
 * from them.
 */
package v4.main.Mood;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.config.AppConfig;
import com.privofen.moudle.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the mood posts of a v4 mood list page by page and sends the list's changes (like,
 * visibility, delete) to the server. The list is one member's posts (setUserId, MoodActivity) or
 * a feed page of MoodFragment (setListType: 0 nearby, 1 the posts the member liked).
 */
public class MoodPresenter {
    /**
     * Used twice: as the page_data size asked for, and in onLoaded, where a page shorter than this
     * marks the last one.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Only LOAD_OK and LOAD_FAIL are acted on by handler; replies to the change requests carry
     * CHANGE_OK or CHANGE_FAIL and so update nothing.
     */
    private static final int LOAD_OK = 1, LOAD_FAIL = -1, CHANGE_OK = 2, CHANGE_FAIL = -2;

    /**
     * Grows page by page in onLoaded and is cleared only when a page-0 reply arrives, so old rows
     * stay on screen while a refresh is in flight.
     */
    public final ArrayList<MoodObject> moodList = new ArrayList<>();
    public boolean isLastPage = false;

    private MoodActivity activity;
    private MoodFragment fragment;
    private String userId;
    /**
     * Only 1 picks the liked list; -1 and 0 both fall through to the nearby endpoint in request().
     */
    private int listType = -1;
    /**
     * Number of pages received so far; 0 means the next successful reply replaces the list instead
     * of appending to it.
     */
    private int page = 0;
    private boolean loading = false;
    /**
     * Stamp of the newest request; each reply handler captures its own value and drops its reply
     * once a later request has moved this on.
     */
    private int generation = 0;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_OK || msg.what == LOAD_FAIL) {
                loading = false;
                // A failed request hands onLoaded null, which it treats like an unreadable reply.
                onLoaded(msg.what == LOAD_OK ? msg.getData().getString("result") : null);
            }
        }
    };

    public void attachView(MoodActivity activity) {
        this.activity = activity;
    }

    public void attachView(MoodFragment fragment) {
        this.fragment = fragment;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /** The first page. */
    public void load() {
        page = 0;
        // Cleared so a refresh can start even while a page is still on its way; the older reply is
        // then dropped by the generation check.
        loading = false;
        request();
    }

    /** The next page, unless one is loading or the last one came. */
    public void loadMore() {
        // An empty list means page 0 has not arrived yet, so there is no position to continue
        // from.
        if (loading || isLastPage || moodList.isEmpty()) {
            return;
        }
        request();
    }

    private void request() {
        loading = true;
        final int current = ++generation;
        // Only the reply of the newest request reaches the list; a refresh supersedes an older page.
        Handler replyHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (current == generation) {
                    handler.handleMessage(msg);
                }
            }
        };
        String path;
        // A set userId wins over listType, so a member's list always uses get_msg_all with page
        // numbers.
        if (userId != null) {
            path = "/api/apps/moodpost/get_msg_all.php?";
        } else if (listType == 1) {
            path = "/api/apps/moodpost/get_msg_myLike.php?";
        } else {
            path = "/api/apps/moodpost/get_msg_nearby.php?";
        }
        ApiRequest request = new ApiRequest(AppConfig.apiScheme + AppConfig.apiHost + path, replyHandler, LOAD_OK, LOAD_FAIL);
        request.addIntParam("page_data", PAGE_SIZE);
        if (userId != null) {
            request.addParam("uno", userId);
            // The member's list is paged by number: the first request sends 0, and each success in
            // onLoaded adds 1.
            request.addIntParam("page", page);
        } else {
            // The feed pages go on from the last post already listed.
            request.addParam("nt", page == 0 || moodList.isEmpty() ? "" : moodList.get(moodList.size() - 1).timestamp);
            request.addParam("lat", AppConfig.lat);
            request.addParam("lng", AppConfig.lng);
        }
        request.usePost().start();
    }

    private void onLoaded(String result) {
        // -1 marks failure; it stays -1 when the reply's "s" is not 1, so that case takes the same
        // stop-loading path as an exception.
        int added = -1;
        try {
            // A null result (LOAD_FAIL) makes this constructor throw, which the catch below turns
            // into a failure.
            JSONObject json = new JSONObject(result);
            if (json.optInt("s") == 1) {
                if (page == 0) {
                    moodList.clear();
                }
                JSONArray data = json.optJSONArray("data");
                added = data == null ? 0 : data.length();
                for (int i = 0; i < added; i++) {
                    moodList.add(parse(data.getJSONObject(i)));
                }
                page++;
                // For example 20 rows leave paging open, while 7 rows, or a missing "data" array
                // (0 rows), end it.
                isLastPage = added < PAGE_SIZE;
            }
        } catch (Exception e) {
            added = -1;
        }
        if (added < 0) {
            // A failed page can be asked for again by the next scroll or refresh.
            if (activity != null) activity.stopLoading();
            if (fragment != null) fragment.stopLoading();
            return;
        }
        // The activity gets either the empty view or a full redraw; the fragment's onMoodsLoaded
        // is told on every successful page.
        if (activity != null) {
            activity.setRefreshing(false);
            if (moodList.isEmpty()) {
                activity.onLoadEmpty();
            } else {
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        if (fragment != null) {
            fragment.onMoodsLoaded();
        }
    }

    /**
     * Missing counts default to "0", and "to" and "open" default to "1"; missing numbers become 0
     * and other missing text becomes "".
     */
    static MoodObject parse(JSONObject o) {
        MoodObject m = new MoodObject();
        m.timestamp = o.optString("timestamp");
        m.user_no = o.optString("user_no");
        m.user_sex = o.optString("user_sex");
        m.user_age = o.optString("user_age");
        m.good_cnt = o.optString("good_cnt", "0");
        m.reply_cnt = o.optString("reply_cnt", "0");
        m.msg = o.optString("msg");
        m.show_date = o.optString("show_date");
        m.slice_msg = o.optString("slice_msg");
        m.title = o.optString("title");
        m.title2 = o.optString("title2");
        m.user_nickname = o.optString("user_nickname");
        m.userPic_c = o.optString("userPic_c");
        JSONArray image = o.optJSONArray("image");
        // The image array is kept as its JSON text, with "[]" when the key is absent, so the field
        // is never null.
        m.image = image == null ? "[]" : image.toString();
        m.to = o.optString("to", "1");
        m.open = o.optString("open", "1");
        m.distance = o.optString("distance");
        m.image_bucket_id = o.optString("image_bucket_id");
        m.type = o.optString("type");
        m.need_open_type = o.optInt("need_open_type", 0);
        m.good_status = o.optInt("good_status", 0);
        m.user_vip_level = o.optInt("user_vip_level", 0);
        return m;
    }

    /** The like was toggled on screen: the server toggles it too. */
    public void updateLike(MoodObject object) {
        // The post is named by its timestamp and its owner's user_no; the reply comes to handler
        // under CHANGE codes and changes nothing on screen.
        new ApiRequest(AppConfig.apiScheme + AppConfig.apiHost + "/api/apps/moodpost/add_msg_good.php?", handler, CHANGE_OK, CHANGE_FAIL)
                .addParam("ot", object.timestamp)
                .addParam("o_uno", object.user_no)
                .usePost().start();
    }

    /** Who may see the post ("to") and whether replies are open ("open"). */
    public void updateVisibility(MoodObject object) {
        new ApiRequest(AppConfig.apiScheme + AppConfig.apiHost + "/api/apps/moodpost/set_msg.php?", handler, CHANGE_OK, CHANGE_FAIL)
                .addParam("t", object.timestamp)
                .addParam("type", object.to)
                .addParam("open", object.open)
                .usePost().start();
    }

    public void deleteMood(MoodObject object) {
        new ApiRequest(AppConfig.apiScheme + AppConfig.apiHost + "/api/apps/moodpost/del_msg.php?", handler, CHANGE_OK, CHANGE_FAIL)
                .addParam("t", object.timestamp)
                .usePost().start();
    }

    /** A post was added from this list: the list starts again from the newest. */
    public void onMoodAdded() {
        // Cleared first because load() resets only page and loading, and loadMore() stays blocked
        // while isLastPage is true.
        isLastPage = false;
        load();
    }
}

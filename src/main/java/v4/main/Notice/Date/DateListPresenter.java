/*
 * Loads the member's own date, then its applicants, and can cancel the date, all through one
 * main-thread handler keyed by the WHAT codes. load() asks for the date; a WHAT_MY reply with rows
 * stores the first row and chains loadPeople(); WHAT_PEOPLE replaces the applicants, and WHAT_MORE
 * appends the page fetched from nextPage. Delete replies broadcast DATE_DATA_CHANGE on success and
 * then call load() again. The loading flag keeps loadMore() from overlapping a page request.
 */
package v4.main.Notice.Date;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.ServerUrls;
import app.thread.HttpRequest;
import v4.main.Dating.DateObject;

/**
 * The member's own date (want_to_date/get_my_all.php: the first row of "data") and the members who
 * applied to it (get_apply_all.php, paged by "nxtUri"); cancelling it (del_date.php).
 */
public class DateListPresenter {
    static final int WHAT_MY = 1;
    static final int WHAT_PEOPLE = 2;
    static final int WHAT_MORE = 3;
    static final int WHAT_DELETE = 4;
    static final int WHAT_ERROR = -1;
    /** Applicants a page. */
    static final int PAGE_SIZE = 30;

    private final MyDateFragment fragment;

    /**
     * True only when the reply's "s" is 1 and "data" has at least one row.
     */
    public boolean hasDate;
    public DateObject dateInfo;
    public final ArrayList<PeopleBean> people = new ArrayList<>();
    /** Address of the next page of applicants; null or "" when there is none. */
    public String nextPage;
    private boolean loading;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the fragment left its activity are dropped.
            if (fragment.getActivity() == null) return;
            if (msg.what == WHAT_ERROR) {
                // Loading is cleared on any error so a later loadMore() can try again.
                loading = false;
                fragment.refreshData();
                return;
            }
            String result = msg.getData().getString("result");
            try {
                JSONObject json = new JSONObject(result);
                switch (msg.what) {
                    case WHAT_MY:
                        JSONArray data = json.optJSONArray("data");
                        hasDate = json.optInt("s") == 1 && data != null && data.length() > 0;
                        // Applicants and paging are reset on every reload, including when the
                        // member no longer has a date.
                        people.clear();
                        nextPage = null;
                        if (hasDate) {
                            dateInfo = DateObject.parse(new DateObject(), data.getJSONObject(0));
                            loadPeople();
                        }
                        fragment.refreshData();
                        fragment.bindData();
                        break;
                    case WHAT_PEOPLE:
                    case WHAT_MORE:
                        loading = false;
                        if (msg.what == WHAT_PEOPLE) people.clear();
                        JSONArray rows = json.optJSONArray("data");
                        if (rows != null) {
                            for (int i = 0; i < rows.length(); i++) {
                                people.add(PeopleBean.parse(rows.getJSONObject(i)));
                            }
                        }
                        // isNull covers both a missing key and a JSON null, and both stop paging;
                        // an empty string is also treated as the end by loadMore().
                        nextPage = json.isNull("nxtUri") ? null : json.optString("nxtUri");
                        // A first page builds the list afresh; a later page only redraws, unless
                        // no adapter has been set yet.
                        if (msg.what == WHAT_PEOPLE || fragment.recyclerView.getAdapter() == null) {
                            fragment.setupRecyclerView();
                        } else {
                            fragment.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        break;
                    case WHAT_DELETE:
                        if (json.optInt("s") == 1) {
                            // The date lists show it no more.
                            fragment.getActivity().sendBroadcast(new Intent("DATE_DATA_CHANGE"));
                        }
                        // The page is reloaded whether or not the cancel succeeded, so it always
                        // shows the server's current state.
                        load();
                        break;
                }
            } catch (Exception e) {
                loading = false;
                Log.w("DateListPresenter", "" + result, e);
                fragment.refreshData();
            }
        }
    };

    public DateListPresenter(MyDateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * For example, url("del_date.php") gives the scheme and host followed by
     * /api/apps/want_to_date/del_date.php?.
     */
    private static String url(String name) {
        return ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/want_to_date/" + name + "?";
    }

    public void load() {
        new HttpRequest(url("get_my_all.php"), handler, WHAT_MY, WHAT_ERROR)
                .useGet().prepareWithToken().send();
    }

    /**
     * Called only from the WHAT_MY branch after dateInfo is set, so the msg_id of the shown date
     * is always available here.
     */
    private void loadPeople() {
        loading = true;
        new HttpRequest(url("get_apply_all.php"), handler, WHAT_PEOPLE, WHAT_ERROR)
                .addParam("mid", dateInfo.msg_id).addParam("pd", PAGE_SIZE)
                .useGet().prepareWithToken().send();
    }

    /** The next page of applicants, once the last one has come and while there is one. */
    public void loadMore() {
        if (loading || nextPage == null || "".equals(nextPage)) return;
        loading = true;
        // The next page is fetched from the full address the server returned, so no page number is
        // kept on this side.
        new HttpRequest(nextPage, handler, WHAT_MORE, WHAT_ERROR).useGet().prepareWithToken().send();
    }

    /** Cancels the shown date, then loads the page again. */
    public void delete() {
        // Nothing is shown to cancel until a WHAT_MY reply has stored a date.
        if (dateInfo == null) return;
        new HttpRequest(url("del_date.php"), handler, WHAT_DELETE, WHAT_ERROR)
                .addParam("mid", dateInfo.msg_id).usePost().prepareWithToken().send();
    }
}

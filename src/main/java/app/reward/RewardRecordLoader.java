/*
 * Each public load method records the list kind, empties items and nextPageToken, and sends a GET
 * to the fixed host; loadMore sends the stored next URL and appends to items. The kind number is
 * also the HttpRequest success code, and its negation is the failure code. The main-looper handler
 * therefore treats a negative what as failure and uses what to pick the row parser. send sets
 * checked and the handler clears it first, so any load called while a request is out is dropped,
 * not queued.
 */
package app.reward;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.android.manager.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base3.BaseFragment;
import app.config.ServerUrls;
import app.live.ServerPaths;
import app.thread.HttpRequest;

/**
 * Loads the wallet detail lists for a DetailFragment and calls its initViews when a page arrives.
 * Every reply is {s, currency, nextURI, data[]}; nextURI is the full URL of the next page (empty
 * when there is none). checked marks a request in flight, so a page is asked for only once.
 */
public class RewardRecordLoader {
    private static final int KIND_GIFT = 1;
    private static final int KIND_MONTH = 2;
    private static final int KIND_GUILD = 3;
    private static final int KIND_CASH = 4;

    private final BaseFragment fragment;
    /**
     * One map is reused for every request. send refreshes the token in it, and setParams turns its
     * entries into request headers.
     */
    private final HashMap<String, Object> params = new HashMap<>();
    /** The kind of the list loaded first, which the next pages of loadMoreGifts keep. */
    private int kind = KIND_GIFT;
    private boolean checked = false;

    public ArrayList<RewardRecord> items = new ArrayList<>();
    public String currency = "";
    public String nextPageToken = "";

    public RewardRecordLoader(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /** Received gifts (points from other members). */
    public void loadGifts() {
        load(KIND_GIFT, ServerPaths.myPointListPath);
    }

    /** The points of each month with their money value. */
    public void loadMonthlyPoints() {
        load(KIND_MONTH, ServerPaths.myPointListPerMonthPath);
    }

    /** The guild income of each month. */
    public void loadPoints() {
        load(KIND_GUILD, ServerPaths.myGuildIncomePath);
    }

    /** The cash applications and their state. */
    public void loadCash() {
        load(KIND_CASH, ServerPaths.myCashListPath);
    }

    public void loadMoreGifts() {
        // After a cash list, next pages are parsed as gift rows. After a month or guild list they
        // keep that row kind.
        loadMore(kind == KIND_CASH ? KIND_GIFT : kind);
    }

    public void loadMoreCash() {
        loadMore(KIND_CASH);
    }

    private void load(int kind, String path) {
        if (checked) {
            return;
        }
        this.kind = kind;
        items.clear();
        nextPageToken = "";
        send(kind, ServerUrls.httpScheme + ServerPaths.ipairHost + path);
    }

    private void loadMore(int kind) {
        // A null or empty token means there is no next page; this also holds before the first
        // reply arrives.
        if (checked || nextPageToken == null || "".equals(nextPageToken)) {
            return;
        }
        send(kind, nextPageToken);
    }

    private void send(int kind, String url) {
        checked = true;
        params.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        // Passing -kind as the failure code makes HttpRequest report failures too. KIND_GIFT, for
        // example, replies with what 1 on success and -1 on failure.
        new HttpRequest(url, handler, kind, -kind).setParams(params).get().start();
    }

    private RewardRecord parse(int kind, JSONObject o) {
        RewardRecord record = new RewardRecord();
        switch (kind) {
            case KIND_GIFT:
                record.pointAmount = o.optString("point", "0");
                record.avatarUrl = o.optString("album_path", "");
                record.firstPart = o.optString("nickname", "");
                record.secondPart = o.optString("gift_name", "");
                // Missing number fields default to "0" and missing text to "", so parsed rows hold
                // no null strings.
                record.timestamp = o.optString("ts", "0");
                break;
            case KIND_MONTH:
            case KIND_GUILD:
                record.timestamp = o.optString("month", "");
                record.point = o.optString("point", "0");
                record.money = o.optString("money", "0");
                record.hourAmount = o.optString("hour_money", "0");
                record.detail = o.optString("detail", "");
                break;
            case KIND_CASH:
                record.amount = o.optString("money", "0");
                record.timestamp = o.optString("ts", "0");
                record.statusText = o.optString("status_txt", "");
                // A missing status reads as 0, pending.
                record.status = o.optInt("status", 0);
                break;
        }
        return record;
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            checked = false;
            if (msg.what < 0) {
                // The status is HttpRequest's http_status, which is NO_STATUS when no response
                // came. initViews runs after a failure too, whether or not the fragment is still
                // added.
                fragment.onNetworkError(msg.getData() == null ? 0 : msg.getData().getInt("http_status"));
                fragment.initViews();
                return;
            }
            String result = msg.getData() == null ? null : msg.getData().getString("result");
            try {
                JSONObject obj = new JSONObject(result);
                // Rows are added only when s is 1. A reply with any other s still updates
                // nextPageToken below.
                if (obj.optInt("s", 0) == 1) {
                    // A reply without currency keeps the value from the earlier page.
                    currency = obj.optString("currency", currency);
                    JSONArray data = obj.optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject o = data.optJSONObject(i);
                        if (o != null) {
                            items.add(parse(msg.what, o));
                        }
                    }
                }
                nextPageToken = obj.optString("nextURI", "");
            } catch (Exception e) {
                // A body that is not JSON goes to onError with the raw text. Rows added before the
                // error stay, and nextPageToken is not updated.
                fragment.onError(result, e);
            }
            if (fragment.isAdded()) {
                fragment.initViews();
            }
        }
    };
}

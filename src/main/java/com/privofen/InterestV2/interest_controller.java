/*
 * Fills a queue of InterestObj cards, shared with the screen, from paged replies, and records
 * yes/no votes both locally and on the server. The handler routes page replies (what 1 and 3) to
 * onPage and vote replies to onVoteSent, and stores a zone reply in BigZone and SmallZone. A vote
 * writes its iPartDB row first; a successful server reply then sets bit 16 on that row. isFilter
 * reads those rows to skip members already voted on. The one-argument constructor leaves the
 * listener and queue null, so only votes suit it.
 */
package com.privofen.InterestV2;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.config.AppConfig;
import com.privofen.db.iPartDB;
import com.privofen.moudle.HttpLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Queue;

/**
 * Loads the interest cards into the screen's queue and sends the yes/no votes. Every vote is also
 * kept in iPartDB's interestList (state 2 = yes, 4 = no, +16 once the server has it), so a member
 * already voted on is filtered out of later pages.
 */
public class interest_controller {
    /**
     * Message codes for the vote and zone replies; they sit apart from the page codes 1 and 3 and
     * from the negative failure codes.
     */
    private static final int WHAT_VOTE = 5;
    private static final int WHAT_ZONE = 4453;

    private final Context self;
    private final interest_interface listener;
    private final Queue<InterestObj> data;

    public String nxtUri = null;
    public String BigZone = null;
    public String SmallZone = null;
    /**
     * Set by load and loadNxtUri and cleared by any page reply or failure, so loadNxtUri never
     * starts a second request while one is out.
     */
    private boolean loading = false;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 3:
                    onPage(msg);
                    break;
                case WHAT_VOTE:
                    onVoteSent(msg);
                    break;
                case WHAT_ZONE:
                    try {
                        // Takes the first two entries of the reply's d array; any error leaves the
                        // previous zone values in place.
                        JSONArray d = new JSONObject(msg.getData().getString("result")).getJSONArray("d");
                        BigZone = d.getString(0);
                        SmallZone = d.getString(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Other positive codes are ignored; a negative code is a failed request.
                    if (msg.what < 0) {
                        loading = false;
                        if (msg.getData().getInt("http_status") == 999) {
                            // The listener is checked because the vote-only constructor leaves it
                            // null.
                            if (listener != null) listener.loadingNotNetWork();
                        } else if (listener != null) {
                            listener.loadingFailure();
                        }
                    }
                    break;
            }
        }
    };

    public interest_controller(Context self, interest_interface listener, Queue<InterestObj> data) {
        this.self = self;
        this.listener = listener;
        this.data = data;
    }

    /** Only for sending votes (no list). */
    public interest_controller(Context self) {
        this(self, null, null);
    }

    public void load(HttpLoader loader) {
        loading = true;
        loader.start();
    }

    /** Asks for the next page; the reply comes back with the given what (1 = as a first page, 3 = appended). */
    public void loadNxtUri(int what) {
        if (loading || nxtUri == null) {
            return;
        }
        loading = true;
        // The failure code is the negative of what, for example 3 gives -3, which reaches the
        // default branch.
        new HttpLoader(nxtUri, handler, what, -what).setGet().start();
    }

    /** True when this member was already voted on. */
    public boolean isFilter(String no) {
        try {
            String[][] rows = iPartDB.getInstance(self).select("SELECT `state` FROM " + iPartDB.TABLE_INTEREST + " WHERE `uno`=?", new String[]{no}, false);
            // State & 6 is non-zero when the yes bit (2) or the no bit (4) is set, whether or not
            // 16 is set; 18 & 6 = 2 counts as voted. Any error, such as a non-numeric state,
            // counts as not voted.
            return rows != null && rows.length > 0 && (Integer.parseInt(rows[0][0]) & 6) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean YesApi(String no) {
        return vote(no, true);
    }

    public boolean NoApi(String no) {
        return vote(no, false);
    }

    private boolean vote(String no, boolean yes) {
        // An empty or null member number writes nothing, sends nothing and returns false.
        if (no == null || no.length() == 0) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            // A non-numeric number throws here and is caught, so no local row is written, but the
            // request below still goes out.
            values.put("uno", Integer.parseInt(no));
            values.put("state", yes ? 2 : 4);
            values.put("local_update_ts", System.currentTimeMillis());
            // A replace, so a later vote for the same member overwrites the earlier row and drops
            // its 16 bit.
            iPartDB.getInstance(self).replace(iPartDB.TABLE_INTEREST, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The appended no and state are what onVoteSent reads back from the reply's data to find
        // and update the row.
        new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?", handler, WHAT_VOTE)
                .set_paraData("type", yes ? "interestYes" : "interestNo")
                .set_paraData("target_no", no)
                .set_appendData("no", no)
                .set_appendData("state", yes ? 2 : 4)
                .setPost().start();
        // Returns true as soon as the request starts; the server's answer only shows up later in
        // the stored state.
        return true;
    }

    private void onVoteSent(Message msg) {
        try {
            if (new JSONObject(msg.getData().getString("result")).optInt("s") == 1) {
                ContentValues values = new ContentValues();
                // Adds the server-confirmed bit: yes 2 becomes 18 and no 4 becomes 20. When s is
                // not 1 the row keeps its state without 16.
                values.put("state", msg.getData().getInt("state") | 16);
                iPartDB.getInstance(self).update(iPartDB.TABLE_INTEREST, values, "uno", new String[]{msg.getData().getString("no")});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPage(Message msg) {
        // Cleared first, so even a rejected or unreadable page lets the next request go out.
        loading = false;
        try {
            JSONObject json = new JSONObject(msg.getData().getString("result"));
            if (json.optInt("s") != 1) {
                listener.loadingFailure();
                return;
            }
            nxtUri = json.isNull("nxtUri") || json.optString("nxtUri").length() == 0 ? null : json.getString("nxtUri");
            JSONArray d = json.optJSONArray("d");
            if (d != null) {
                for (int i = 0; i < d.length(); i++) {
                    JSONObject j = d.getJSONObject(i);
                    InterestObj obj = new InterestObj();
                    obj.no = j.optString("no");
                    obj.nickname = j.optString("nickname");
                    // Gender defaults to "F" when absent; the other fields default to an empty
                    // string.
                    obj.gender = j.optString("gender", "F");
                    obj.img = j.optString("img");
                    obj.age = j.optString("age");
                    obj.from = j.optString("from");
                    obj.job = j.optString("job");
                    // Cards are only ever appended; this method never clears the queue, whatever
                    // the what.
                    data.add(obj);
                }
            }
            // what 1 always reports loadingFirst; what 3 reports loadingNxtUri only when the page
            // brought no cards, and a non-empty page 3 reports nothing.
            if (msg.what == 1) {
                listener.loadingFirst();
            } else if (d == null || d.length() == 0) {
                listener.loadingNxtUri();
            }
        } catch (Exception e) {
            // Also reached when the result string is missing; cards already added stay in the
            // queue.
            e.printStackTrace();
            listener.loadingFailure();
        }
    }
}

/*
 * Fetches the guild member list with the session's login token and turns the reply into profile
 * rows on the main thread. loadData sends the request, and the reply returns to handler as message
 * 1. The handler fills dataList only when the reply's "s" is 1, then always calls initViews, which
 * reads dataList. A reply that isn't JSON goes to the activity's onError before initViews runs.
 */
package helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.android.manager.UserSession;

import ishow.Listener.IshowRoomManager;
import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.helper.CommonUtils;
import app.live.ServerPaths;
import app.thread.HttpRequest;

import v4.android.IpairActivity;

/**
 * Loads the member list of the user's guild (/guild/memberList.php) into dataList as
 * iShowProfileObject rows, in the server's order, then calls the activity's initViews. A failed
 * load leaves dataList empty and still calls initViews, so the screen shows its no-data view.
 */
public class GuildDetailHolder {

    /**
     * A raw list of iShowProfileObject. It is replaced only on a reply whose "s" is 1, so any
     * other reply leaves the previous rows in place.
     */
    public ArrayList dataList = new ArrayList();

    private final IpairActivity activity;

    public GuildDetailHolder(IpairActivity activity) {
        this.activity = activity;
    }

    public void loadData() {
        String loginToken = UserSession.getInstance().getLoginToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ISHOWLOGINTOKEN", loginToken);
        // The message code 1 passed here is the one handleMessage checks. The token travels twice:
        // as is in the header, and run through CommonUtils.md5 in the query.
        new HttpRequest(ServerPaths.baseHost + ServerPaths.ipairHost + ServerPaths.guildMemberListPath, handler, 1, -1)
                .addParam("token", CommonUtils.md5(loginToken))
                .setHeaders(headers).get().execute();
    }

    /**
     * Bound to the main looper, so dataList changes and initViews run on the UI thread whatever
     * thread HttpRequest answers on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    JSONObject obj = new JSONObject(msg.getData().getString("result"));
                    if (obj.optInt("s", 0) == 1) {
                        dataList.clear();
                        JSONArray data = obj.optJSONArray("data");
                        for (int i = 0; data != null && i < data.length(); i++) {
                            iShowProfileObject profile = IshowRoomManager.getInstance(activity).parseProfile(data.optJSONObject(i));
                            if (profile != null) {
                                // total_point is copied from the raw row after parsing and is 0
                                // when the key is missing.
                                profile.total_point = data.optJSONObject(i).optInt("total_point", 0);
                                dataList.add(profile);
                            }
                        }
                    }
                } catch (Exception e) {
                    activity.onError(msg.getData().getString("result"), e);
                }
            }
            // Runs for every message, whatever its code or outcome, so the screen is built even
            // after an error.
            activity.initViews();
        }
    };
}

package ishow.mylive.history;

import android.os.Handler;
import android.os.Message;

import com.privofen.android.manager.UserSession;

import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base3.BaseData;
import app.live.ServerPaths;
import app.helper.CommonUtils;
import app.thread.HttpRequest;

import v4.android.IpairActivity;

/**
 * Fetches history pages and giver profiles, then reports back through the activity's
 * initViews/initData. checked marks a request in flight, and title holds the next-page URI.
 */
public class HistoryLoader extends BaseData {

    private IpairActivity activity;
    private HashMap params = new HashMap();

    public ArrayList<HistoryObject> items = new ArrayList<HistoryObject>();
    public ArrayList<iShowProfileObject> profiles = new ArrayList<iShowProfileObject>();
    public HistoryObject totalSummary = new HistoryObject();
    public HistoryObject monthSummary = new HistoryObject();

    public HistoryLoader(IpairActivity activity) {
        this.activity = activity;
    }

    /**
     * An item that fails to parse is skipped. An exception here stops the loop, but items already
     * added are kept.
     */
    private void addHistoryItems(JSONArray data) {
        HistoryObject obj;
        try {
            for (int i = 0; i < data.length(); i++) {
                obj = parseHistory(data.optJSONObject(i));
                if (obj != null) {
                    items.add(obj);
                }
            }
        } catch (Exception e) {
            activity.onError(data.toString(), e);
        }
    }

    /**
     * Missing fields fall back to the optX defaults, and the object is always returned, even if
     * only partly filled.
     */
    private iShowProfileObject parseProfile(JSONObject data) {
        iShowProfileObject obj = new iShowProfileObject();
        try {
            obj.total_point = data.optInt("point", 0);
            obj.user_no = data.optString("user_no", "");
            obj.nickname = data.optString("nickname");
            obj.age = data.optString("age");
            obj.gender = data.optString("gender");
            obj.country = data.optString("country");
            obj.album_path = data.optString("album_path");
            obj.anchor_LV = data.optInt("anchor_LV", 0);
            obj.rich_LV = data.optInt("rich_LV", 0);
            obj.svip_LV = data.optInt("svip_LV", 0);
            obj.is_attention = data.optInt("is_attention", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Returns null only when parsing throws. A null input throws at the first optString, so its
     * error report throws again from data.toString().
     */
    private HistoryObject parseHistory(JSONObject data) {
        HistoryObject item = null;
        try {
            item = new HistoryObject();
            item.show_theme = data.optString("show_theme", "");
            item.start_ts = data.optString("start_ts", "0");
            item.His = data.optString("His", "");
            item.point = data.optInt("point", 0);
            item.channel_id = data.optString("channel_id", "");
        } catch (Exception e) {
            activity.onError(data.toString(), e);
            item = null;
        }
        return item;
    }


    public void loadDetail(String channel_id) {
        params.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        // The token is the MD5 of the login token concatenated with channel_id. what 3 handles
        // success and -3 failure, and -3 falls back to initData like -1.
        new HttpRequest(ServerPaths.baseHost + ServerPaths.ipairHost + ServerPaths.openRecordGiverPath, handler, 3, -3)
                .addParam("channel_id", channel_id)
                .addParam("token", CommonUtils.md5((String) params.get("ISHOWLOGINTOKEN") + channel_id))
                .setParams(params).post().execute();
        checked = true;
    }

    public void loadMore() {
        // Runs only when no request is in flight and a next URI exists. The URI is used as the
        // full request URL.
        if (!checked && !"".equals(title)) {
            checked = true;
            params.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
            new HttpRequest(title, handler, 2, -1)
                    .setParams(params).get().execute();
        }
    }

    public void loadHistory() {
        params.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        new HttpRequest(ServerPaths.baseHost + ServerPaths.ipairHost + ServerPaths.openRecordPath, handler, 1, -1)
                .setParams(params).get().execute();
        checked = true;
    }


    /**
     * Message codes: 1 is the first page, 2 is a later page, 3 is detail profiles, and -1 is a
     * failure that falls back to initData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case -3:
                case -1:
                    activity.initData();
                    break;

                case 1:
                    try {
                        JSONObject obj = new JSONObject(msg.getData().getString("result"));
                        if (obj.optInt("s", 0) == 1) {
                            totalSummary = parseHistory(obj.optJSONObject("total"));
                            monthSummary = parseHistory(obj.optJSONObject("month"));
                            addHistoryItems(obj.optJSONArray("data"));
                        }
                        // nextURI is read even when s is not 1, so a failed status response still
                        // updates or clears paging.
                        title = obj.optString("nextURI", "");
                        activity.initViews();
                    } catch (Exception e) {
                        activity.onError(msg.getData().getString("result"), e);
                        activity.initData();
                    }
                    break;

                case 2:
                    try {
                        JSONObject obj = new JSONObject(msg.getData().getString("result"));
                        if (obj.optInt("s", 0) == 1) {
                            addHistoryItems(obj.optJSONArray("data"));
                        }
                        title = obj.optString("nextURI", "");
                        activity.initViews();
                    } catch (Exception e) {
                        activity.onError(msg.getData().getString("result"), e);
                    }
                    break;

                case 3:
                    try {
                        JSONObject obj = new JSONObject(msg.getData().getString("result"));
                        if (obj.optInt("s", 0) == 1) {
                            JSONArray data = obj.optJSONArray("data");
                            // A missing "data" array makes data.length() throw, and the catch
                            // reports it through onError.
                            for (int i = 0; i < data.length(); i++)
                                profiles.add(parseProfile(data.optJSONObject(i)));
                        }
                        title = obj.optString("nextURI", "");
                        activity.initViews();
                    } catch (Exception e) {
                        activity.onError(msg.getData().getString("result"), e);
                    }
                    break;

                default:
                    break;
            }
            // Every message clears checked, including errors and unknown codes, so a later
            // loadMore can send again.
            checked = false;
        }
    };
}

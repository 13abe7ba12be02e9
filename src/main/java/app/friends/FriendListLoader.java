package app.friends;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base3.BaseData;
import app.base3.NetworkCallback;
import app.config.ServerUrls;
import v4.main.Friend.FriendObject;
import app.thread.HttpRequest;

/**
 * Loads a paged friend list of the given type and removes selected friends, reporting through the
 * callback.
 */
public class FriendListLoader extends BaseData {
    public ArrayList friends = new ArrayList();
    public ArrayList removedFriends = new ArrayList();
    public String type = "white";

    private Handler responseHandler = new Handler() {
        // what: 2 = first page (replaces the list), 1 = next page, -1 = HTTP error
        @Override
        public void handleMessage(Message msg) {
            JSONArray vs;
            switch (msg.what) {
                case 1:
                case 2:
                    try {
                        // Only a refresh reply replaces the list; next-page replies append to it.
                        if (msg.what == 2) {
                            friends.clear();
                        }
                        final JSONObject jj = new JSONObject(msg.getData().getString("result"));
                        if (jj.getInt("s") == 1) {
                            if (!jj.isNull("nxtUri")) {
                                // A null nxtUri leaves title empty, which ends paging in loadMore.
                                title = jj.optString("nxtUri");
                            } else {
                                title = "";
                            }

                            if (!jj.isNull("d")) {
                                vs = jj.optJSONArray("d");
                                int ll = vs.length();
                                for (int i = 0; i < ll; i++) {
                                    parseFriend(vs.optJSONObject(i));
                                }
                            }

                            callback.initViews();
                        }
                    } catch (Exception e) {
                        callback.onError(msg.getData().getString("result"), e);
                        callback.initData();
                    }
                    break;
                case -1:
                    callback.onNetworkError(msg.getData().getInt("http_status"));
                    callback.initData();
                    break;
            }

            checked = false;
        }
    };
    NetworkCallback callback;

    public FriendListLoader(NetworkCallback callback) {
        this.callback = callback;
    }

    public void loadFriends(String fno) {
        HttpRequest r = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/friends/index.php?", responseHandler, 10);
        r.addParam("type", type).addParam("fno", fno).usePost().send();
    }

    public void removeSelectedFriends() {
        String ids = "";
        Iterator it = removedFriends.iterator();
        while (it.hasNext()) {
            FriendObject fo = (FriendObject) it.next();
            ids += fo.no + ",";
            friends.remove(fo);
        }
        // Views update before the server replies, since the friends are already taken out of the
        // local list.
        callback.initViews();
        HttpRequest r = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/friends/index.php?", responseHandler, 10);
        // Every removed id is followed by a comma, so the last one is cut off; this expects at
        // least one entry in removedFriends.
        r.addParam("type", type).addParam("fsno", ids.substring(0, ids.length() - 1)).usePost().send();
    }

    public void loadMore() {
        // A page request is still in flight; handleMessage clears checked after any reply, so
        // loadMore never sends two pages at once.
        if (checked) return;
        // title holds the next-page URL from the last reply; an empty value means no further page.
        if (title != null && !"".equals(title)) {
            checked = true;
            HttpRequest r = new HttpRequest(title, responseHandler, 1, -1);
            r.useGet().send();
        }
    }

    public void refresh() {
        // Blocks loadMore until the first page arrives, so a next page can't be added to a list
        // about to be cleared.
        checked = true;
        HttpRequest r = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/friends/index.php?", responseHandler, 2);
        r.addParam("type", type).addIntParam("size", 40).useGet().send();
    }

    private void parseFriend(JSONObject fo) {
        try {
            FriendObject fb = new FriendObject();
            fb.no = fo.optString("no");
            fb.img = fo.optString("img");
            fb.nickname = fo.optString("nickname");
            fb.gender = fo.optString("gender");
            fb.vip = fo.optInt("vip");
            fb.age = fo.optString("age");
            fb.is_online = fo.optInt("is_online");
            // getString throws when show is missing, so that friend is skipped and reported while
            // the rest still load.
            fb.show = fo.getString("show");

            friends.add(fb);
        } catch (Exception e) {
            callback.onError(fo.toString(), e);
            callback.initData();
        }
    }

    public FriendListLoader setType(String type) {
        this.type = type;
        return this;
    }
}

package v4.main.Notice.SeeMe;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base3.BaseData;
import app.base3.BaseFragment;
import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * Pages visitor records into items; title holds the next-page URI and checked blocks overlapping
 * requests.
 */
public class SeeMeLoader extends BaseData {
    public ArrayList items = new ArrayList();
    private int sort = 0;


    private BaseFragment fragment;
    public SeeMeLoader(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failing record is reported and skipped, so the other records on the page still load.
     */
    private void parseVisitor(JSONObject track) {

        SeeMeObject item;

        try {
            item = new SeeMeObject();
            item.user_no = track.optString("user_no");
            item.visitor_no = track.optString("visitor_no");
            item.visit_num = track.optString("visit_num");              // Visitor's number of visits
            item.update_dt = track.optString("update_dt");                  // Visitor's last visit date
            item.readed = track.optString("readed");                            // Whether is it read
            item.visitor_nickname = track.optString("visitor_nickname");
            item.visitor_sex = track.optString("visitor_sex");
            item.visitor_from = track.optString("visitor_from");
            item.visitor_pic = track.optString("visitor_pic");
            item.visitor_avatar = track.optString("visitor_avatar");            //圖像 URL
            item.visitor_pic_s = track.optString("visitor_pic_s");              //縮圖 URL
            item.visitor_age = track.optString("visitor_age");
            item.visitor_level = track.optInt("visitor_level");
            item.visitor_job = track.optString("visitor_job");
            item.is_online = track.optInt("is_online");                         //是否在線
            item.uJob = track.optString("uJob");
            item.uWish = track.optString("uWish");
            item.block_data = track.optString("block_data");
            item.cover = track.optString("cover");
            item.user_country = track.optString("user_country");
            item.user_from = track.optString("user_from");
            item.user_zone = track.optString("user_zone");
            item.relation = track.optString("relation");
            item.data_id = track.optString("data_id");
            item.update_d = track.optString("update_d");
            item.distance = track.optString("distance");

            item.visible = track.optInt("visible");
            item.update_ts = track.optLong("update_ts");                  // Visitor's last visit timestamp
            item.channel_id = track.optString("channel_id");             // Visitor's live channel
            item.anchor_LV = track.optInt("anchor_LV");
            item.rich_LV = track.optInt("rich_LV");
            item.svip_LV = track.optInt("svip_LV");
            item.userPic_origin = track.optString("userPic_origin");

            items.add(item);

        } catch (Exception e) {
            fragment.onError(track.toString(), e);
        }
    }

    /**
     * what 1 is the first page, 2 a following page, -1 a failed request.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings({ "unchecked", "rawtypes" })
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case -1: {
                // Failed
                fragment.onNetworkError(msg.getData().getInt("http_status"));
                fragment.initData();
            }
            break;

            // Falls through into case 2 on purpose, so both pages share one parser.
            case 1:
                // First page: parse like a following page; old items are dropped once it succeeds
            case 2: {
                JSONObject json;

                try {

                    json = new JSONObject(msg.getData().getString("result"));
                    if (json.getInt("s") == 1) {

                        if (msg.what == 1) {
                            items.clear();
                        }

                        // A null nxtUri empties title, which ends paging and hides the loading
                        // row.
                        if (!json.isNull("nxtUri")) {
                            title = json.optString("nxtUri");
                        } else {
                            title = "";
                        }

                        if (!json.isNull("d")) {
                            JSONArray data = json.optJSONArray("d");
                            int count = data.length();

                            for (int i = 0; i < count; i++) {
                                JSONObject track = data.optJSONObject(i);
                                parseVisitor(track);
                            }
                        }

                        // Skipped when s is not 1, so the list stays as it was.
                        fragment.initViews();
                    }

                } catch (Exception e) {
                    fragment.onError(msg.getData().getString("result"), e);
                    fragment.initData();
                }
            }
            break;
            }

            // Reset after every result, failed or not, so the next load can start.
            checked = false;
        }
    };

    public void loadMore() {
        // Skips while a request is pending or when no next page exists.
        if (checked || this.title == null || "".equals(this.title)) {
            return;
        }

        checked = true;
        new HttpRequest(this.title, handler, 2, -1).useGet().start();
    }

    public void loadFirstPage() {
        // Sets checked without testing it, so a refresh always sends a request and blocks loadMore
        // until the result arrives.
        checked = true;
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/me/index.php?", handler, 1, -1).addParam("type", "visitor").addIntParam("sort", this.sort).useGet().start();
    }

    /**
     * On success marks the item visible and overwrites its identity fields from the returned user.
     */
    public void onUnlockResult(int position, String json) {

        try {
            JSONObject resultJO = new JSONObject(json);

            SeeMeObject item = (SeeMeObject) items.get(position);

            if (resultJO.getInt("s") == 1) {

                item.visible = 1;

                JSONObject user = resultJO.getJSONObject("user");
                item.visitor_no = user.getString("user_no");
                item.visitor_nickname = user.getString("user_nickname");
                item.visitor_pic = user.getString("user_pic");

                fragment.initViews();

            }
        } catch (Exception e) {
            fragment.onError(json, e);
        }
    }

}

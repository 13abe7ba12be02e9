package v4.main.Notice.Mood;

import android.os.Handler;
import android.os.Message;

import app.base3.BaseData;
import app.base3.BaseFragment;

import app.config.ServerUrls;

import app.thread.HttpRequest;

import com.privofen.android.manager.UserSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches notices in pages of 15 and appends them to items. noMoreData stops further paging until
 * a refresh resets it.
 */
public class MoodNoticeLoader extends BaseData {
    public int page = 0;
    public ArrayList<MoodNoticeItem> items = new ArrayList<>();
    public BaseFragment host;
    boolean noMoreData = false;
    private int generation = 0;

    public MoodNoticeLoader(BaseFragment host) {
        this.host = host;
    }

    /**
     * Built without a looper argument, so it uses the looper of the thread that creates the
     * loader, which is the main thread in onCreateView. The codes 1 and -1 match those passed to
     * HttpRequest.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {

                    try {
                        JSONObject rootObject = new JSONObject(msg.getData().getString("result"));

                        /** 응답 시작 */
                        switch (rootObject.getInt("s")) {
                            case 1: {

                                // A null data field or an empty array ends paging.
                                if (rootObject.isNull("data")) {
                                    noMoreData = true;
                                } else {

                                    JSONArray memberList = rootObject.getJSONArray("data");
                                    final int e = memberList.length();

                                    if (e == 0) {
                                        noMoreData = true;
                                    }

                                    for (int i = 0; i < e; i++) {
                                        parseItem(memberList.getJSONObject(i));
                                    }
                                }
                                break;
                            }

                            // Any status other than 1 also ends paging.
                            default: {
                                noMoreData = true;
                                break;
                            }
                        }
                        /** 응답 파싱 끝 */

                        host.initViews();

                    } catch (Exception e) {
                        // Bad JSON or a missing "s" lands here, and initData stops the spinner.
                        host.onError(msg.getData().getString("result"), e);

                        host.initData();
                    }
                }
                break;
                case -1:
                    host.onNetworkError(msg.getData().getInt("http_status"));
                    host.initData();
                    break;
            }
            // This runs after every message, so a failed request also frees loadMore for another
            // try.
            checked = false;
        }
    };

    /**
     * Passes on only the replies of the newest load; a refresh makes a page still on its way stale.
     */
    private Handler replyHandler() {
        final int current = generation;
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (current == generation) {
                    handler.handleMessage(msg);
                }
            }
        };
    }

    public void loadMore() {
        if (noMoreData || checked)
            return;

        checked = true;

        String url = ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/moodpost/get_notice_all.php?";

        HttpRequest mHttpRequest = new HttpRequest(url, replyHandler(),
                1,
                -1);


        // page is incremented before sending, so after loadFirstPage (page 0) the first loadMore
        // asks for page 1.
        mHttpRequest.putString("uno",  UserSession.getInstance().getMemberId())
                .putInt("page",++page)
                .putInt("page_data", 15)

                .prepare()
                .execute();
    }

    public void loadFirstPage() {
        // Sets the busy flag without checking it, so a first-page load always goes out.
        checked = true;
        generation++;

        String url = ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/moodpost/get_notice_all.php?";

        HttpRequest mHttpRequest = new HttpRequest(url, replyHandler(),
                1,
                -1);

        mHttpRequest.putString("uno", UserSession.getInstance().getMemberId())
                .putInt("page", 0)
                .putInt("page_data", 15)

                .prepare()
                .execute();
    }

    /**
     * An item missing any field, or with a non-integer relation, is reported and skipped. The rest
     * of the page still loads.
     */
    private void parseItem(JSONObject itemObject) {

        try {
            MoodNoticeItem item = new MoodNoticeItem();

            item.targetNo = itemObject.getString("target_no");
            item.nickname = itemObject.getString("user_nickname");
            item.userPic = itemObject.getString("userPic_c");
            item.sex = itemObject.getString("user_sex");

            item.title = itemObject.getString("title");
            item.title2 = itemObject.getString("title2");
            item.showDate = itemObject.getString("show_date");
            item.ts = itemObject.getString("ts");

            item.type = itemObject.getString("type");
            item.timestamp = itemObject.getString("timestamp");
            item.userNo =   itemObject.getString("user_no");
            item.msg =  itemObject.getString("msg");
            item.relation =   itemObject.getInt("relation");

            items.add(item);
        } catch (Exception ex) {
            host.onError(itemObject.toString(), ex);
        }
    }
}

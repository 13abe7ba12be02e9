package com.privofen.gift;

import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.DialogBuilder;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the wish records of other users, loaded in pages from the server. Later pages are
 * requested by scrolling near the bottom of the list, and a swipe-to-refresh reloads from the
 * first page.
 */
public class WishList_Boy extends IpartFragment {

    public static IpartFragment newInstance() {
        return new WishList_Boy();
    }

    /**
     * Guards against overlapping requests. It is set when a request starts and cleared only by
     * handler messages 1 and -1, so a request that never reports back blocks all later loading.
     */
    private boolean m_loadingMore = false;
    /**
     * Set once the server reports no further page, sends an empty page, or the load fails.
     * Scrolling then stops requesting more until a swipe-to-refresh resets it.
     */
    private boolean isEnd = false;
    ListView ls;
    SwipeRefreshLayout refresh;
    /**
     * Null means the next request is for the first page. An empty string together with isEnd means
     * the last page has been reached.
     */
    String nxtUri = null;
    WishListAdapter adapter;

    ArrayList<Wish_data> arr = new ArrayList<Wish_data>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics_Sender.getInstance(self).setNowScreenName("許願列表(M)");
        html = inflater.inflate(R.layout.gift_v3_wishlist, null);
        html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                self.ClosedisplayALLFragment();
            }
        });
        html.findViewById(R.id.div_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                self.MyGiftListClick();
            }
        });
        html.findViewById(R.id.div_menu2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                self.SendGiftListClick();
            }
        });

        ls = (ListView) html.findViewById(R.id.listView);
        refresh = (SwipeRefreshLayout) html.findViewById(R.id.swipyrefreshlayout);
        refresh.setColorSchemeResources(R.color.title_background);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resets the paging state before reloading, so load_data() builds the first-page
                // request rather than following a stale nxtUri.
                isEnd = false;
                nxtUri = null;
                arr.clear();
                // Notifies the adapter right after clearing so the ListView never draws positions
                // that no longer exist in arr.
                adapter.notifyDataSetChanged();
                load_data();
            }
        });

        ls.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
                // A null nxtUri means the first page has not arrived yet. The initial load in
                // onCreateView already covers that case, so scrolling waits for it.
                if (!m_loadingMore && nxtUri != null && !isEnd) {
                    /** 計算底部 */
                    if ((firstVisible + visibleCount) >= (totalCount - visibleCount * 2)) {
                        load_data();
                        // Posted rather than called directly, so the spinner update runs after the
                        // current scroll callback finishes.
                        refresh.post(new Runnable() {
                            @Override
                            public void run() {
                                refresh.setRefreshing(true);
                            }
                        });
                    }
                }
            }
        });

        ls.setOnItemClickListener(null);
        self.unreadCenter.ClearWishGiftUnread();
        adapter = new WishListAdapter();
        ls.setAdapter(adapter);
        load_data();

        return html;
    }

    /**
     * Sends a GET for the first page (10 records of type wishRecord) or for the server-supplied
     * nxtUri. The reply comes back to the handler as what 1 on success or -1 on failure. Calls
     * made while a request is in flight are ignored.
     */
    public void load_data() {
        if (!m_loadingMore) {
            m_loadingMore = true;
            if (nxtUri == null) {
                HttpLoader loader = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?", handler, 1, -1);
                loader.set_paraData("type","wishRecord");
                loader.set_paraData("size", 10);
                loader.setGet().start();
            } else {
                new HttpLoader(nxtUri, handler, 1, -1).setGet().start();
            }
        }
    }

    /**
     * Appends one page of records to arr and updates the paging state. Only status 1 is handled,
     * and any other status leaves the list unchanged.
     */
    private void parse_data(String jsonstr) {
        try {
            JSONObject json = new JSONObject(jsonstr);
            int state = json.getInt("s");
            switch (state) {
                case 1:
                    if (!json.isNull("d")) {
                        // A missing nxtUri marks the last page. The empty-string value stops the
                        // scroll trigger and also keeps load_data() from starting over at page
                        // one.
                        if (json.isNull("nxtUri")) {
                            nxtUri = "";
                            isEnd = true;
                        } else {
                            nxtUri = json.getString("nxtUri");
                        }
                        JSONArray imgArray = json.getJSONArray("d");
                        JSONObject child;
                        if (imgArray != null) {
                            if (imgArray.length() <= 0) {
                                isEnd = true;
                            }
                            for (int i = 0; i < imgArray.length(); i++) {
                                // Each record is parsed on its own, so a record that is missing a
                                // field is skipped and the rest of the page still loads.
                                try {
                                    child = imgArray.getJSONObject(i);

                                    Wish_data wd = new Wish_data();
                                    wd.target_no = child.getString("target_no");
                                    wd.nickname = child.getString("nickname");
                                    wd.from = child.getString("from");
                                    wd.job = child.getString("job");
                                    wd.vip_level = child.getInt("vip_level");
                                    wd.online = child.getInt("online");
                                    wd.gift_img = child.getString("gift_img");
                                    wd.giftName = child.getString("gift_name");
                                    wd.thought = child.getString("thought");
                                    wd.create_dt = child.getString("create_dt");
                                    wd.pic = child.getString("pic");
                                    wd.distance = child.getString("distance");
                                    wd.constellation = child.getString("constellation");
                                    wd.id = child.getInt("id");
                                    wd.age = child.getInt("age");
                                    wd.gift = child.getInt("gift");
                                    wd.isEach = child.getInt("each") == 1 ? true : false;

                                    wd.isRelation = child.getInt("relation") == 1 ? true : false;

                                    // While there is no relation, the real nickname is replaced by
                                    // a fixed resource string. The real name and photo are filled
                                    // in later by the what 7333 reply.
                                    if(!wd.isRelation){
                                        wd.nickname = getResources().getString(R.string.ipartapp_string00000494);
                                    }

                                    wd.isAvailable = child.getInt("available") == 1 ? true : false;

                                    arr.add(wd);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Any parse failure is logged together with the raw response, and rows added before
            // the failure are kept.
            Error_log.ipart_ErrProcess(e, jsonstr);
        }
    }

    /**
     * Runs on the main thread. The message codes are: 1 and -1 for page loads, 7332 for the
     * point-check reply from checkIPoint, and 7333 for the pay reply. Code 5555, from the delete
     * request, is not handled here, so its reply is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refresh.setRefreshing(false);
                    html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
                    parse_data(msg.getData().getString("result"));
                    // This is checked after parsing, so the empty-state view reflects the list as
                    // a whole rather than only the latest page.
                    if (arr.size() == 0) {
                        html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
                    } else {
                        html.findViewById(R.id.nodata).setVisibility(View.GONE);
                    }
                    m_loadingMore = false;
                    break;
                // On failure, paging stops until the next swipe-to-refresh. The spinner and
                // loading mask are cleared.
                case -1:
                    refresh.setRefreshing(false);
                    html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
                    m_loadingMore = false;
                    isEnd = true;
                    break;
                case 7332: {
                    try {
                        Bundle data = msg.getData();

                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        int status = json.getInt("s");
                        // Status 1 asks the user to confirm before paying. Status 0 opens the
                        // top-up flow instead. Any other status does nothing.
                        if (status == 1) {
                            final int pos = data.getInt("pos");
                            String title = json.getString("title");

                            final DialogBuilder talk = new DialogBuilder(self, 0);
                            talk.setMessage(title).
                                    setYesClick(getString(R.string.ipartapp_string00000222), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            HttpLoader loader = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/interest/app_interest_pay.php?", handler, 7333);
                                            loader.set_paraData("t", 2);
                                            // tno and pos are passed through from checkIPoint's
                                            // appended data, so this reply can be matched to its
                                            // row.
                                            loader.set_paraData("data_id", data.getString("tno"));
                                            loader.set_appendData("pos", pos);
                                            loader.setGet().start();
                                            talk.dismiss();
                                        }
                                    }).
                                    setNoClick(getString(R.string.ipartapp_string00000223), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            talk.dismiss();
                                        }
                                    }).show();
                        } else if (status == 0) {
                            //前往儲值
                            CommonFunction.ValueAdd(self);
                        }
                    } catch (JSONException e) {
                        Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                    } catch (ParseException e) {
                        Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                    }
                    break;
                }
                case 7333: {
                    try {
                        Bundle data = msg.getData();
                        JSONObject json = new JSONObject(data.getString("result"));
                        if (json.getInt("s") == 1) {
                            JSONObject friend = json.getJSONObject("d");
                            // pos is the row index from when the request was sent. If the list was
                            // refreshed or a row was deleted in the meantime, it may point at a
                            // different record or fall outside the list. The catch below handles
                            // the out-of-range case.
                            Wish_data wd = arr.get(data.getInt("pos"));

                            wd.target_no= friend.getString("no");
                            wd.nickname= friend.getString("nickname");
                            wd.pic= friend.getString("img");

                            // Marking the row as related switches its photo to the real image and
                            // makes the send button send a gift directly.
                            wd.isRelation = true;

                            adapter.notifyDataSetChanged();
                        } else {
                            //其他的錯誤，顯示服務器端回應訊息
                            Error_log.ipart_ErrMsg(self, json.getString("sysType"), json.getString("sysDesc"));
                        }
                    } catch (JSONException e) {
                        Error_log.ipart_ErrProcess(e, msg);
                    } catch (ParseException e) {
                        Error_log.ipart_ErrProcess(e, msg);
                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e, msg);
                    }
                    break;
                }
            }
        }
    };


    /**
     * Checks the user's point balance before unlocking a record that has no relation yet. The
     * reply arrives as what 7332, carrying pos and the encoded tno.
     */
    private void checkIPoint(String tno, int pos) {
        HttpLoader loader = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_check.php?", handler, 7332);
        loader.set_paraData("t", 2);
        // Uses the deprecated platform-charset form of URLEncoder.encode.
        loader.set_paraData("sid", URLEncoder.encode(tno));
        loader.set_appendData("pos", pos);
        loader.set_appendData("tno", URLEncoder.encode(tno));
        loader.setGet().start();
    }

    class WishListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return arr.size();
        }

        @Override
        public Object getItem(int position) {
            return arr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Caches the row's child views on its tag, so recycled rows skip the findViewById lookups.
         */
        class Holder {
            ImageView iv_photo, mask, iv_online;
            ImageButton btn_send, btn_delete;
            TextView tv_nickname, gift_name, gift_message, tv_distance, gift_time, tv_moreinfo;
        }

        View makeView() {
            Holder holder = new Holder();
            View v = self.getLayoutInflater().inflate(R.layout.gift_v3_wishlistitem, null);
            holder.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
            holder.mask = (ImageView) v.findViewById(R.id.mask);
            holder.iv_online = (ImageView) v.findViewById(R.id.iv_online);
            holder.btn_send = (ImageButton) v.findViewById(R.id.btn_send);
            holder.btn_delete = (ImageButton) v.findViewById(R.id.btn_delete);
            holder.tv_nickname = (TextView) v.findViewById(R.id.tv_nickname);
            holder.gift_name = (TextView) v.findViewById(R.id.gift_name);
            holder.gift_message = (TextView) v.findViewById(R.id.gift_message);
            holder.tv_distance = (TextView) v.findViewById(R.id.tv_distance);
            holder.gift_time = (TextView) v.findViewById(R.id.gift_time);
            holder.tv_moreinfo = (TextView) v.findViewById(R.id.tv_moreinfo);
            v.setTag(holder);
            return v;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v;

            if (convertView == null) {
                v = makeView();
            } else {
                v = convertView;
            }

            final Holder holder = (Holder) v.getTag();
            final Wish_data wd = arr.get(position);
            if (wd != null) {
                // Records with no relation show a placeholder instead of the user's photo.
                if (wd.isRelation) {
                    IpartImageCenterV2.LoaderByCache_Rect(wd.pic, holder.iv_photo);
                }else{
                    holder.iv_photo.setImageResource(R.drawable.shadow_female);
                }

                if (wd.vip_level == 1) {
                    holder.mask.setImageResource(R.drawable.photo_vip);
                } else {
                    holder.mask.setImageResource(R.color.Empty);
                }
                holder.iv_online.setVisibility(wd.online == 1 ? View.VISIBLE : View.INVISIBLE);
                holder.gift_name.setText(wd.giftName);
                holder.gift_time.setText(wd.create_dt);
                holder.gift_message.setText(wd.thought);
                holder.tv_moreinfo.setText(wd.from + " | " + wd.job);
                holder.tv_nickname.setText(wd.nickname + ", " + wd.age);
                // An empty distance hides the field completely. The visibility is set on both
                // branches because rows are recycled and must not keep a previous row's state.
                if("".equals(wd.distance)){
                    holder.tv_distance.setVisibility(View.GONE);
                }else{
                    holder.tv_distance.setText(wd.distance);
                    holder.tv_distance.setVisibility(View.VISIBLE);
                }


                // Listeners are reassigned on every bind, so a recycled row always acts on its
                // current record and position.
                holder.btn_send.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        if(!wd.isRelation){
                            checkIPoint(wd.target_no,position);
                        }else{
                            CommonFunction.SendGift(self, wd.target_no, wd.nickname, true);
                        }
                    }
                });

                holder.btn_delete.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        final DialogBuilder talk = new DialogBuilder(self, 0);
                        talk.setMessage(getString(R.string.ipartapp_string00000490)).
                                setYesClick(getString(R.string.ipartapp_string00000537), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The row is removed locally straight away, without
                                        // waiting for the server reply. The 5555 reply is not
                                        // handled, so a failed delete is never reported.
                                        HttpLoader loader = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?", handler, 5555);
                                        loader.set_paraData("type", "wishDrop");
                                        loader.set_paraData("id",wd.id);
                                        loader.setDelete().start();
                                        // This uses the position captured when the row was bound.
                                        // The list must not change between binding and the click,
                                        // or the wrong row is removed.
                                        arr.remove(position);
                                        adapter.notifyDataSetChanged();
                                        talk.dismiss();
                                    }
                                }).
                                setNoClick(getString(R.string.ipartapp_string00000544) , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        talk.dismiss();
                                    }
                                }).show();
                    }
                });
            }

            return v;
        }
    }
    class Wish_data {
        public String target_no;
        public String nickname;
        public String from;
        public String job;
        public int vip_level;
        public int online;
        public String gift_img;
        public String giftName;
        public String thought;
        public String create_dt;
        public String pic;
        public String distance;
        public String constellation;
        public int id;
        public int age;
        public int gift;
        public boolean isEach;
        public boolean isRelation;
        public boolean isAvailable;
    }
}

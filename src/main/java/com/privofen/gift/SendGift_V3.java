package com.privofen.gift;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendGift_V3 extends IpartFragment {

    ListView ls;
    adapter adapter;
    SwipeRefreshLayout refresh;
    int page = 0, get_count = 10;
    /* 是載入更多中 */
    private boolean m_loadingMore = false;
    private boolean isEnd = false;

    ArrayList<MyGiftItem> gifts = new ArrayList<MyGiftItem>();

    public static IpartFragment newInstance() {
        return new SendGift_V3();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Analytics_Sender.getInstance(self).setNowScreenName("送禮列表");
        html = inflater.inflate(R.layout.gift_v3_sendlist, null);

        html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.ClosedisplayALLFragment();
            }
        });

        html.findViewById(R.id.div_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.MyGiftListClick();
            }
        });

        html.findViewById(R.id.div_menu3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.Gift_WishList();
            }
        });

        ls = (ListView) html.findViewById(R.id.listView);

        refresh = (SwipeRefreshLayout) html.findViewById(R.id.swipyrefreshlayout);

        refresh.setColorSchemeResources(R.color.title_background);

        ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id equals its position (getItemId), so it indexes gifts directly;
                // user_no is a string and must parse as an int or this throws.
                self.OtherProfileClick(Integer.parseInt(gifts.get((int) id).user_no));
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 0; the list is cleared and the adapter
                // notified before the request so the view never shows rows the data no longer
                // holds.
                page = 0;
                isEnd = false;
                gifts.clear();
                adapter.notifyDataSetChanged();
                load_data();
            }
        });
        if (self.unreadCenter != null && self.unreadCenter.getWishGiftUnread() > 0) {
            html.findViewById(R.id.tv_sub_unread).setVisibility(View.VISIBLE);
            // Counts of 99 or more are shown as "99+" to keep the badge short.
            if (self.unreadCenter != null && self.unreadCenter.getWishGiftUnread() > 98)
                ((TextView) html.findViewById(R.id.tv_sub_unread)).setText("99+");
            else
                ((TextView) html.findViewById(R.id.tv_sub_unread)).setText(String.valueOf(self.unreadCenter.getWishGiftUnread()));
        } else {
            html.findViewById(R.id.tv_sub_unread).setVisibility(View.GONE);
        }
                ls.setOnScrollListener(new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                        // m_loadingMore blocks a second request while one is in flight, and isEnd
                        // stops paging once the server has returned a short or empty page.
                        if (!m_loadingMore && !isEnd) {
                            // Prefetch threshold: with 5 rows visible and 30 loaded, a fetch
                            // starts once the last visible row reaches index 20, two screens
                            // before the end.
                            if (firstVisibleItem + visibleItemCount >= totalItemCount - (visibleItemCount * 2)) {
                                load_data(); //載入下一頁
                                // setRefreshing is posted so it runs after the current scroll
                                // callback rather than inside it.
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


        // The adapter must exist before load_data, since parsing the response calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        load_data();

        return html;
    }

    void initAdapter() {
        adapter = new adapter();
        ls.setAdapter(adapter);
    }

    class adapter extends BaseAdapter {
        public int getCount() {
            return gifts.size();
        }

        public Object getItem(int position) {
            return gifts.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        View makeView() {
            Holder holder = new Holder();
            View v;
            v = self.getLayoutInflater().inflate(R.layout.gift_v3_listitem, null);
            holder.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
            holder.mask = (ImageView) v.findViewById(R.id.mask);
            holder.iv_online = (ImageView) v.findViewById(R.id.iv_online);
            holder.gdata = (ImageView) v.findViewById(R.id.gdata);
            holder.tv_moreinfo = (TextView) v.findViewById(R.id.tv_moreinfo);
            holder.tv_distance = (TextView) v.findViewById(R.id.tv_distance);
            holder.tv_nickname = (TextView) v.findViewById(R.id.tv_nickname);
            holder.gtext = (TextView) v.findViewById(R.id.gtext);
            holder.gtime = (TextView) v.findViewById(R.id.gtime);

            holder.r2 = (RelativeLayout) v.findViewById(R.id.rl2);
            v.setTag(holder);
            return v;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;

            // Rows are recycled: a new view and Holder are built only when none is passed in, and
            // the Holder is read back from the tag.
            if (convertView == null) {
                v = makeView();
            } else {
                v = convertView;
            }

            Holder holder = (Holder) v.getTag();
            final MyGiftItem gift = gifts.get(position);
            // A null entry leaves the recycled view as it was.
            if (gift == null) return v;

            IpartImageCenterV2.LoaderByCache_Rect(gift.user_pic, holder.iv_photo);
            IpartImageCenterV2.LoaderByCache_Rect(gift.img, holder.gdata);

            // The mask is reset on every bind so a recycled row never keeps the VIP frame of a
            // previous gift.
            if (gift.give_vip_level == 1)
                holder.mask.setImageResource(R.drawable.photo_vip);
            else
                holder.mask.setImageResource(R.color.Empty);


            holder.iv_online.setVisibility(gift.give_online == 1 ? View.VISIBLE : View.INVISIBLE);
            holder.tv_nickname.setText(gift.user_nickname + ", " + gift.user_age);
            holder.tv_moreinfo.setText(gift.user_from + " | " + gift.user_job);

            holder.gtime.setText(gift.create_dt);
            holder.gtext.setText(gift.title);
            if (gift.type == 8) {
            }

            holder.r2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent it = new Intent(self, GiftOne_V3.class);
                    // Which id is sent depends on type: type 8 uses familymart_gift_id plus the
                    // image, others use gid; trueGift tells the next screen which one it got.
                    if (gift.type == 8) {
                        it.putExtra("gid", gift.familymart_gift_id);
                        it.putExtra("img", gift.img);
                    } else {
                        it.putExtra("gid", gift.gid);
                    }
                    it.putExtra("trueGift", gift.type == 8);
                    it.putExtra("isSend", true);
                    // Request code 117 identifies this screen's result when GiftOne_V3 returns.
                    self.startActivityForResult(it, 117);
                }
            });


            return v;
        }

        class Holder {
            ImageView iv_photo;
            ImageView mask;
            ImageView iv_online;
            ImageView gdata;
            TextView tv_nickname;
            TextView tv_moreinfo;
            TextView tv_distance;
            TextView gtext;
            TextView gtime;
            RelativeLayout r2;
        }

    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            final Bundle data = msg.getData();
            switch (msg.what) {
                // Request failure: the loading flag is cleared so the next scroll can try
                // again, and the refresh spinner and loading mask are cleared.
                case -1: {
                    refresh.setRefreshing(false);
                    m_loadingMore = false;
                    html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
                }
                break;
                case 1: {
                    // Success path clears the spinner and the loading flag before parsing, so a
                    // parse failure still leaves the list able to load again.
                    refresh.setRefreshing(false);
                    m_loadingMore = false;
                    html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
                    String result = data.getString("result");
                    parse_gifts(result);
                    //無資料
                    if (gifts.size() == 0) {
                        html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
                    } else {
                        html.findViewById(R.id.nodata).setVisibility(View.GONE);
                    }
                }
                break;

            }
        }
    };

    private void parse_gifts(String jsonStr) {

        try {
            JSONObject json = new JSONObject(jsonStr);
            int state = json.getInt("status");
            switch (state) {
                case -1:
                {
                    m_loadingMore = false;
                }
                break;
                case 0:
                    // Status 0 ends paging but leaves m_loadingMore untouched; the handler has
                    // already cleared it before parsing.
                    isEnd = true;
                    break;
                case 1:

                    m_loadingMore = false;
                    JSONArray array = json.getJSONArray("data");

                    // page advances only on status 1, so a failed or empty response retries the
                    // same page on the next scroll.
                    page += 1;

                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    final SimpleDateFormat sdf_md = new SimpleDateFormat("MM-dd");
                    final SimpleDateFormat sdf_hm = new SimpleDateFormat("HH:mm");

                    //判斷是否是載入結束
                    if (array.length() < get_count) {
                        isEnd = true;
                    }

                    // Each row is parsed on its own, so one malformed entry is skipped without
                    // dropping the rest of the page.
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            JSONObject per_gift = array.getJSONObject(i);
                            MyGiftItem gift = new MyGiftItem();
                            gift.gid = per_gift.getInt("id");
                            gift.YMD = per_gift.getString("YMD");
                            gift.title = per_gift.getString("title");
                            gift.type = per_gift.getInt("type");
                            gift.msg = per_gift.getString("msg");
                            gift.img = per_gift.getString("img");
                            gift.create_dt = per_gift.getString("create_d");
                            gift.give_vip_level = per_gift.getInt("get_vip_level");
                            gift.give_online = per_gift.getInt("get_online");
                            gift.give_user_sex = per_gift.getString("get_user_sex").toUpperCase();
                            gift.expire_dt = per_gift.getString("expire_dt");
                            gift.user_no = per_gift.getString("get_user_no");
                            gift.user_pic = per_gift.getString("get_user_pic");
                            gift.user_age = per_gift.getString("get_user_age");
                            gift.user_from = per_gift.getString("get_user_from");
                            gift.user_job = per_gift.getString("get_user_job");
                            gift.user_nickname = per_gift.getString("get_user_nickname");
                            // Type 8 rows carry extra fields; the click handler later sends
                            // familymart_gift_id instead of gid for these rows.
                            if (gift.type == 8) {
                                gift.familymart_gift_id = per_gift.getInt("familymart_gift_id");
                                gift.isReceive = per_gift.getInt("familymart_gift_open_status") == 1;
                                if (gift.isReceive) {
                                    //如果已領取，則記錄領取時間
                                    gift.familymart_gift_open_dt = per_gift.getString("familymart_gift_open_dt");
                                } else {
                                    // An unopened gift stores an empty open time rather than
                                    // leaving the field unset.
                                    gift.familymart_gift_open_dt = "";
                                }
                            }
                            gifts.add(gift);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Rows are appended to the end of gifts, so later pages follow earlier ones in
                    // the list.
                    adapter.notifyDataSetChanged();


                    break;
                default:
                    RareFunction.debug("AiOut", "state:" + state, 3);
                    break;
            }
        } catch (Exception ex) {
            Error_log.ipart_ErrProcess(ex, jsonStr);
        }

    }

    private void load_data() {
        // Single-flight guard shared with the scroll listener and refresh; a call while loading is
        // ignored.
        if (!m_loadingMore) {
            m_loadingMore = true;
            // Handler message 1 carries the response body under "result"; -1 signals failure.
            HttpLoader loader = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gbox/gbox_new_gift_list_presented.php?",
                    handler, 1, -1);
            loader.set_paraData("page", page);
            loader.set_paraData("page_data", get_count);
            loader.setGet().start();
        }
    }

}

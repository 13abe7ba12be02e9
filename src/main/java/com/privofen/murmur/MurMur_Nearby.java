/*
 * Shows a paged list of nearby mood posts, mixed with ad rows, and handles taps on rows, likes,
 * photos and ads. load() posts a request to a guest or member endpoint, and the Handler passes the
 * reply to parseMurMur, which appends rows to arrayList and refreshes the animated adapter. Paging
 * state is shared between load, parseMurMur and the scroll listener: Loading blocks overlapping
 * requests, nt carries the cursor, and isEnd stops further requests. Rows with a null ad_id are
 * user posts and open profiles or post details; any other row goes through AdEvent.
 */
package com.privofen.murmur;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.action.Action_PhoneGameList;
import com.privofen.action.Action_PhoneGameList2;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.LeftMenu;
import com.privofen.android.R;
import com.privofen.bill.Action_NewWindow;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.MarketSwitch;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.moudle.PicText;
import com.privofen.obj_gson.IPartApiResult;
import com.privofen.record.Error_log;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.util.ArrayList;

public class MurMur_Nearby extends IpartFragment {

    /**
     * Each call returns a new fragment with empty paging state.
     */
    public static IpartFragment newInstance() {
        return new MurMur_Nearby();
    }

    ListView ls;

    /**
     * Rows from every page received so far, in arrival order. BaseAdapter reads this list
     * directly, and onItemClick indexes it by the row id.
     */
    public ArrayList<MurMur_ListRes> arrayList = new ArrayList<MurMur_ListRes>();

    /**
     * Wraps the inner BaseAdapter so rows animate in from the bottom. notifyDataSetChanged is
     * called on this wrapper after arrayList changes.
     */
    public SwingBottomInAnimationAdapter baseAdapter;

    SwipeRefreshLayout refresh;

    /**
     * Loads the first page only when no rows are held yet, so returning to the fragment keeps the
     * list already fetched.
     */
    @Override
    public void onResume() {

        if (arrayList.size() == 0)
            load();

        // With rows already present, the empty-state and loading overlays are hidden. html is
        // checked first because it is only set in onCreateView.
        if (arrayList.size() > 0 && html != null) {
            html.findViewById(R.id.nodata).setVisibility(View.GONE);
            html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
        }

        super.onResume();

        self.OpenTag();

        // This calls the superclass handler directly, not this class's override, so
        // updateViewCount is not run here.
        if(isAdded()){
            super.onActivityResult(774, 0, null);
        }
        // Scroll-driven paging only starts after the first resume, because the scroll listener
        // checks isSc.
        isSc=true;


    }

    /**
     * Set to this fragment in onCreateView and passed to MurMur_OneALlClick along with the row
     * position.
     */
    MurMur_Nearby list;

    /**
     * The badge TextView for new notices. It is cached here so the scroll listener can show it
     * without looking it up again.
     */
    TextView tv;

    /**
     * Inflates the layout, wires the header buttons, the refresh gesture, row clicks and scroll
     * paging, and then attaches the adapter. The loading mask stays visible until parseMurMur
     * hides it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics_Sender.getInstance(self).LogEventTime("附近心情貼");
        Analytics_Sender.getInstance(self).setNowScreenName("附近心情貼");

        html = inflater.inflate(R.layout.murmur_nearby, null);

        list = this;

        html.findViewById(R.id.loading_mask).setVisibility(View.VISIBLE);

        Ratio = RareFunction.getPixelRatio(self);

        html.findViewById(R.id.btn_home).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LeftMenu.getInstance(self).openLeftMen();
            }
        });

        // This listener has an empty body, so a tap here starts nothing.
        html.findViewById(R.id.div_menu1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        html.findViewById(R.id.div_menu2).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                self.MurMur_FavClick();
            }
        });
        html.findViewById(R.id.div_menu3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                self.MurMur_MyClick();

            }
        });


        // The sub-tab unread marker is shown only when unreadCenter and WAL_NEW both exist and
        // WAL_NEW.n is positive. INVISIBLE, not GONE, keeps its space in the layout.
        if(self.unreadCenter!=null && self.unreadCenter.WAL_NEW!=null && self.unreadCenter.WAL_NEW.n>0){
            html.findViewById(R.id.tv_sub_unread).setVisibility(View.VISIBLE);
        }else{
            html.findViewById(R.id.tv_sub_unread).setVisibility(View.INVISIBLE);
        }

        tv = (TextView) html.findViewById(R.id.title_num);

        // Shows "N" in the badge when unreadCenter reports new notices. updateViewCount repeats
        // this check right after.
        if (self.unreadCenter != null && self.unreadCenter.getMurMurNewNotify() > 0) {
            tv.setText("N");
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }

        updateViewCount();

        // 通知
        html.findViewById(R.id.tv_window_title).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login. Members get the badge hidden and open the notice
                // screen with request code 117. The gdata listener below does the same thing.
                if (UserConfig.isGuest()) {
                    self.callLogin();
                } else {
                    html.findViewById(R.id.title_num).setVisibility(View.GONE);
                    self.startActivityForResult(new Intent(self, MurMur_notice.class), 117);
                    self.overridePendingTransition(R.anim.slid_up, R.anim.not_move);
                }
            }
        });

        html.findViewById(R.id.gdata).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserConfig.isGuest()) {
                    self.callLogin();
                } else {
                    html.findViewById(R.id.title_num).setVisibility(View.GONE);
                    self.startActivityForResult(new Intent(self, MurMur_notice.class), 117);
                    self.overridePendingTransition(R.anim.slid_up, R.anim.not_move);
                }
            }
        });

        ls = (ListView) html.findViewById(R.id.listView);

        refresh = (SwipeRefreshLayout) html.findViewById(R.id.swipyrefreshlayout);

        refresh.setColorSchemeResources(R.color.title_background);

        // A pull-to-refresh clears the paging flags and the cursor, so load() is not blocked and
        // asks for the first page. The list is emptied right after the request is started, and
        // parseMurMur appends the new rows when the handler receives the reply.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MurMur_Nearby.this.isEnd = false;
                MurMur_Nearby.this.Loading = false;
                nt = null;
                load();

                arrayList.clear();
                baseAdapter.notifyDataSetChanged();
            }
        });
        html.findViewById(R.id.iv_moremenu).setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                Intent it;

                if (UserConfig.isGuest()) {
                    self.callLogin();
                } else {
                    it = new Intent(self, PostMurMur.class);
                    self.startActivityForResult(it, 117);
                }

            }
        });

        // id comes from getItemId, which returns the position, so it indexes arrayList directly.
        // For a user post, user_no is parsed as an int to open the profile, and a non-numeric
        // value is caught and only printed.
        ls.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (arrayList.get((int) id).ad_id == null) {
                    try {
                        self.OtherProfileClick(Integer.parseInt(arrayList.get((int) id).user_no));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    AdEvent(arrayList.get((int) id));
                }
            }
        });

        // The adapter is attached before the scroll listener, because the listener may call load()
        // and so touch baseAdapter in parseMurMur.
        initAdapter();

        ls.setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Compares the first visible row with the last one seen. Scrolling down calls
                // CloseTag and scrolling up calls OpenTag. prevPos only changes when the position
                // changes.
                if (firstVisibleItem > prevPos) { // down
                    self.CloseTag();
                    prevPos = firstVisibleItem;
                } else if (firstVisibleItem < prevPos) { // up
                    self.OpenTag();
                    prevPos = firstVisibleItem;
                }

                // The badge is re-shown during scrolling if new notices arrived after the view was
                // built. It is not set again while already visible.
                if (self.unreadCenter != null && self.unreadCenter.getMurMurNewNotify() > 0 && tv != null&&tv.getVisibility()!=View.VISIBLE) {
                    tv.setText("N");
                    tv.setVisibility(View.VISIBLE);
                }

                // Starts the next page once the visible window gets within two screens of the end.
                // For example, with 40 rows and 5 visible, the sum is 25+5=30 at firstVisibleItem
                // 25 and the threshold is 40-10=30, so it fires. The spinner is shown only when
                // load() returns true, meaning it was not blocked by Loading or isEnd.
                if (!Loading && isSc && firstVisibleItem + visibleItemCount >= (totalItemCount - visibleItemCount * 2)) {
                    if (load())
                    refresh.post(new Runnable() {
                        @Override
                        public void run() {
                            refresh.setRefreshing(true);
                        }
                    });
                }
            }

        });

        return html;
    }



    /**
     * Shows "N" or hides the notice badge from unreadCenter's count. It returns early before the
     * view exists or when unreadCenter is null.
     */
    void updateViewCount() {
        if (html == null)
            return;

        if (self.unreadCenter == null)
            return;

        if (self.unreadCenter.getMurMurNewNotify() > 0) {
            TextView t = (TextView) html.findViewById(R.id.title_num);

            t.setText("N");
            t.setVisibility(View.VISIBLE);
        } else {
            html.findViewById(R.id.title_num).setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the badge after any returned result, such as closing the notice screen. The
     * handler also calls this directly with code 774 whenever a page arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        updateViewCount();
    }

    /**
     * The animation adapter is given the list view before it is set as that list's adapter.
     */
    void initAdapter() {
        baseAdapter = new SwingBottomInAnimationAdapter(new BaseAdapter());
        baseAdapter.setAbsListView(ls);
        ls.setAdapter(baseAdapter);
    }

    /**
     * Reads the JSON string stored under "result" in the message data. The status s decides the
     * branch: -999 logs out, 0 marks the end of data, 1 appends rows, and any other value is
     * reported as an error. Loading is cleared first, so a later load() can run whatever the
     * outcome.
     */
    public void parseMurMur(Message msg) {
        try {
            Loading = false;

            Gson gson = new Gson();
            IPartApiResult<MurMur_ListRes> Iar = gson.fromJson(msg.getData().getString("result"), new TypeToken<IPartApiResult<MurMur_ListRes>>() {
            }.getType());

            switch (Iar.s) {
                case -999://NOT LOGIN

                    self.LogoutClick();
                    break;

                // A status of 0 means the server had no more rows. isEnd then blocks load() until
                // a pull-to-refresh resets it.
                case 0://NOT DATA
                    isEnd = true;
                    break;

                case 1:
                    html.findViewById(R.id.loading_mask).setVisibility(View.GONE);

                    if (Iar.getData() != null) {

                        // nt takes each row's ts, so after the loop it holds the last row's value
                        // and is sent as the cursor by the next load(). good_state is true only
                        // when good_status parses to 1. "0" gives false, and a non-numeric value
                        // throws, which skips adding that row although nt was already updated.
                        for (MurMur_ListRes MurMur : Iar.getData()) {
                            try {
                                nt = MurMur.ts;

                                MurMur.good_state = Integer.parseInt(MurMur.good_status) == 1;

                                arrayList.add(MurMur);

                            } catch (NumberFormatException e) {
                                Error_log.ipart_ErrProcess(e, msg);
                            } catch (Exception e) {
                                Error_log.ipart_ErrProcess(e, msg);
                            }

                        }

                        baseAdapter.notifyDataSetChanged();
                    } else {
                        RareFunction.debug("DATA NULL", 3);
                    }

                    // A null next URI is stored as an empty string.
                    nxtUrl = (Iar.nxtUri == null) ? "" : Iar.nxtUri;

                    break;

                default:
                    // The post-increment compares the old count. Failures one to four compare 0
                    // through 3 and do not trip the check, and the fifth compares 4 and sets
                    // isEnd. Parse exceptions below add to the same counter.
                    if (load_count++ > 3) isEnd = true;
                    Error_log.ipart_ErrMsg(self, Iar.sysType, Iar.sysDesc);
                    break;
            }
        } catch (Exception e) {
            if (load_count++ > 3) isEnd = true;
            Error_log.ipart_ErrProcess(e, msg);
        }

        // This runs for every status. It hides the mask and shows the empty-state view only while
        // arrayList is still empty.
        html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
        if (arrayList.size() == 0) {
            html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
        } else {
            html.findViewById(R.id.nodata).setVisibility(View.GONE);
        }
    }



    /**
     * True from the start of load() until the handler reports -1 or parseMurMur runs. It blocks
     * overlapping requests.
     */
    boolean Loading = false;

    /**
     * The paging cursor sent as "nt". Null asks for the first page.
     */
    String nt = null;
    /**
     * Counts failed replies. It is a byte and is only compared against 3.
     */
    byte load_count = 0;

    boolean isEnd = false;

    boolean isSc = false;

    String nxtUrl = null;


    /**
     * Returns false without sending anything while a request is in flight or after the end was
     * reached. Otherwise it marks Loading, picks the public endpoint for guests or the nearby
     * endpoint for members (with vf=360 under that market switch), and posts the user, the cursor,
     * a page size of 40, the coordinates from AppConfig and the screen width. The reply comes back
     * to handler with what=1, or -1 on failure.
     */
    public boolean load() {
        boolean result = true;

        if (Loading || isEnd) return false; //防止正在讀取, 所以不開放

        Loading = true;
        String url;
        if (UserConfig.isGuest()) {
            url = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/public/moodpost/index.php?";
        } else {
            if (MarketSwitch.is360()) {
                url = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/get_msg_nearby.php?vf=360";
            } else {
                url = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/get_msg_nearby.php?";
            }
        }
        HttpLoader http = new HttpLoader(url, handler, 1, -1);
        http.set_paraData("uno", UserConfig.UNO);
        // The cursor is left out on the first page, and after a refresh has cleared nt.
        if (nt != null)
            http.set_paraData("nt", nt);
        http.set_paraData("page_data", 40);
        http.set_paraData("lat", AppConfig.lat);
        http.set_paraData("lng", AppConfig.lng);
        http.set_paraData("mobile_width", Resources.getSystem().getDisplayMetrics().widthPixels);


        http.set_appendData("searchType", 2);

        http.setPost().start();
        return result;
    }

    /**
     * Receives replies from load() and from the like request. what=-1 only releases Loading.
     * what=1 refreshes the badge, stops the refresh spinner and parses the page. The like
     * request's code 912 falls through this switch with no action.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case -1:
                    Loading = false;
                    break;
                case 1:
                    MurMur_Nearby.this.onActivityResult(774,774,null);
                    refresh.setRefreshing(false);


                    parseMurMur(msg);
                    break;
            }
        }


    };


    /**
     * Pixel ratio read from RareFunction in onCreateView.
     */
    float Ratio = 1;

    /**
     * The first visible row at the last scroll event, used to tell the scroll direction.
     */
    int prevPos = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Analytics_Sender.getInstance(self).endLogEvent("附近心情貼");
    }


    /**
     * Acts on an ad row according to ad_type parsed as an int. Types 1 and 2 open the two game
     * list screens. Type 3 launches the named component when its package is installed, and
     * otherwise opens ad_uri in Action_NewWindow. Type 4 launches the app directly. Any other type
     * does nothing. A non-numeric ad_type throws here.
     */
    void AdEvent(MurMur_ListRes r) {
        Intent ita;
        switch (Integer.parseInt(r.ad_type)) {
            case 1:
                ita = new Intent(self, Action_PhoneGameList2.class);
                startActivityForResult(ita, 117);
                break;
            case 2:
                ita = new Intent(self, Action_PhoneGameList.class);
                startActivityForResult(ita, 117);
                break;
            case 3:
                if (RareFunction.CheckPackageExist(self, r.ad_package_name)) {

                    ita = new Intent(Intent.ACTION_MAIN);
                    ita.setClassName(r.ad_package_name, r.ad_startpoint);
                    ita.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(ita, 8877);
                } else {
                    ita = new Intent(self, Action_NewWindow.class);
                    ita.putExtra("url", r.ad_uri);
                    self.startActivityForResult(ita, 117);
                }
                break;
            case 4:
                // With an empty start point, the package's launch intent is used, carrying the
                // user number and email as extras. If the package is not installed, that intent is
                // null and putExtra throws a NullPointerException. That exception, or a missing
                // activity, falls back to viewing ad_uri. A null ad_startpoint also throws at
                // equals and takes the same fallback.
                try {
                    if (r.ad_startpoint.equals("")) {
                        ita = getActivity().getApplicationContext().getPackageManager().getLaunchIntentForPackage(r.ad_package_name);
                        ita.putExtra("uid",String.valueOf(UserConfig.UNO));
                        ita.putExtra("email",UserConfig.user_email);
                        ita.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(ita);
                    } else {
                        ita = new Intent(Intent.ACTION_MAIN);
                        ita.setClassName(r.ad_package_name, r.ad_startpoint);
                        ita.setClassName(r.ad_package_name, r.ad_startpoint);
                        ita.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(ita, 8877);
                    }
                } catch (NullPointerException NPE) {
                    ita = new Intent(Intent.ACTION_VIEW, Uri.parse(r.ad_uri));
                    startActivity(ita);
                } catch (ActivityNotFoundException ANFE) {
                    ita = new Intent(Intent.ACTION_VIEW, Uri.parse(r.ad_uri));
                    startActivity(ita);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The inner adapter reads arrayList directly. Views are recycled through a Holder stored in
     * each row view's tag.
     */
    class BaseAdapter extends android.widget.BaseAdapter {
        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        /**
         * Returns the position as the id, which onItemClick relies on to index arrayList.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one row. Every view whose visibility depends on the row is set in both branches,
         * because a recycled convertView still carries the previous row's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = makeItemView();
            }

            final Holder holder = (Holder) convertView.getTag();

            final MurMur_ListRes r = arrayList.get(position);

            if (r == null)
                return convertView;

            //設定大頭貼
            IpartImageCenterV2.LoaderByCache_Rect(r.userPic_c, holder.iv_photo);

            //設定暱稱,年齡
            if (r.ad_id == null) {
                // User posts show "nickname, age", and ad rows show only the nickname.
                holder.tv_nickname.setText(r.user_nickname + ", " + r.user_age);
            } else {
                holder.tv_nickname.setText(r.user_nickname);
            }
            // title2 is split on commas and the first two parts are shown as "a | b". With fewer
            // than two parts, or a null title2, the exception is caught and the raw title2 is
            // shown.
            try{
                String[] data = r.title2.split(",");
                holder.tv_info.setText(data[0] + " | " + data[1]);
            }catch(Exception e){
                holder.tv_info.setText(r.title2);
            }
            //設定內文
            if ("".equals(r.msg)) {
                holder.tv_msg.setVisibility(View.GONE);
            } else {
                holder.tv_msg.setVisibility(View.VISIBLE);
                holder.tv_msg.setText(new PicText(self, String.valueOf(r.slice_msg)).getText());
            }

            if (r.ad_id == null) {
                holder.tv_ad.setVisibility(View.GONE);
                holder.tv_distance_time.setVisibility(View.VISIBLE);
            } else {
                holder.tv_distance_time.setVisibility(View.GONE);
                holder.tv_ad.setVisibility(View.VISIBLE);
            }

            //設定時間
            holder.tv_distance_time.setText(StringParser.TimeFormat(self, Long.parseLong(r.timestamp.substring(0, 13))));

            //設定讚,數
            holder.tv_likenum.setText(String.valueOf(r.good_cnt));
            holder.tv_msgnum.setText(String.valueOf(r.reply_cnt));

            //設定點到留言的事件
            holder.div_msg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (r.ad_id == null) {
                        self.MurMur_OneALlClick(r.timestamp, r.user_no, list, position);
                    } else {
                        AdEvent(r);
                    }

                }
            });
            // The like icon follows good_state, which parseMurMur set from good_status.
            if (r.good_state) {
                holder.iv_like.setImageResource(R.drawable.mur_listicon_1_on);
                holder.tv_likenum.setText(String.valueOf(r.good_cnt));
            } else {
                holder.iv_like.setImageResource(R.drawable.mur_listicon_1_off);
                holder.tv_likenum.setText(String.valueOf(r.good_cnt));
            }
            //設定點到按讚的事件
            holder.div_like.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The like state is updated on screen right after the request is started,
                    // without waiting for a reply. good_cnt is a string, so it is parsed and
                    // rewritten, for example "7" becomes "8" on like and "6" on unlike. A
                    // non-numeric count throws here.
                    if (UserConfig.isGuest()) {
                        self.callLogin();
                    } else {
                        if (r.ad_id == null) {
                            HttpLoader good = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/add_msg_good.php?", handler, 912);
                            good.set_paraData("ot", r.timestamp);

                            good.set_paraData("o_uno", r.user_no);

                            good.setPost().start();
                            r.good_state = !r.good_state;

                            if (r.good_state) {
                                r.good_cnt = String.valueOf(Integer.parseInt(r.good_cnt) + 1);
                                holder.iv_like.setImageResource(R.drawable.mur_listicon_1_on);
                                holder.tv_likenum.setText(String.valueOf(r.good_cnt));
                            } else {
                                r.good_cnt = String.valueOf(Integer.parseInt(r.good_cnt) - 1);
                                holder.iv_like.setImageResource(R.drawable.mur_listicon_1_off);
                                holder.tv_likenum.setText(String.valueOf(r.good_cnt));
                            }

                        } else {
                            AdEvent(r);
                        }
                    }
                }

            });
            //這邊要處理圖片的事情
            if (r.image != null) {
                switch (r.image.length) {

                    case 0:
                        holder.div_photos.setVisibility(View.GONE);
                        break;

                    case 1: //單圖

                        holder.photos_sum.setVisibility(View.GONE);

                        holder.div_photos.setVisibility(View.VISIBLE);
                        holder.iv_onephoto.setVisibility(View.VISIBLE);
                        holder.div_manyphotos.setVisibility(View.GONE);

                        IpartImageCenterV2.LoaderByCache_Rect(r.image[0].thumb, holder.iv_onephoto);
                        try {
                            holder.iv_onephoto.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (UserConfig.isGuest()) {
                                        self.callLogin();
                                    } else {
                                        if (r.ad_id == null) {
                                            Intent i = new Intent(self, PhotoShowMeMurMur2.class);
                                            // The whole row and the tapped image's index are
                                            // passed to the photo viewer. Index 0 is used for the
                                            // single-photo case.
                                            i.putExtra("m_item", r);
                                            i.putExtra("index", 0);
                                            self.startActivityForResult(i, 117);
                                        } else {
                                            AdEvent(r);
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    default://多圖

                        holder.photos_sum.setVisibility(View.VISIBLE);
                        holder.photos_sum.setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001787), String.valueOf(r.image.length)));
                        holder.div_photos.setVisibility(View.VISIBLE);
                        holder.iv_onephoto.setVisibility(View.GONE);
                        holder.div_manyphotos.setVisibility(View.VISIBLE);

                        // The strip is cleared first so a recycled row does not keep the previous
                        // row's photos.
                        holder.scroll_manyphoto.removeAllViews();

                        for (byte k = 0; k < r.image.length; k++) {

                            View p = LayoutInflater.from(self).inflate(R.layout.murmur_ninepic, null);
                            ImageView iv = (ImageView) p.findViewById(R.id.iv);
                            holder.scroll_manyphoto.addView(p, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                            IpartImageCenterV2.LoaderByCache_Rect(r.image[k].ori, iv);
                            // k is copied into a final int so each click listener opens the viewer
                            // at the image that was tapped.
                            final int k2 = k;
                            try {
                                iv.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (UserConfig.isGuest()) {
                                            self.callLogin();
                                        } else {
                                            if (r.ad_id == null) {
                                                Intent i = new Intent(self, PhotoShowMeMurMur2.class);
                                                i.putExtra("m_item", r);
                                                i.putExtra("index", k2);
                                                self.startActivityForResult(i, 117);

                                            } else {
                                                AdEvent(r);
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
            // Ad rows show the ad area. The star image depends on whether ad_startpoint equals
            // "4.5", and the text comes from ad_playword.
            if (r.ad_id != null) {
                holder.div_adarea.setVisibility(View.VISIBLE);
                if ("4.5".equals(r.ad_startpoint)) {
                    holder.iv_star.setImageResource(R.drawable.mur_cm_star_1);
                } else {
                    holder.iv_star.setImageResource(R.drawable.mur_cm_star_2);
                }
                holder.tv_adtext.setText(r.ad_playword);
            } else {
                holder.div_adarea.setVisibility(View.GONE);
            }

            return convertView;
        }


        /**
         * Inflates one row layout, looks up all its child views once into a new Holder, and stores
         * that Holder as the row's tag for getView. The message text is given a copy action
         * through CommonFunction.
         */
        View makeItemView() {
            Holder holder = new Holder();
            View v = LayoutInflater.from(self).inflate(R.layout.murmur_listitem, null);
            holder.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
            holder.iv_onephoto = (ImageView) v.findViewById(R.id.iv_onephoto);
            holder.iv_like = (ImageView) v.findViewById(R.id.iv_like);
            holder.iv_msg = (ImageView) v.findViewById(R.id.iv_msg);
            holder.tv_likenum = (TextView) v.findViewById(R.id.tv_likenum);
            holder.tv_msgnum = (TextView) v.findViewById(R.id.tv_msgnum);
            holder.tv_nickname = (TextView) v.findViewById(R.id.tv_nickname);
            holder.tv_msg = (TextView) v.findViewById(R.id.tv_msg);

            holder.tv_ad=(TextView)v.findViewById(R.id.tv_ad);

            CommonFunction.setCopyEvent(holder.tv_msg);
            holder.photos_sum = (TextView) v.findViewById(R.id.photos_sum);
            holder.tv_info = (TextView) v.findViewById(R.id.tv_info);
            holder.tv_distance_time = (TextView) v.findViewById(R.id.tv_distance_time);
            holder.div_manyphotos = (HorizontalScrollView) v.findViewById(R.id.div_manyphotos);
            holder.scroll_manyphoto = (LinearLayout) v.findViewById(R.id.scroll_manyphoto);
            holder.div_like = (RelativeLayout) v.findViewById(R.id.div_like);
            holder.div_msg = (RelativeLayout) v.findViewById(R.id.div_msg);
            holder.div_photos = (RelativeLayout) v.findViewById(R.id.div_photos);
            holder.div_adarea = (RelativeLayout) v.findViewById(R.id.div_adarea);
            holder.iv_star = (ImageView) v.findViewById(R.id.iv_star);
            holder.tv_adtext = (TextView) v.findViewById(R.id.tv_adtext);
            v.setTag(holder);
            return v;
        }

        /**
         * Holds direct references to one row's child views so getView does not look them up again
         * on each bind.
         */
        class Holder {
            ImageView iv_photo;
            ImageView iv_onephoto;
            ImageView iv_like;
            ImageView iv_msg;
            TextView tv_likenum;
            TextView tv_msgnum;
            TextView tv_nickname;
            TextView tv_msg;
            TextView photos_sum;
            TextView tv_info;
            TextView tv_distance_time;
            TextView tv_lastmsg;
            RelativeLayout div_like;
            RelativeLayout div_msg;
            RelativeLayout div_photos;
            HorizontalScrollView div_manyphotos;
            LinearLayout scroll_manyphoto;
            //廣告用
            TextView tv_ad;
            RelativeLayout div_adarea;
            TextView tv_adtext;
            ImageView iv_star;
        }
    }
}

package com.privofen.dating;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privofen.Discussion.AvoidFastClick;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.LeftMenu;
import com.privofen.android.R;
import com.privofen.anim.FilterAnimation;
import com.privofen.config.AppConfig;
import com.privofen.config.SearchConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import db.DataObject;
import db.dbMain;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import ui.ScrollableGridView;

public class Dating_List extends IpartFragment {

    ListView listView;
    Adapter adapter;
    MyDatingAdapter myDatingAdapter;
    TextView tv_title;
    SwipeRefreshLayout refresh;
    dbMain db_2;


    String nxtUri = null;
    byte initViewTpye = 0;
    DataObject MsgObject = null;
    DataObject MyDatingObject = null;
    public static IpartFragment newInstance(byte type){
        Dating_List init = new Dating_List();
        init.initViewTpye = type;
        return init;
    }

    JSONObject dbJson = null;
    boolean isLoading = false;
    boolean isHaveOpenDate = false;

    boolean isNoDate = false;

    /**
     * -1 預設
     * 1 熱門
     * 2 時間
     */
    byte type = -1;
    /**
     * 0:熱門 or 推薦
     * 1:我的
     * 2:互感
     */
    byte serverType = 0;
    int CanPostTimeStamp = -1;
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    FilterAnimation filterAnimation = null;
    View filter = null;
    String TAG = "熱門約會";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        endFlurry();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        html = inflater.inflate(R.layout.dating_list, null);

        html.findViewById(R.id.btn_home).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                LeftMenu.getInstance(self).openLeftMen();
            }
        });
        html.findViewById(R.id.menubutton1).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                serverType = 0;
                layoutType();
                refresh.post(new Runnable() {

                    @Override
                    public void run() {
                        refresh.setRefreshing(true);

                    }
                });
                // Clears rows in place and resets nxtUri so init reloads the hot list from the
                // first page, using the cache first.
                if (MsgObject != null) MsgObject.arrayList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                nxtUri = null;
                html.findViewById(R.id.nodata).setVisibility(View.GONE);
                init();
            }
        });
        html.findViewById(R.id.menubutton2).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guests are sent to login instead of the personal tabs.
                if (UserConfig.isGuest()) {
                    self.callLogin();
                } else {
                    serverType = 1;
                    layoutType();
                    reload();
                    try {
                        // Unread badge data may be missing. Any error is only printed, so the tab
                        // switch still happens.
                        if (self.unreadCenter.DAT_MIN.n > 0) {
                            self.unreadCenter.ClearDateMyUnread();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        html.findViewById(R.id.menubutton3).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserConfig.isGuest()) {
                    self.callLogin();
                } else {
                    serverType = 2;
                    layoutType();
                    reload();
                    try {
                        if (self.unreadCenter.DAT_NEW.n > 0) {
                            self.unreadCenter.ClearDateEachUnread();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        if (self != null && self.unreadCenter != null) {
            if (self.unreadCenter.DAT_MIN != null && self.unreadCenter.DAT_MIN.n > 0) {
                html.findViewById(R.id.tv_read_cnt2).setVisibility(View.VISIBLE);
                ((TextView) html.findViewById(R.id.tv_read_cnt2)).setText("N");
            }
            if (self.unreadCenter.DAT_NEW != null && self.unreadCenter.DAT_NEW.n > 0) {
                html.findViewById(R.id.tv_read_cnt3).setVisibility(View.VISIBLE);
                ((TextView) html.findViewById(R.id.tv_read_cnt3)).setText("N");
            }
        }


        tv_title = ((TextView) html.findViewById(R.id.tv_title));
        tv_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The filter ViewStub is inflated only once, on the first tap. Later taps toggle
                // it, and taps during an animation are ignored.
                if (filter == null) {
                    filter = ((ViewStub) html.findViewById(R.id.filter)).inflate();
                    filter.findViewById(R.id.rl_hot).setOnClickListener(filterClickListener);
                    // Hot starts selected, so its row is not clickable.
                    filter.findViewById(R.id.rl_hot).setClickable(false);
                    filter.findViewById(R.id.rl_time).setOnClickListener(filterClickListener);
                    filterAnimation = new FilterAnimation(filter, html.findViewById(R.id.top_layout), tv_title);
                    filterAnimation.openFilter();
                } else {
                    if (filterAnimation == null) filterAnimation = new FilterAnimation(filter, html.findViewById(R.id.top_layout), tv_title);
                    if (filterAnimation.isAnimation == false) {
                        if (filter.getVisibility() == View.VISIBLE) {
                            filterAnimation.closeFilter();
                        } else {
                            filterAnimation.openFilter();
                        }
                    }
                }
            }
        });
        html.findViewById(R.id.btn_search).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search button does something different per tab: 0 opens search, 1 creates a
                // date, 2 does nothing.
                switch (serverType) {
                    case 0:
                        Intent it = new Intent(self, Dating_Search.class);
                        startActivityForResult(it, 117);
                        break;
                    case 1:
                        NewDate();
                        break;
                    case 2:
                        break;
                }
            }
        });
        listView = (ListView) html.findViewById(R.id.listView);
        refresh = (SwipeRefreshLayout) html.findViewById(R.id.swipyrefreshlayout);

        refresh.setColorSchemeResources(R.color.title_background);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                reload();
            }
        });
        layoutType();
        return html;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the view is recreated with rows still in memory, reuses them instead of reloading.
        if (MsgObject != null && MsgObject.arrayList.size() > 0) createAdapter(MsgObject.arrayList);
        else {
            // initViewTpye from newInstance opens the My (1) or Match (2) tab. Clicking the tab
            // goes through its guest check.
            if (initViewTpye == 1) {
                // 导向至我的
                html.findViewById(R.id.menubutton2).performClick();
            } else if (initViewTpye == 2) {
                // 导向至互感
                html.findViewById(R.id.menubutton3).performClick();
            } else {
                init();
            }
        }

    }

    /**
     * Shows the cached "DatingHot" rows at once if there are any, then fetches fresh data. A null
     * or empty cursor goes straight to the server.
     */
    private void init() {
        refresh.post(new Runnable() {

            @Override
            public void run() {
                refresh.setRefreshing(true);

            }
        });
        if (db_2 == null) db_2 = dbMain.getInstance(self);
        Cursor data = db_2.readDB(db_2.getReadableDatabase(), "DatingHot", "");
        if (data == null) {
            loadServer();
        } else {
            if (data.getCount() > 0) {
                try {
                    loaddb(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadServer();

            }
            // The cursor is closed only after loaddb has copied it into MsgObject.
            data.close();
        }
    }

    private void loadServer() {
        // A null nxtUri means the first page. The filter and sort parameters are sent only then,
        // and later pages follow the server-given nxtUri.
        if (nxtUri == null) {
            SearchConfig.Reload(self);
            String url;
            if (UserConfig.isGuest()) {
                // Guests use the public endpoint. Signed-in users use the member endpoint.
                url = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/public/want_to_date/index.php?";
            } else {
                url = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/get_msg_all.php?";
            }
            HttpLoader http = new HttpLoader(url, handler, 1, -1).setGet();
            http.set_paraData("s", SearchConfig.isSearchFemale() ? "F" : "M");
            // A value of 0 means the filter is unset, so the parameter is left out.
            if (SearchConfig.AgeStart != 0) http.set_paraData("af", SearchConfig.AgeStart);
            if (SearchConfig.AgeEnd != 0) http.set_paraData("at", SearchConfig.AgeEnd);
            // type -1 (default) sends no sort, so the server picks the order.
            switch (type) {
                case 1:
                    http.set_paraData("sort", "p");
                    break;
                case 2:
                    http.set_paraData("sort", "t");
                    break;
            }
            // DATE_SEARCH_ALL 1 sends "999999" for both interest levels. 0 sends only the levels
            // that are set.
            switch (SearchConfig.DATE_SEARCH_ALL) {
                case 0:
                    if (SearchConfig.InterestL1 != 0) http.set_paraData("c", SearchConfig.InterestL1);
                    if (SearchConfig.InterestL2 != 0) http.set_paraData("a", SearchConfig.InterestL2);
                    break;
                case 1:
                    http.set_paraData("c", "999999");
                    http.set_paraData("a", "999999");
                    break;
            }

            if (SearchConfig.DATE_TYPE != 0) http.set_paraData("ty", SearchConfig.DATE_TYPE);
            if (SearchConfig.DATE_TIME != 0) http.set_paraData("ti", SearchConfig.DATE_TIME);
            if (SearchConfig.DATE_PAY != 0) http.set_paraData("pa", SearchConfig.DATE_PAY);
            http.set_paraData("pd", 50);
            http.start();
        } else {
            // Later pages are handled by case 2 of handleMessage, which appends instead of
            // replacing.
            new HttpLoader(nxtUri, handler, 2).set_paraData("pd", 50).setGet().setKeepAlive().start();
        }
    }

    private void loadMatchServer() {
        refresh.post(new Runnable() {

            @Override
            public void run() {
                refresh.setRefreshing(true);

            }
        });
        if (nxtUri == null) {
            new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/get_interest_all.php?", handler, 3, -1).set_paraData("pd", 50).setGet().start();
        } else {
            new HttpLoader(nxtUri, handler, 2).set_paraData("pd", 50).setGet().setKeepAlive().start();
        }
    }

    private void loadMyDatingServer() {
        new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/get_my_all.php?", handler, 4, -4).setGet().start();
    }

    /**
     * Builds MsgObject from the cached cursor, shows it, then refreshes from the server. The
     * server reply then replaces these rows in place.
     */
    private void loaddb(Cursor data) throws Exception {
        MsgObject = new DataObject(data);
        createAdapter(MsgObject.arrayList);
        loadServer();
    }

    private void createAdapter(ArrayList data) {
        self.OpenTag();
        if (data.size() == 0) {
            html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
            ((TextView) html.findViewById(R.id.textView)).setText(R.string.ipartapp_string00001711);
            if (UserConfig.isGuest()) {
                html.findViewById(R.id.ibtn_new).setVisibility(View.GONE);
            } else {
                html.findViewById(R.id.ibtn_new).setVisibility(View.VISIBLE);
            }
            html.findViewById(R.id.ibtn_new).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // CanPostTimeStamp is in seconds. The 1000l makes the multiply a long, so it
                    // cannot overflow int. For example, 1500000000 becomes 1500000000000 ms.
                    if (CanPostTimeStamp * 1000l < System.currentTimeMillis()) {
                        self.startActivityForResult(new Intent(self, Dating_Create.class), 117);
                    } else {
                        RareFunction.ToastMsg(self, StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001696), df.format(new Date(CanPostTimeStamp * 1000l))));
                    }
                }
            });
        } else {
            html.findViewById(R.id.nodata).setVisibility(View.GONE);
        }
        adapter = new Adapter(data);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // prevPos holds the last first-visible row. Scrolling down hides the tag bar and
                // scrolling up shows it. An unchanged row does nothing.
                if (firstVisibleItem > prevPos) {
                    // down
                    self.CloseTag();
                    prevPos = firstVisibleItem;
                } else if (firstVisibleItem < prevPos) {
                    // up
                    self.OpenTag();
                    prevPos = firstVisibleItem;
                }
                // isLoading stops repeated scroll events from sending duplicate page requests
                // while one is in flight.
                if (isLoading == false && nxtUri != null) {
                    // Loads the next page when the last visible row comes within two screens of
                    // the end. For example, with 10 visible of 50 total, the load starts once
                    // first+10 >= 30.
                    if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - visibleItemCount * 2)) {
                        isLoading = true;
                        new HttpLoader(nxtUri, handler, 2, -1).setGet().start();
                        refresh.post(new Runnable() {

                            @Override
                            public void run() {
                                refresh.setRefreshing(true);

                            }
                        });
                    }
                }
                sendFlurry();
            }
        });
        listView.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ignores clicks while a refresh is running, because the list may be cleared and
                // reloaded under that position.
                if (AvoidFastClick.isFastDoubleClick() || refresh.isRefreshing()) return;
                sendFlurry();
                // Passes the whole list and nxtUri so the detail view can continue paging from the
                // same point.
                self.DateOneClick(MsgObject.arrayList, position, nxtUri);
            }
        });
    }

    private void createMyDatingAdapter(ArrayList data) {
        myDatingAdapter = new MyDatingAdapter(data);
        ScrollableGridView gridView = (ScrollableGridView) html.findViewById(R.id.gridView);
        gridView.setAdapter(myDatingAdapter);
        final ScrollView scrollView = (ScrollView) html.findViewById(ipart.ad.R.id.scrollView);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                if (scrollView.getScrollY() > P) {
                    self.CloseTag();
                } else {
                    self.OpenTag();
                }
                P = scrollView.getScrollY();
            }
        });
    }
    int prevPos = 0;
    int P = 0;

    private void MyDatingView(JSONObject json) throws Exception {
        DatingSetup config;
        if (DatingSetup.getInstance() == null) {
            config = DatingSetup.getInstance(self);
        } else {
            config = DatingSetup.getInstance();
        }
        html.findViewById(R.id.nodata).setVisibility(View.GONE);
        ((TextView) html.findViewById(R.id.dating_location)).setText(json.getString("area_c"));
        ((TextView) html.findViewById(R.id.dating_pay)).setText(json.getString("budget_type") + " " + json.getString("budget"));
        ((TextView) html.findViewById(R.id.dating_msg)).setText(json.getString("msg"));
        ((TextView) html.findViewById(R.id.dating_posttime)).setText(StringParser.TimeFormat(self, Long.parseLong(json.getString("ts")) * 1000l));
        // The image arrays are indexed by the raw server value, but the string arrays by value-1,
        // so index 0 of each image array is not used by this lookup.
        IpartImageCenterV2.LoaderByCache_Rect(config.type[json.getInt("type")], (ImageView) html.findViewById(R.id.iv_type));
        ((TextView) html.findViewById(R.id.tv_type)).setText(config.typeStr[json.getInt("type") - 1]);
        ((ImageView) html.findViewById(R.id.iv_day)).setImageResource(config.time[json.getInt("time")]);
        ((TextView) html.findViewById(R.id.tv_day)).setText(config.timeStr[json.getInt("time") - 1]);
        ((ImageView) html.findViewById(R.id.iv_paytype)).setImageResource(config.person[json.getInt("pay")]);
        ((TextView) html.findViewById(R.id.tv_paytype)).setText(config.personStr[json.getInt("pay") - 1]);
        ((TextView) html.findViewById(R.id.tv_member_count)).setText(json.getString("people"));
        // Female users do not see the datainfo block.
        if (UserConfig.isFemale()) html.findViewById(R.id.datainfo).setVisibility(View.GONE);

        // can_del 0 means there is no cancellable open date. isHaveOpenDate drives the confirm
        // dialog in NewDate.
        if (json.getInt("can_del") == 0) {
            ((Button) html.findViewById(R.id.btn_cancel)).setText(R.string.ipartapp_string00001716);
            isHaveOpenDate = false;
        } else {
            isHaveOpenDate = true;
            ((Button) html.findViewById(R.id.btn_cancel)).setText(R.string.ipartapp_string00002186);
            // The msg_id is kept on the button's tag so the delete request posts the id shown when
            // the dialog was confirmed.
            html.findViewById(R.id.btn_cancel).setTag(json.getString("msg_id"));
            html.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(final View v) {
                    new AlertDialog.Builder(self).setMessage(getString(R.string.ipartapp_string00001693)).setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((Button) html.findViewById(R.id.btn_cancel)).setText(R.string.ipartapp_string00001716);
                            // The button is disabled after a delete so the same delete is not sent
                            // twice. The type 8 reply is not handled in handleMessage.
                            html.findViewById(R.id.btn_cancel).setClickable(false);
                            isHaveOpenDate = false;
                            new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/del_date.php?", handler, 8).set_paraData("mid", (String) v.getTag()).setPost().start();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.ipartapp_string00000223, null).show();

                }
            });
        }


    }
    /**
     * Clears both lists before loading, so stale rows from another tab never show during the
     * fetch. nxtUri is reset so the load starts at the first page.
     */
    private void reload() {
        refresh.post(new Runnable() {

            @Override
            public void run() {
                refresh.setRefreshing(true);

            }
        });
        if (MsgObject != null) MsgObject.arrayList.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        if (MyDatingObject != null) MyDatingObject.arrayList.clear();
        if (myDatingAdapter != null) myDatingAdapter.notifyDataSetChanged();
        nxtUri = null;
        switch (serverType) {
            case 0:
                loadServer();
                break;
            case 1:
                loadMyDatingServer();
                break;
            case 2:
                loadMatchServer();
                break;
            default:
                loadServer();
                break;
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 3:
                    try {
                        // Renames every quoted "no" key to "id" before parsing, so records are
                        // stored under "id"; any field or value that is exactly "no" is renamed
                        // too.
                        JSONObject json = new JSONObject(msg.getData().getString("result").replaceAll("\"no\"", "\"id\""));
                        // The first page of a list replaces the current rows. The DataObject is
                        // kept, so the adapter built on its arrayList stays bound to the same
                        // list.
                        if (MsgObject == null) MsgObject = new DataObject();
                        else MsgObject.arrayList.clear();
                        if (json.isNull("data") == false) for (int i = 0; i < json.getJSONArray("data").length(); i++) {
                            JSONObject j = json.getJSONArray("data").getJSONObject(i);
                            MsgObject.addJsonToData(j);
                        }
                        // The adapter is rebuilt before nxtUri is read, so its scroll listener
                        // sees the old nxtUri until the next scroll event.
                        createAdapter(MsgObject.arrayList);
                        if (json.isNull("nxtUri") == false) nxtUri = json.getString("nxtUri");
                        if (json.isNull("can_post_ts") == false && json.getString("can_post_ts").equals("") == false) CanPostTimeStamp = Integer.parseInt(json.getString("can_post_ts"));
                        if (refresh.isRefreshing()) refresh.setRefreshing(false);
                        // Only list type 1 (the hot or guest list) is stored for the disk cache.
                        // Match results (3) are never written to "DatingHot".
                        if (msg.what == 1) dbJson = json;

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (refresh.isRefreshing()) refresh.setRefreshing(false);
                    }
                    break;
                // A failed request stops the spinner and lets paging be tried again.
                case -1:
                    isLoading = false;
                    if (refresh.isRefreshing()) refresh.setRefreshing(false);
                    break;
                // Appends a further page to MsgObject. This assumes a first page already created
                // MsgObject and adapter; otherwise the exception goes to the error log and
                // isLoading is cleared so paging can be tried again.
                case 2:
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result").replaceAll("\"no\"", "\"id\""));
                        if (json.isNull("data") == false) for (int i = 0; i < json.getJSONArray("data").length(); i++) {
                            JSONObject j = json.getJSONArray("data").getJSONObject(i);
                            MsgObject.addJsonToData(j);
                        }
                        adapter.notifyDataSetChanged();
                        if (json.isNull("nxtUri")) {
                            nxtUri = null;
                            // When the server sends no nxtUri, this is the last page, so paging
                            // stops and the spinner is cleared.
                            refresh.setRefreshing(false);
                        } else nxtUri = json.getString("nxtUri");
                        // Clears the guard set in onScroll so the next page can be requested. It
                        // is also reset on failure.
                        isLoading = false;
                        if (refresh.isRefreshing()) refresh.setRefreshing(false);

                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                        isLoading = false;
                        if (refresh.isRefreshing()) refresh.setRefreshing(false);
                    }
                    break;
                // Only the first entry of "data" is shown, as the user's own date. Its msg_id is
                // then used to fetch up to 200 applicants under type 5.
                case 4:
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        if (json.isNull("data") == false) {
                            html.findViewById(R.id.nodata).setVisibility(View.GONE);
                            if (json.getJSONArray("data").length() > 0) {
                                MyDatingView(json.getJSONArray("data").getJSONObject(0));
                                new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/get_apply_all.php?", handler, 5, -5).set_paraData("mid", json.getJSONArray("data").getJSONObject(0).getString("msg_id")).set_paraData("pd", 200).setGet().start();
                            }
                        } else {
                            // A null "data" sets isNoDate, which layoutType reads to show the
                            // empty view again when the tab is reopened. Nothing here sets it back
                            // to false.
                            isNoDate = true;
                            html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
                            ((TextView) html.findViewById(R.id.textView)).setText(R.string.ipartapp_string00001662);
                            html.findViewById(R.id.ibtn_new).setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (CanPostTimeStamp * 1000l < System.currentTimeMillis()) {
                                        self.startActivityForResult(new Intent(self, Dating_Create.class), 117);
                                    } else {
                                        RareFunction.ToastMsg(self, StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001696), df.format(new Date(CanPostTimeStamp * 1000l))));
                                    }
                                }
                            });
                        }
                        // can_post_ts is in seconds. An empty or missing value leaves the previous
                        // CanPostTimeStamp, -1 by default, which allows posting at once.
                        if (json.isNull("can_post_ts") == false && json.getString("can_post_ts").equals("") == false) CanPostTimeStamp = Integer.parseInt(json.getString("can_post_ts"));
                        if (refresh.isRefreshing()) refresh.setRefreshing(false);
                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                        if (refresh.isRefreshing()) refresh.setRefreshing(false);
                    }
                    break;
                // Replaces the applicant grid. If "data" is null the old list is cleared but the
                // grid adapter is not rebuilt.
                case 5:
                    try {

                        if (MyDatingObject == null) MyDatingObject = new DataObject();
                        else MyDatingObject.arrayList.clear();
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        if (json.isNull("data") == false) {
                            int length = json.getJSONArray("data").length();
                            for (int i = 0; i < length; i++) {
                                JSONObject j = json.getJSONArray("data").getJSONObject(i);
                                MyDatingObject.addJsonToData(j);
                            }
                            createMyDatingAdapter(MyDatingObject.arrayList);
                        }
                        if (refresh.isRefreshing()) refresh.setRefreshing(false);

                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                    }
                    break;
            }
        }
    };
    boolean isFlurry = false;

    /**
     * Posting is blocked until can_post_ts has passed. If a date is already open, the user must
     * confirm first.
     */
    void NewDate() {
        if (CanPostTimeStamp * 1000l < System.currentTimeMillis()) {
            if (isHaveOpenDate) {
                new AlertDialog.Builder(self).setMessage(getString(R.string.ipartapp_string00001691)).setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        self.startActivityForResult(new Intent(self, Dating_Create.class), 117);
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.ipartapp_string00000223, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                self.startActivityForResult(new Intent(self, Dating_Create.class), 117);
            }
        } else {
            RareFunction.ToastMsg(self, StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001696), df.format(new Date(CanPostTimeStamp * 1000l))));
        }
    }
    /**
     * Only one filter row can be active: every row is reset, then the tapped one is disabled and
     * highlighted. Choosing a filter also switches back to the hot tab.
     */
    private OnClickListener filterClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            ImageView hot = (ImageView) filter.findViewById(R.id.filter_hot);
            ImageView time = (ImageView) filter.findViewById(R.id.filter_time);
            TextView tv_hot = (TextView) filter.findViewById(R.id.tv_filter_hot);
            TextView tv_time = (TextView) filter.findViewById(R.id.tv_filter_time);
            hot.setImageResource(R.drawable.filter_icon_4_off);
            time.setImageResource(R.drawable.filter_icon_5_off);
            tv_hot.setTextColor(getResources().getColor(R.color.font_888));
            tv_time.setTextColor(getResources().getColor(R.color.font_888));
            filter.findViewById(R.id.rl_hot).setClickable(true);
            filter.findViewById(R.id.rl_time).setClickable(true);
            v.setClickable(false);
            switch (v.getId()) {
                case R.id.rl_hot:
                    type = 1;
                    hot.setImageResource(R.drawable.filter_icon_4_on);
                    tv_hot.setTextColor(getResources().getColor(R.color.font_red_3));
                    break;
                case R.id.rl_time:
                    type = 2;
                    time.setImageResource(R.drawable.filter_icon_5_on);
                    tv_time.setTextColor(getResources().getColor(R.color.font_red_3));
                    break;
            }
            serverType = 0;
            reload();
            filterAnimation.closeFilter();
        }
    };

    private class Adapter extends BaseAdapter {
        ArrayList data;

        Adapter(ArrayList x) {
            data = x;
        }

        public int getCount() {
            return data.size();
        }

        public int getViewTypeCount() {
            return 1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View v, ViewGroup parent) {
            // Rows are HashMaps built by DataObject. "relation", "gender" and "ts" must be
            // present, or getView throws.
            final HashMap<String, String> dating = (HashMap<String, String>) data.get(position);
            if (v == null) v = makeView();
            Holder holder = (Holder) v.getTag();
            // relation "0" hides the real nickname behind a generic label by gender. The row map
            // itself is overwritten.
            if (dating.get("relation").equals("0")) {
                if (dating.get("gender").equals("F")) {
                    dating.put("user_nickname", self.getString(R.string.ipartapp_string00000494));
                } else {
                    dating.put("user_nickname", self.getString(R.string.ipartapp_string00000495));
                }
            }
            holder.tv_nickname.setText(dating.get("user_nickname") + ", " + dating.get("user_age"));
            holder.tv_time.setText(StringParser.TimeFormat(self, Long.parseLong(dating.get("ts")) * 1000l));
            try {
                // title is expected as "a,b". With fewer than two parts the raw title is shown.
                String[] d = dating.get("title").split(",");
                holder.tv_userinfo.setText(d[0] + " | " + d[1]);
            } catch (Exception e) {
                holder.tv_userinfo.setText(dating.get("title"));
            }
            holder.tv_msg.setText(dating.get("slice_msg"));
            holder.tv_ppl_num.setText(dating.get("people") + " | ");
            // An empty distance hides the separator. A missing key prints "null | ".
            if (dating.containsKey("distance") && dating.get("distance").equals("")) holder.tv_distance.setText("");
            else holder.tv_distance.setText(dating.get("distance") + " | ");
            holder.iv_online.setVisibility("1".equals(dating.get("is_online")) ? View.VISIBLE : View.INVISIBLE);
            IpartImageCenterV2.LoaderByCache_Rect(dating.get("userPic_c"), holder.iv_photo);
            return v;
        }

        View makeView() {
            Holder holder = new Holder();
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.datingv2_listitem, null);
            holder.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
            holder.iv_online = (ImageView) v.findViewById(R.id.iv_online);
            holder.tv_distance = (TextView) v.findViewById(R.id.tv_distance);
            holder.tv_nickname = (TextView) v.findViewById(R.id.tv_nickname);
            holder.tv_userinfo = (TextView) v.findViewById(R.id.tv_userinfo);
            holder.tv_msg = (TextView) v.findViewById(R.id.tv_msg);
            holder.tv_ppl_num = (TextView) v.findViewById(R.id.tv_ppl_num);
            holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
            v.setTag(holder);
            return v;
        }

        class Holder {
            TextView tv_nickname;
            TextView tv_userinfo;
            TextView tv_msg;
            TextView tv_ppl_num;
            TextView tv_distance;
            TextView tv_time;
            ImageView iv_online;
            ImageView iv_photo;
        }
    }

    private class MyDatingAdapter extends BaseAdapter {
        ArrayList data;

        MyDatingAdapter(ArrayList x) {
            data = x;
        }

        public int getCount() {
            return data.size();
        }

        public int getViewTypeCount() {
            return 1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View v, ViewGroup parent) {
            final HashMap<String, String> dating = (HashMap<String, String>) data.get(position);
            if (v == null) v = makeView();
            Holder holder = (Holder) v.getTag();
            holder.tv_nickname.setText(dating.get("user_nickname"));
            IpartImageCenterV2.LoaderByCache_Rect(dating.get("userPic_c"), holder.iv_photo);
            holder.iv_photo.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // user_no must be numeric. Integer.valueOf throws otherwise.
                    self.Msg1by1Click(Integer.valueOf(dating.get("user_no")));
                }
            });
            return v;
        }

        View makeView() {
            Holder holder = new Holder();
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.dating_mydating_item, null);
            holder.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
            holder.tv_nickname = (TextView) v.findViewById(R.id.tv_nickname);
            v.setTag(holder);
            return v;
        }

        class Holder {
            TextView tv_nickname;
            ImageView iv_photo;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either result code from the create or search screens (117) reloads the current tab.
        if (requestCode == 117 && resultCode == 7756) {
            reload();
        } else if (requestCode == 117 && resultCode == 4475) {
            reload();
        } else if (requestCode == 78787 && resultCode == 78787) {
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the latest first page of the hot list to disk for the next init. Only the "data" array
     * is kept, and failures are only printed.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            if (dbJson != null) db_2.writeDBThread("DatingHot", dbJson.getJSONArray("data"), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tab switch ends the analytics timer of the previous tab before TAG changes, so
     * endLogEvent gets the matching name.
     */
    private void layoutType() {
        endFlurry();
        switch (serverType) {
            case 0:
                TAG = "熱門約會";
                isFlurry = false;
                Analytics_Sender.getInstance(self).setNowScreenName("徵約會列表");
                tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.filter_arrow, 0);
                html.findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
                html.findViewById(R.id.swipyrefreshlayout).setVisibility(View.VISIBLE);
                html.findViewById(ipart.ad.R.id.scrollView).setVisibility(View.GONE);
                ((ImageView) html.findViewById(R.id.btn_search)).setImageResource(R.drawable.title_icon_4);
                html.findViewById(R.id.rl_meun_1).setBackgroundResource(R.drawable.navtagbg_on);
                html.findViewById(R.id.rl_meun_2).setBackgroundResource(R.drawable.navtagbg_off);
                html.findViewById(R.id.rl_meun_3).setBackgroundResource(R.drawable.navtagbg_off);
                ((TextView) html.findViewById(R.id.menubutton1)).setTextColor(getResources().getColor(R.color.font_drakblue_1));
                ((TextView) html.findViewById(R.id.menubutton2)).setTextColor(getResources().getColor(R.color.text_btn_topmenu));
                ((TextView) html.findViewById(R.id.menubutton3)).setTextColor(getResources().getColor(R.color.text_btn_topmenu));
                html.findViewById(R.id.menubutton1).setClickable(false);
                html.findViewById(R.id.menubutton2).setClickable(true);
                html.findViewById(R.id.menubutton3).setClickable(true);
                break;
            case 1:
                TAG = "我的約會";
                // The My tab starts its timer right away. Hot and Match start on the first scroll
                // or click in sendFlurry.
                Analytics_Sender.getInstance(self).LogEventTime("我的約會");
                Analytics_Sender.getInstance(self).setNowScreenName("我的約會");
                tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                html.findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
                html.findViewById(R.id.swipyrefreshlayout).setVisibility(View.GONE);
                html.findViewById(ipart.ad.R.id.scrollView).setVisibility(View.VISIBLE);
                if (isNoDate == true) {
                    html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
                    ((TextView) html.findViewById(R.id.textView)).setText(R.string.ipartapp_string00001662);
                    html.findViewById(R.id.ibtn_new).setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (CanPostTimeStamp * 1000l < System.currentTimeMillis()) {
                                self.startActivityForResult(new Intent(self, Dating_Create.class), 117);
                            } else {
                                RareFunction.ToastMsg(self, StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001696), df.format(new Date(CanPostTimeStamp * 1000l))));
                            }
                        }
                    });
                }
                ((ImageView) html.findViewById(R.id.btn_search)).setImageResource(R.drawable.title_icon_7);
                html.findViewById(R.id.rl_meun_1).setBackgroundResource(R.drawable.navtagbg_off);
                html.findViewById(R.id.rl_meun_2).setBackgroundResource(R.drawable.navtagbg_on);
                html.findViewById(R.id.rl_meun_3).setBackgroundResource(R.drawable.navtagbg_off);
                ((TextView) html.findViewById(R.id.menubutton1)).setTextColor(getResources().getColor(R.color.text_btn_topmenu));
                ((TextView) html.findViewById(R.id.menubutton2)).setTextColor(getResources().getColor(R.color.font_drakblue_1));
                ((TextView) html.findViewById(R.id.menubutton3)).setTextColor(getResources().getColor(R.color.text_btn_topmenu));
                html.findViewById(R.id.menubutton1).setClickable(true);
                html.findViewById(R.id.menubutton2).setClickable(false);
                html.findViewById(R.id.menubutton3).setClickable(true);
                break;
            case 2:
                TAG = "互感約會";
                isFlurry = false;
                Analytics_Sender.getInstance(self).setNowScreenName("互感約會");
                tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                html.findViewById(R.id.btn_search).setVisibility(View.GONE);
                html.findViewById(R.id.swipyrefreshlayout).setVisibility(View.VISIBLE);
                html.findViewById(ipart.ad.R.id.scrollView).setVisibility(View.GONE);
                html.findViewById(R.id.rl_meun_1).setBackgroundResource(R.drawable.navtagbg_off);
                html.findViewById(R.id.rl_meun_2).setBackgroundResource(R.drawable.navtagbg_off);
                html.findViewById(R.id.rl_meun_3).setBackgroundResource(R.drawable.navtagbg_on);
                ((TextView) html.findViewById(R.id.menubutton1)).setTextColor(getResources().getColor(R.color.text_btn_topmenu));
                ((TextView) html.findViewById(R.id.menubutton2)).setTextColor(getResources().getColor(R.color.text_btn_topmenu));
                ((TextView) html.findViewById(R.id.menubutton3)).setTextColor(getResources().getColor(R.color.font_drakblue_1));
                html.findViewById(R.id.menubutton1).setClickable(true);
                html.findViewById(R.id.menubutton2).setClickable(true);
                html.findViewById(R.id.menubutton3).setClickable(false);
                break;
        }
    }

    /**
     * isFlurry makes sure only one timed event is open per TAG until endFlurry.
     */
    private void sendFlurry() {
        if (isFlurry == false) {
            isFlurry = true;
            Analytics_Sender.getInstance(self).LogEventTime(TAG);
        }
    }

    private void endFlurry() {
        if (isFlurry == true) {
            isFlurry = false;
            Analytics_Sender.getInstance(self).endLogEvent(TAG);
        }
    }
}

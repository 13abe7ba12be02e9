package com.privofen.location;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.LeftMenu;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.SearchConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;
import com.privofen.search.Search_NearBy;

import db.DataObject;
import db.dbMain;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class NearBy extends IpartFragment{
    
    int row_num=4;
    GridView gridView;
    SwipeRefreshLayout refresh;
    
    ImageView iv_moremenu;
    boolean isMenuShow = false, animWorking = false;
    AbsListView.LayoutParams layoutParams;
    
    /**
     * 0 for grid, 1 for list
     */
    
    byte ViewType = 0;
    String nxtUri = null;
    DataObject MsgObject = null;
    Adapter adapter = null;
    boolean isLoading = false;
    String TAG = "縮圖模式";
    Button btn_ViewType;
    
    boolean isFlurry = false;
    
    public static IpartFragment newInstance() {
        return new NearBy();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Analytics_Sender.getInstance(self).setNowScreenName("附近列表");
        html = inflater.inflate(R.layout.location_near, container, false);
        // rect_side is the screen width minus 10 px, split over row_num columns. For example,
        // (1080 - 10) / 4 = 267.
        rect_side = (Resources.getSystem().getDisplayMetrics().widthPixels - 10) / row_num;
        layoutParams = new AbsListView.LayoutParams(Resources.getSystem().getDisplayMetrics().widthPixels / row_num,
                Resources.getSystem().getDisplayMetrics().widthPixels / row_num);
        
        html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeftMenu.getInstance(self).openLeftMen();
            }
        });
        gridView = (GridView) html.findViewById(R.id.gridView);
        refresh = (SwipeRefreshLayout) html.findViewById(R.id.swipyrefreshlayout);
        refresh.setColorSchemeResources(com.privofen.android.R.color.title_background);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh.setRefreshing(true);
                    }
                });
                // Clearing the shared arrayList and notifying blanks the grid at once. Resetting
                // nxtUri to null makes the next load start over from the first page.
                if (MsgObject != null)
                    MsgObject.arrayList.clear();
                
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                nxtUri = null;
                loadServer();
            }
        });
        
        iv_moremenu = (ImageView) html.findViewById(R.id.iv_moremenu);
        iv_moremenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = (View) html.findViewById(R.id.div_submenu);
                // animWorking is set and cleared in the same call, so this guard never blocks a
                // click. isMenuShow alone tracks whether the submenu is visible.
                if (!animWorking) {
                    if (isMenuShow) {
                        animWorking = true;
                        isMenuShow = false;
                        animWorking = false;
                        view.setVisibility(View.GONE);
                    } else {
                        animWorking = true;
                        isMenuShow = true;
                        view.setVisibility(View.VISIBLE);
                        animWorking = false;
                    }
                }
            }
        });
        
        html.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the submenu, and here it is used to close it before acting.
                iv_moremenu.performClick();
                Analytics_Sender.getInstance(self)
                        .LogEvent("附近-搜尋");
                startActivityForResult(new Intent(self,
                        Search_NearBy.class),
                        117);
                
            }
        });
        
        btn_ViewType = (Button) html.findViewById(R.id.btn_list);
        btn_ViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_moremenu.performClick();
                // Switching modes swaps the timed analytics event and the button label and icon,
                // then changes the column count. The adapter picks the row layout from ViewType.
                switch (ViewType) {
                    case 0:
                        Analytics_Sender.getInstance(self).endLogEvent("縮圖模式");
                        Analytics_Sender.getInstance(self).LogEventTime("列表模式");
                        TAG = "列表模式";
                        isFlurry = true;
                        btn_ViewType.setText(getString(R.string.ipartapp_string00000428));
                        btn_ViewType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.submenu_icon_4, 0, 0, 0);
                        ViewType = 1;
                        gridView.setNumColumns(1);
                        break;
                    case 1:
                        Analytics_Sender.getInstance(self).endLogEvent("列表模式");
                        Analytics_Sender.getInstance(self).LogEventTime("縮圖模式");
                        TAG = "縮圖模式";
                        isFlurry = true;
                        btn_ViewType.setText(getString(R.string.ipartapp_string00000231));
                        btn_ViewType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.submenu_icon_3, 0, 0, 0);
                        ViewType = 0;
                        gridView.setNumColumns(4);
                        break;
                }
            }
        });
        
        html.findViewById(R.id.btn_lovbomb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics_Sender.getInstance(self)
                        .LogEvent("附近-按傳情彈");
                iv_moremenu.performClick();
                if (UserConfig.isGuest()) {
                    self.callLogin();
                } else
                    self.CallLoveBomb(true, false);
                
            }
        });
        
        return html;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bit 1 of System_state enables location features. Without it, the no-signal view is shown
        // and its button opens the system location settings with request code 3434.
        if ((AppConfig.System_state & 1) == 1) {
            init();
            ViewType = 0;
            gridView.setNumColumns(4);
        } else {
            html.findViewById(R.id.nosignal).setVisibility(View.VISIBLE);
            html.findViewById(R.id.nogps_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 3434 is handled in onActivityResult. Returning from settings
                    // sets System_state to 1 whatever the outcome, then reloads.
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 3434);
                }
            });
        }
    }
    
    private void init() {
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);
            }
        });
        if (db == null)
            db = dbMain.getInstance(self);
        
        // Cached "NearByList" rows are shown first when the cursor is non-empty, and loaddb then
        // requests fresh data. A null or empty cursor goes straight to the server.
        Cursor data = db.readDB(db.getReadableDatabase(),
                "NearByList", "");
        
        if (data == null)
            loadServer();
        else {
            if (data.getCount() > 0) {
                try {
                    loaddb(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                loadServer();
            // The cursor is closed after loaddb. DataObject has already read it in its
            // constructor, so closing it here is fine.
            data.close();
        }
    }
    
    JSONObject dbJson = null;
    dbMain db;
    /**
     * With bit 1 of System_state set, a first-page request is sent (what 1), and guests use the
     * public endpoint. Otherwise it only continues paging from nxtUri (what 2). Any exception,
     * such as a missing location, is passed to Error_log.
     */
    private void loadServer() {
        try {
            double[] userGPS = RareFunction.getUserLastLocation(self);
            if ((AppConfig.System_state & 1) == 1) {
                String url;
                if (UserConfig.isGuest())
                    url = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
                            + "/api/apps/public/location/index.php?";
                else
                    url = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/location/index.php?";
                
                HttpLoader http = new HttpLoader(url, handler, 1, -1);
                http.set_paraData("type", "searchNearby");
                // "x" is sent element 1 of userGPS and "y" element 0.
                http.set_paraData("x", userGPS[1]);
                http.set_paraData("y", userGPS[0]);
                if (SearchConfig.isSearchFemale())
                    http.set_paraData("gender", "F");
                else
                    http.set_paraData("gender", "M");
                
                // Page size is 15 rows of row_num columns, which is 60 with 4 columns.
                http.set_paraData("size", row_num * 15);
                // Age bounds are sent only when AgeStart is positive. AgeEnd is sent together with
                // it and is never sent alone.
                if (SearchConfig.AgeStart > 0) {
                    http.set_paraData("age_s",
                            SearchConfig.AgeStart);
                    http.set_paraData("age_e",
                            SearchConfig.AgeEnd);
                }
                // NearByOption takes single-bit values. Each one picks a distance "d" and the
                // matching title. An unlisted value sends no "d" and leaves the title as it was.
                switch (SearchConfig.NearByOption) {
                    case 0:
                        http.set_paraData("d", 0);
                        ((TextView)html.findViewById(R.id.tv_search_tag)).setText(getString(R.string.ipartapp_string00000334));
                        break;
                    case 1:
                        http.set_paraData("d", 5);
                        ((TextView)html.findViewById(R.id.tv_search_tag)).setText(R.string.ipartapp_string00000333);
                        break;
                    case 2:
                        http.set_paraData("d", 10);
                        ((TextView)html.findViewById(R.id.tv_search_tag)).setText(R.string.ipartapp_string00000332);
                        break;
                    case 4:
                        http.set_paraData("d", 30);
                        ((TextView)html.findViewById(R.id.tv_search_tag)).setText(R.string.ipartapp_string00001577);
                        break;
                    case 8:
                        http.set_paraData("d", 100);
                        ((TextView)html.findViewById(R.id.tv_search_tag)).setText(R.string.ipartapp_string00000331);
                        break;
                    case 16:
                        http.set_paraData("d", 1000);
                        ((TextView)html.findViewById(R.id.tv_search_tag)).setText(R.string.ipartapp_string00001828);
                        break;
                    case 32:
                        http.set_paraData("d", 50);
                        ((TextView)html.findViewById(R.id.tv_search_tag)).setText(R.string.ipartapp_string00002230);
                        break;
                    case 64:
                        http.set_paraData("d", 500);
                        ((TextView)html.findViewById(R.id.tv_search_tag)).setText(R.string.ipartapp_string00002231);
                        break;

                }
                http.setGet().start();
            } else {
                if(nxtUri != null && !"".equals(nxtUri))
                    new HttpLoader(nxtUri, handler, 2, -1).setGet().start();
            }
        } catch (Exception e) {
            Error_log.ipart_ErrProcess(e);
        }
    }
    
    private void loaddb(Cursor data) throws Exception {
        MsgObject = new DataObject(data);
        String disStr = "";
        // Covers fewer options than loadServer: 32 and 64 give an empty title until the server
        // response sets "showTitle".
        switch (SearchConfig.NearByOption) {
            case 0:
                disStr =self.getString(R.string.ipartapp_string00000334);
                break;
            case 1:
                disStr =self.getString(R.string.ipartapp_string00000333);
                break;
            case 2:
                disStr =self.getString(R.string.ipartapp_string00000332);
                break;
            case 4:
                disStr =self.getString(R.string.ipartapp_string00001577);
                break;
            case 8:
                disStr =self.getString(R.string.ipartapp_string00000331);
                break;
            case 16:
                disStr =self.getString(R.string.ipartapp_string00001828);
                break;
        }
        createAdapter(MsgObject.arrayList, disStr);
        loadServer();
    }
    
    int rect_side;
    
    @SuppressWarnings("deprecation")
    private void createAdapter(ArrayList data, String showTitle) {
        /*for title show up distance approach*/
        ((TextView)html.findViewById(R.id.tv_search_tag)).setText(showTitle);
        if (data.size() == 0) {
            html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
        } else {
            html.findViewById(R.id.nodata).setVisibility(View.GONE);
        }
        html.findViewById(R.id.nosignal).setVisibility(View.GONE);
        
        adapter = new Adapter(data);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only changes in the first visible row count. Scrolling down hides the tag and
                // scrolling up shows it, and prevPos records the last row seen.
                if (firstVisibleItem > prevPos) {
                    self.CloseTag();
                    prevPos = firstVisibleItem;
                } else if (firstVisibleItem < prevPos) {
                    self.OpenTag();
                    prevPos = firstVisibleItem;
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Starts the timed event for the current mode only if it has not been started yet.
                // isFlurry is then kept true.
                if (!isFlurry) {
                    Analytics_Sender.getInstance(self).LogEventTime(TAG);
                    isFlurry = true;
                }
                Analytics_Sender.getInstance(self)
                        .LogEvent("附近-" + TAG + "-進檔案頁");
                // The "id" value comes from the server's "no" key and must parse as an int.
                self.OtherProfileClick(Integer.parseInt(MsgObject.arrayList.get(position).get("id")));
            }
        });
    }
    
    int prevPos = 0;
    
    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3434:
                AppConfig.System_state = 1;
                refresh.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh.setRefreshing(true);
                    }
                });
                if (MsgObject != null)
                    MsgObject.arrayList.clear();
                
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                nxtUri = null;
                init();
                break;
            case 117:
                // Only result code 8 from Search_NearBy triggers a fresh first-page search. Any
                // other result leaves the list as it is.
                if (resultCode == 8) {
                    refresh.post(new Runnable() {
                        @Override
                        public void run() {
                            refresh.setRefreshing(true);
                        }
                    });
                    if (MsgObject != null)
                        MsgObject.arrayList.clear();
                    
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    nxtUri = null;
                    loadServer();
                }
                break;
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Ends whichever timed mode event matches the current ViewType.
        if (ViewType == 1) {
            Analytics_Sender.getInstance(self).endLogEvent("列表模式");
            
        } else {
            Analytics_Sender.getInstance(self).endLogEvent("縮圖模式");
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Caches only the last first-page response, not the rows appended by later pages, and
            // writes it asynchronously.
            if (dbJson != null)
                db.writeDBThread("NearByList", dbJson.getJSONArray("d"), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private class Adapter extends BaseAdapter {
        ArrayList data;
        
        Adapter(ArrayList list) {
            data = list;
        }
        
        @Override
        public int getCount() {
            return data.size();
        }
        
        @Override
        public int getViewTypeCount() {
            // Two row layouts: the grid cell for ViewType 0 and the list row for ViewType 1.
            return 2;
        }
        
        @Override
        public int getItemViewType(int position) {
            // ViewType 0 or 1 doubles as the view-type index, so it has to stay below
            // getViewTypeCount (2). This lets the GridView recycle grid cells and list rows
            // separately after a mode switch.
            return ViewType;
        }
        
        @Override
        public Object getItem(int position) {
            // getItem returns the position rather than the row map, so callers read rows from the
            // data list directly.
            return position;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // The check position < size guards against a stale position after the list has been
            // cleared. In that case a toast is shown and null is returned instead of a row.
            int size = data.size();
            if (position < size && size != 0) {
                /*load the next page when close to the end of the list*/
                if (!isLoading && position > (size - 8) && nxtUri != null &&
                        !refresh.isRefreshing()) {
                    if (!isFlurry) {
                        Analytics_Sender.getInstance(self).LogEventTime(TAG);
                        isFlurry = true;
                    }
                    isLoading = true;
                    // nxtUri is checked above, since it is null after the last page or before the
                    // first response arrives.
                    new HttpLoader(nxtUri, handler, 2, -1).setGet().start();
                    
                    refresh.post(new Runnable() {
                        @Override
                        public void run() {
                            refresh.setRefreshing(true);
                        }
                    });
                }
                HashMap<String, String> Profile = (HashMap<String, String>) data.get(position);
                switch (ViewType) {
                    case 0:
                        // A recycled view is reused only when it is non-null. Its tag must be a
                        // Holder made by the matching Make method.
                        if (view == null)
                            view = MakeGridView();
                        
                        Holder holder = (Holder) view.getTag();
                        IpartImageCenterV2.LoaderByCache_Rect(Profile.get("img"), holder.iv_photo);
                        break;
                    case 1:
                        if (view == null)
                            view = MakeListView();
                        holder = (Holder) view.getTag();
                        IpartImageCenterV2.LoaderByCache_Rect(Profile.get("img"), holder.iv_photo);
                        holder.tv_nickname.setText(Profile.get("nickname") + ", " +
                                Profile.get("age"));
                        holder.tv_moreinfo.setText(Profile.get("address") + " | " +
                                Profile.get("job"));
                        break;
                }
            } else {
                RareFunction.ToastMsg(self,
                        getString(R.string.ipartapp_string00002193));
                view = null;
            }
            return view;
        }
        
        View MakeGridView() {
            View convertView = LayoutInflater.from(self).
                    inflate(R.layout.location_nearby_griditem, null, false);
            
            // Grid cells are given square layout params of screen width divided by row_num. For
            // example, 1080 px / 4 gives 270 x 270.
            convertView.setLayoutParams(layoutParams);
            
            Holder holder = new Holder();
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            convertView.setTag(holder);
            return convertView;
        }
        
        View MakeListView() {
            View convertView = LayoutInflater.from(self).
                    inflate(R.layout.location_nearby_listitem, null, false);
            
            Holder holder = new Holder();
            holder.iv_online = (ImageView) convertView.findViewById(R.id.iv_online);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.iv_icon1 = (ImageView) convertView.findViewById(R.id.iv_icon1);
            holder.iv_icon2 = (ImageView) convertView.findViewById(R.id.iv_icon2);
            holder.iv_icon3 = (ImageView) convertView.findViewById(R.id.iv_icon3);
            holder.date_msg = (TextView) convertView.findViewById(R.id.date_msg);
            holder.tv_moreinfo = (TextView) convertView.findViewById(R.id.tv_moreinfo);
            holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.div_date = (RelativeLayout) convertView.findViewById(R.id.div_date);
            holder.div_moodpost = (RelativeLayout) convertView.findViewById(R.id.div_moodpost);
            holder.div_otherinfo = (RelativeLayout) convertView.findViewById(R.id.div_otherinfo);
            holder.moodtext = (TextView) convertView.findViewById(R.id.moodtext);
            convertView.setTag(holder);
            return convertView;
        }
        
        class Holder {
            ImageView iv_online, iv_photo, iv_icon1, iv_icon2, iv_icon3;
            TextView date_msg, moodtext, tv_moreinfo, tv_nickname;
            RelativeLayout div_date, div_otherinfo, div_moodpost;
        }
    }
    
    Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Status reports from HttpLoader. Any failure allows paging again. Only status 999
                // is handled further: it stops the spinner and shows a toast, and the toast only
                // appears while the fragment is still attached.
                case -1:
                    RareFunction.debug("Sam Http", "code:" + msg.getData().getInt("http_status"));
                    isLoading = false;
                    switch (msg.getData().getInt("http_status")) {
                        case 999:
                            refresh.setRefreshing(false);
                            if (isAdded() && getActivity() != null) {
                                RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001434));
                            }
                            break;
                    }
                    break;
                // First-page result. It replaces the whole list, rebuilds the adapter, keeps the
                // continuation URI for paging and keeps the raw JSON so that onDetach can cache
                // its "d" array under "NearByList".
                case 1:
                    try {
                        // Server keys "from" and "no" are renamed to "address" and "id" before
                        // parsing, because the adapter reads "address" and the item click reads
                        // "id". The rename is plain text replacement, so any string value that is
                        // exactly "from" or "no" is renamed as well.
                        JSONObject json = new JSONObject(msg.getData().getString("result").
                                replaceAll("\"from\"", "\"address\"").replaceAll("\"no\"", "\"id\""));
                        // The existing DataObject is cleared and reused rather than replaced, so
                        // its arrayList stays the same instance any earlier adapter was built on.
                        if (MsgObject == null)
                            MsgObject = new DataObject();
                        else
                            MsgObject.arrayList.clear();
                        
                        JSONObject j;
                        if (!json.isNull("d")) {
                            for (int i = 0; i < json.getJSONArray("d").length(); i++) {
                                j = json.getJSONArray("d").getJSONObject(i);
                                MsgObject.addJsonToData(j);
                            }
                        }
                        // A response without "showTitle" throws here. The error is passed to
                        // Error_log, and nxtUri, the refresh indicator and dbJson are then left
                        // unchanged.
                        createAdapter(MsgObject.arrayList, json.getString("showTitle"));
                        if (!json.isNull("nxtUri"))
                            nxtUri = json.getString("nxtUri");
                        if (refresh.isRefreshing())
                            refresh.setRefreshing(false);
                        dbJson = json;
                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e);
                    }
                    break;
                // Next-page result. Rows are appended to the same arrayList the adapter wraps, so
                // notifyDataSetChanged is enough and no new adapter is needed. isLoading is
                // cleared here, also when parsing throws, so getView can start later page loads.
                case 2:
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result").
                                replaceAll("\"from\"", "\"address\"").replaceAll("\"no\"", "\"id\""));
                        JSONObject j;
                        for (int i = 0; i < json.getJSONArray("d").length(); i++) {
                            j = json.getJSONArray("d").getJSONObject(i);
                            MsgObject.addJsonToData(j);
                        }
                        adapter.notifyDataSetChanged();
                        
                        // A missing "nxtUri" means this was the last page. nxtUri becomes null and
                        // the spinner stops.
                        if (json.isNull("nxtUri")) {
                            nxtUri = null;
                            refresh.setRefreshing(false);
                        } else
                            nxtUri = json.getString("nxtUri");
                        isLoading = false;
                        if (refresh.isRefreshing())
                            refresh.setRefreshing(false);
                    } catch (Exception e) {
                        isLoading = false;
                        Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                    }
                    break;
            }
        }
    };
}

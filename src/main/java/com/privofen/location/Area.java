package com.privofen.location;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.SearchConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;
import com.privofen.search.Search_Area;

import db.DataObject;
import db.dbMain;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Area extends IpartFragment {
    int row_num = 4;
    int rect_side;
    boolean isMenuShow = false;
    boolean animWorking = false;
    dbMain db_2;
    JSONObject dbJson = null;
    GridView gridView;
    SwipeRefreshLayout refresh;
    String nxtUri = null;
    DataObject Object = null;
    Adapter adapter;
    AbsListView.LayoutParams layoutParams;
    byte ViewType = 0;
    boolean isLoading = false;
    int prevPos = 0;
    ImageView iv_moremenu;
    Button btn_ViewType;

    public static IpartFragment newInstance() {
        return new Area();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics_Sender.getInstance(self).setNowScreenName("地區搜尋");
        html = inflater.inflate(R.layout.location_area, container, false);
        // rect_side uses width minus 10 px, while the grid cell params below use the full width.
        // For example, on a 1080-pixel screen this gives 267 versus 270.
        rect_side = (Resources.getSystem().getDisplayMetrics().widthPixels - 10) / row_num;
        layoutParams = new AbsListView.LayoutParams(Resources.getSystem().getDisplayMetrics().widthPixels / row_num,
                Resources.getSystem().getDisplayMetrics().widthPixels / row_num);

        html.findViewById(R.id.btn_home).setOnClickListener(view -> self.ClosedisplayFragment());

        gridView = (GridView) html.findViewById(R.id.gridView);

        refresh = (SwipeRefreshLayout) html.findViewById(R.id.swipyrefreshlayout);
        refresh.setColorSchemeResources(R.color.title_background);
        // Clearing the list and nxtUri before loadServer forces a first-page query, so the grid is
        // rebuilt instead of appended to.
        refresh.setOnRefreshListener(() -> {
            refresh.post(() -> refresh.setRefreshing(true));

            if (Object != null) Object.arrayList.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            nxtUri = null;
            loadServer();
        });
        iv_moremenu = (ImageView) html.findViewById(R.id.iv_moremenu);
        iv_moremenu.setOnClickListener(view -> {

            View view2 = html.findViewById(R.id.div_submenu);

            if (animWorking) {
            } else if (isMenuShow) {
                animWorking = true;
                isMenuShow = false;
                animWorking = false;
                view2.setVisibility(View.GONE);
            } else {
                animWorking = true;
                isMenuShow = true;
                view2.setVisibility(View.VISIBLE);
                animWorking = false;

            }
        });

        html.findViewById(R.id.btn_search).setOnClickListener(view -> {
            // Each submenu action first toggles the menu closed through the same click path, so
            // isMenuShow stays in step with visibility.
            iv_moremenu.performClick();
            // The request code 117 must match the case in onActivityResult.
            startActivityForResult(new Intent(self, Search_Area.class), 117);
        });

        btn_ViewType = (Button) html.findViewById(R.id.btn_list);
        // ViewType switches between 0 (grid with row_num columns) and 1 (a single-column list).
        // The adapter reads it per row and reports it as the item view type, so recycled views of
        // the other layout are not reused.
        btn_ViewType.setOnClickListener(view -> {
            iv_moremenu.performClick();
            switch (ViewType) {
                case 0:
                    btn_ViewType.setText(getString(R.string.ipartapp_string00000428));
                    btn_ViewType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.submenu_icon_4, 0, 0, 0);

                    ViewType = 1;
                    gridView.setNumColumns(1);
                    break;
                case 1:
                    btn_ViewType.setText(getString(R.string.ipartapp_string00000231));
                    btn_ViewType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.submenu_icon_3, 0, 0, 0);

                    ViewType = 0;
                    gridView.setNumColumns(row_num);
                    break;
            }
        });


        html.findViewById(R.id.btn_lovbomb).setOnClickListener(view -> {
            iv_moremenu.performClick();
            // 加入LOVEBOMB功能
            if (UserConfig.isGuest()) {
                self.callLogin();
            } else {
                self.CallLoveBomb(true,false);
            }
        });


        init();
        return html;
    }

    private void init() {


        refresh.post(() -> refresh.setRefreshing(true));

        if (db_2 == null) db_2 = dbMain.getInstance(self);

        // The cached "AreaList" rows are shown immediately when present, and loadServer still runs
        // afterwards (inside loaddb) to replace them with fresh results. An empty or missing cache
        // skips straight to the server.
        Cursor cursor = db_2.readDB(db_2.getReadableDatabase(), "AreaList", "");
        if (cursor == null) {
            loadServer();
        } else {
            if (cursor.getCount() > 0) {
                try {
                    // If the cache fails to load, the exception is swallowed, and then neither an
                    // adapter nor a server request is created in that case.
                    loaddb(cursor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadServer();
            }
            cursor.close();
        }

    }

    private void loadServer() {
        try {

            double[] userGPS = RareFunction.getUserLastLocation(self);
            // A null nxtUri means a fresh first-page query (message 1). An empty string means
            // there are no more pages, so nothing is sent. Any other value fetches that page
            // (message 2).
            if (nxtUri == null) {
                HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/location/index.php?", handler, 1, -1);
                http.set_paraData("type", "searchArea");
                http.set_paraData("x", userGPS[1]);
                http.set_paraData("y", userGPS[0]);
                // 帶縣市地區
                if (SearchConfig.AreaCity != 0) {
                    // "zone" is sent blank whenever a city is chosen.
                    http.set_paraData("from", SearchConfig.AreaCity);
                    http.set_paraData("zone", "");
                }
                // A SearchSex of 0 requests "F"; any other value requests "M".
                http.set_paraData("gender", SearchConfig.SearchSex == 0 ? "F" : "M");
                // The page size is a multiple of the column count, so a full page fills whole grid
                // rows: 4 * 15 = 60 items.
                http.set_paraData("size", row_num * 15);
                // Age bounds are sent only when a start age is set. The end age is sent as-is,
                // without a check against the start.
                if (SearchConfig.AgeStart > 0) {
                    http.set_paraData("age_s", SearchConfig.AgeStart);
                    http.set_paraData("age_e", SearchConfig.AgeEnd);
                }
                http.setGet().start();

            } else if (!"".equals(nxtUri)) {

                new HttpLoader(nxtUri, handler, 2, -1).setGet().start();

            }
        } catch (Exception e) {
            Error_log.ipart_ErrProcess(e);
        }
    }

    private void loaddb(Cursor cursor) throws Exception {
        Object = new DataObject(cursor);

        String disStr = "";
        createAdapter(Object.arrayList, disStr);

        loadServer();
    }

    private void createAdapter(ArrayList data, String title) {
        String showTitle = title ;
        ((TextView) html.findViewById(R.id.tv_search_tag)).setText(showTitle);
        if (data.size() == 0) {
            html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
        } else {
            html.findViewById(R.id.nodata).setVisibility(View.GONE);
        }
        adapter = new Adapter(data);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > prevPos) {
                    prevPos = firstVisibleItem;
                } else if (firstVisibleItem < prevPos) {
                    prevPos = firstVisibleItem;
                }
                // Paging starts once the last visible item is within two screens of the end. For
                // example, with 12 visible and 60 total, it fires when first+12 >= 36, so at first
                // item 24. isLoading blocks repeat requests until message 2 or a failure (-1) clears it.
                if (!isLoading && nxtUri != null && firstVisibleItem + visibleItemCount >= totalItemCount - (visibleItemCount * 2)) {
                    isLoading = true;
                    new HttpLoader(nxtUri, handler, 2, -1).setGet().start();

                    refresh.post(() -> refresh.setRefreshing(true));
                }

            }
        });
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            // The position is used as an index into Object.arrayList, the same list the adapter
            // holds. The "id" value must parse as an integer, or parseInt throws on click.
            self.OtherProfileClick(Integer.parseInt(Object.arrayList.get(i).get("id")));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 117:
                // Search_Area signals changed criteria with result code 8. Any other result leaves
                // the current list in place.
                if (resultCode == 8) {
                    refresh.post(() -> refresh.setRefreshing(true));

                    if (Object != null) Object.arrayList.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    nxtUri = null;
                    loadServer();
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The cache is written only when a first-page response has arrived during this view's
            // life, overwriting the previous "AreaList" contents.
            if (dbJson != null)
                db_2.writeDBThread("AreaList", dbJson.getJSONArray("d"), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A failed request stops the spinner and lets paging be tried again.
                case -1:
                    isLoading = false;
                    if (refresh.isRefreshing())
                        refresh.setRefreshing(false);
                    break;
                case 1:
                    try {
                        // The raw text is rewritten before parsing so that every "from" key
                        // becomes "address" and every "no" key becomes "id". The adapter reads
                        // "address" and the click handler reads "id", so removing either
                        // replaceAll breaks the list row text or the profile click.
                        JSONObject response = new JSONObject(msg.getData().getString("result").replaceAll("\"from\"", "\"address\"").replaceAll("\"no\"", "\"id\""));

                        if (Object == null) {
                            Object = new DataObject();
                        } else
                            Object.arrayList.clear();

                        for (int i = 0; i < response.getJSONArray("d").length(); i++) {
                            JSONObject oj = response.getJSONArray("d").getJSONObject(i);
                            Object.addJsonToData(oj);
                        }
                        createAdapter(Object.arrayList, response.getString("searchTitle"));

                        // nxtUri is left unchanged when the response has none. Callers reset it to
                        // null before a fresh load so a stale page link is not reused.
                        if (!response.isNull("nxtUri")) {
                            nxtUri = response.getString("nxtUri");
                        }
                        if (refresh.isRefreshing())
                            refresh.setRefreshing(false);

                        // The whole first-page response is kept so that onDetach can cache its "d"
                        // array. Later pages are never cached, so the next cold start shows only
                        // the first page from the database.
                        dbJson = response;

                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e);
                    }
                    break;
                // This case appends the next page to the existing list. It assumes Object and
                // adapter were already set by message 1 or by the cached load; if they were not,
                // the NullPointerException lands in the catch and isLoading stays true, which
                // stops further paging.
                case 2:
                    try {
                        // This applies the same key renaming as the first page. Appended pages
                        // must have the same shape, or their rows show null address and fail on
                        // click.
                        JSONObject response = new JSONObject(msg.getData().getString("result").replaceAll("\"from\"", "\"address\"").replaceAll("\"no\"", "\"id\""));

                        for (int i = 0; i < response.getJSONArray("d").length(); i++) {
                            JSONObject oj = response.getJSONArray("d").getJSONObject(i);
                            Object.addJsonToData(oj);
                        }
                        adapter.notifyDataSetChanged();

                        if (response.isNull("nxtUri")) {
                            nxtUri = null;
                            refresh.setRefreshing(false);
                        } else
                            nxtUri = response.getString("nxtUri");

                        // isLoading is cleared only on success. If the parse fails, scroll paging
                        // stays locked until the fragment view is rebuilt.
                        isLoading = false;
                        if (refresh.isRefreshing())
                            refresh.setRefreshing(false);

                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                    }
                    break;
            }
        }
    };

    private class Adapter extends BaseAdapter {
        ArrayList data;

        Adapter(ArrayList data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return ViewType;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View convertView2 = convertView;
            HashMap<String, String> Profile = (HashMap<String, String>) data.get(position);

            switch (ViewType) {
                case 0:
                    if (convertView2 == null) convertView2 = MakeGridView();
                    Holder holder = (Holder) convertView2.getTag();

                    IpartImageCenterV2.LoaderByCache_Rect(Profile.get("img"), holder.iv_photo);

                    break;
                case 1:
                    if (convertView2 == null) convertView2 = MakeListView();
                    holder = (Holder) convertView2.getTag();

                    IpartImageCenterV2.LoaderByCache_Rect(Profile.get("img"), holder.iv_photo);

                    holder.tv_nickname.setText(Profile.get("nickname") + ", " + Profile.get("age"));
                    holder.tv_moreinfo.setText(Profile.get("address") + " | " + Profile.get("job"));
                    // The mood line is shown only when the key is present. Recycled rows hide it
                    // explicitly so that old text from another profile does not remain.
                    if (Profile.containsKey("mutterMsg")) {
                        holder.moodtext.setText(Profile.get("mutterMsg"));
                        holder.div_moodpost.setVisibility(View.VISIBLE);
                    } else {
                        holder.div_moodpost.setVisibility(View.GONE);
                    }
                    break;
            }

            return convertView2;
        }

        View MakeGridView() {

            View view = LayoutInflater.from(self).inflate(R.layout.location_nearby_griditem, null, false);
            // Grid cells are forced to square width/row_num sides. List rows keep their layout's
            // own size.
            view.setLayoutParams(layoutParams);
            Holder holder = new Holder();
            holder.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            view.setTag(holder);
            return view;
        }

        View MakeListView() {
            View view = LayoutInflater.from(self).inflate(R.layout.location_nearby_listitem, null, false);
            Holder holder = new Holder();
            holder.iv_online = (ImageView) view.findViewById(R.id.iv_online);
            holder.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            holder.iv_icon1 = (ImageView) view.findViewById(R.id.iv_icon1);
            holder.iv_icon2 = (ImageView) view.findViewById(R.id.iv_icon2);
            holder.iv_icon3 = (ImageView) view.findViewById(R.id.iv_icon3);
            holder.date_msg = (TextView) view.findViewById(R.id.date_msg);
            holder.tv_moreinfo = (TextView) view.findViewById(R.id.tv_moreinfo);
            holder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            holder.div_date = (RelativeLayout) view.findViewById(R.id.div_date);
            holder.div_moodpost = (RelativeLayout) view.findViewById(R.id.div_moodpost);
            holder.div_otherinfo = (RelativeLayout) view.findViewById(R.id.div_otherinfo);
            holder.moodtext = (TextView) view.findViewById(R.id.moodtext);
            view.setTag(holder);
            return view;
        }

        class Holder {
            ImageView iv_photo;
            ImageView iv_online;
            ImageView iv_icon1;
            ImageView iv_icon2;
            ImageView iv_icon3;
            TextView date_msg;
            RelativeLayout div_date;
            RelativeLayout div_otherinfo;
            RelativeLayout div_moodpost;
            TextView tv_moreinfo;
            TextView tv_nickname;
            TextView moodtext;
        }
    }
}

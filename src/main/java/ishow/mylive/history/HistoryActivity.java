package ishow.mylive.history;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.util.PriceUtils;

import app.helper.DateFormats;
import app.navigation.ActivityNavigator;
import app.base3.BaseRecyclerAdapter;

import v4.android.IpairActivity;
import v4.android.IpairLoadingHodler;
import v4.main.Helper.NoDataHelper;
import v4.main.ui.IpairRefresh;

import decoration.DensityUtil;

/**
 * Screen listing past live shows, with total and monthly summaries above a paged list. The list is
 * loaded only when the "isLived" extra is true; otherwise an empty-state view with a button to
 * open a live room is shown.
 */
public class HistoryActivity extends IpairActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.recycler_include)
    View recyclerInclude;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;
    @BindView(R.id.nodata)
    ViewStub nodata;
    @BindView(R.id.tv_total_point)
    TextView tv_total_point;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.tv_month_point)
    TextView tv_month_point;
    @BindView(R.id.tv_month_time)
    TextView tv_month_time;
    @BindView(R.id.ll_info)
    View ll_info;
    HistoryLoader loader;
    NoDataHelper noDataHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_mylive_history);

        ButterKnife.bind(this);

        initToolbar();

        // The loader must exist before the adapter is attached, because the adapter reads
        // loader.items and loader.title whenever the RecyclerView asks for counts.
        loader = new HistoryLoader(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HistoryAdapter());
        // Pull-to-refresh is turned off, so reloading happens only through the network-error retry
        // button.
        refresh.setEnabled(false);
        boolean isLived = getIntent().getBooleanExtra("isLived", false);
        if (isLived) {
            loader.loadHistory();
        } else {
            showNoData();
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00003552));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    /**
     * The loader calls this when the first page fails. It hides the list and shows the network
     * error view instead of leaving an empty list.
     */
    @Override
    public void initData() {
        recyclerInclude.setVisibility(View.GONE);
        showNetworkError();
    }

    private void showNetworkError() {
        final View errorView = findViewById(R.id.viewNetworkError_container);
        errorView.setVisibility(View.VISIBLE);
        // Retry shows the list area again and repeats the first-page request. The summaries are
        // not cleared, so a successful retry overwrites them.
        findViewById(R.id.viewNetworkError_retryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerInclude.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                loader.loadHistory();
            }
        });
    }

    /**
     * The loader calls this after every page or detail response. It rewrites both summaries each
     * time, even after later pages that leave them unchanged.
     */
    @Override
    public void initViews() {
        ll_info.setVisibility(View.VISIBLE);
        tv_total_time.setText(loader.totalSummary.His);
        tv_total_point.setText(String.valueOf(loader.totalSummary.point));
        tv_month_time.setText(loader.monthSummary.His);
        tv_month_point.setText(String.valueOf(loader.monthSummary.point));
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    private class HistoryAdapter extends BaseRecyclerAdapter {
        private void bindItem(Holder holder, final HistoryObject item) {
            holder.tv_name.setText(item.show_theme);
            holder.tv_point.setText(PriceUtils.formatCompactCount(item.point));
            // start_ts is epoch seconds in a string, multiplied by 1000 for milliseconds;
            // "1600000000" becomes 1600000000000. A non-numeric value throws
            // NumberFormatException.
            holder.tv_time.setText(DateFormats.formatShortDateTime(getApplicationContext(), Long.parseLong(item.start_ts) * 1000) + " (" + getString(R.string.ipartapp_string00003566) + "：" + item.His + ")");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HistoryDetailActivity.start(HistoryActivity.this, item);
                }
            });
        }

        /**
         * loader.title holds the next-page URI. Null or empty means there are no more pages.
         */
        public boolean hasMoreItems() {
            String nextData = loader.title;
            if (nextData != null && !"".equals(nextData)) {
                return true;
            }
            return false;
        }

        /**
         * An empty list reports zero rows even if a next URI exists, so a footer never appears on
         * its own. Otherwise one extra row is added for the loading footer: 20 items plus a next
         * URI gives 21 rows.
         */
        @Override
        public int getItemCount() {
            if (loader.items.size() == 0) {
                return 0;
            }
            return loader.items.size() + (hasMoreItems() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // the row after the last item is the loading footer
            return position == loader.items.size() ? headerViewType : defaultViewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof Holder) {
                HistoryObject result = loader.items.get(position);
                bindItem((Holder) holder, result);
            } else if (holder instanceof IpairLoadingHodler) {
                IpairLoadingHodler viewHolder = (IpairLoadingHodler) holder;
                if (hasMoreItems()) {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
            }

            // load the next page when nearing the end of the list
            String mUrl = loader.title;
            if (mUrl != null && !"".equals(mUrl)) {
                if (position >= loader.items.size() - 9) {
                    loader.loadMore();
                }
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == defaultViewType) {
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_mylive_history_itemview, parent, false));
            } else {
                return IpairLoadingHodler.create(parent);
            }
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_point)
        TextView tv_point;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * isLived decides whether history is requested at all; false goes straight to the empty state.
     */
    public static void start(Activity activity, boolean isLived) {
        Intent intent = new Intent(activity, HistoryActivity.class);
        intent.putExtra("isLived", isLived);
        activity.startActivity(intent);
    }

    /**
     * The helper is created once and reused. Its content is cleared before the button is added, so
     * repeated calls do not stack buttons.
     */
    private void showNoData() {
        if (noDataHelper == null) {
            noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
        }

        noDataHelper.setIconResource(R.drawable.ic_error_watchreplay);
        noDataHelper.setTitle(getString(R.string.ipartapp_string00003561));
        noDataHelper.setMessage(getString(R.string.ipartapp_string00003562));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        Button button = new Button(this);
        button.setLayoutParams(layoutParams);
        button.setTextSize(16);
        // Padding is converted from dp so the button width looks the same across screen densities.
        button.setPadding(DensityUtil.dp(40), 0, DensityUtil.dp(40), 0);
        button.setTextColor(Color.parseColor("#ffffff"));
        button.setBackgroundResource(R.drawable.ishow_recommend_button);
        button.setText(getString(R.string.ipartapp_string00003397));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openLiveRoom(HistoryActivity.this);
            }
        });

        noDataHelper.clearContent();
        noDataHelper.addContent(button);

        noDataHelper.getRootView().setVisibility(View.VISIBLE);
    }


}

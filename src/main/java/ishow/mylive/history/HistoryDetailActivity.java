package ishow.mylive.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.util.PriceUtils;

import app.helper.DateFormats;

import ishow.mylive.donate.DonateListAdapter;

import v4.android.IpairActivity;
import v4.main.ui.IpairRefresh;

/**
 * Shows one past show and the list of profiles fetched for its channel_id. The item comes from the
 * "object" extra put by start().
 */
public class HistoryDetailActivity extends IpairActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;
    @BindView(R.id.nodata)
    ViewStub nodata;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_time)
    TextView tv_time;
    HistoryLoader loader;
    DonateListAdapter adapter;
    HistoryObject item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_mylive_history_detail);
        ButterKnife.bind(this);
        initToolbar();

        // The extra must be present. A null item makes item.channel_id throw right below.
        item = (HistoryObject) getIntent().getSerializableExtra("object");

        loader = new HistoryLoader(this);
        adapter = new DonateListAdapter(this, false, false, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresh.setEnabled(false);

        // The request runs asynchronously, so the header fields set below are filled before any
        // profile arrives.
        loader.loadDetail(item.channel_id);

        tv_name.setText(item.show_theme);
        tv_point.setText(PriceUtils.formatCompactCount(item.point));
        tv_time.setText(DateFormats.formatShortDateTime(getApplicationContext(), Long.parseLong(item.start_ts) * 1000) + " (" + getString(R.string.ipartapp_string00003566) + "：" + item.His + ")");
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00003964));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Left empty, so a failed detail request leaves the list blank with no error view.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The adapter is given the loader's own list, so profiles added later show up after
        // another notify.
        adapter.setItems(loader.profiles);
        adapter.notifyDataSetChanged();
    }

    public static void start(Activity activity, HistoryObject item) {
        Intent intent = new Intent(activity, HistoryDetailActivity.class);
        intent.putExtra("object", item);
        activity.startActivity(intent);
    }

}

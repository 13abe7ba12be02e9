package ishow.mylive.donate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import helper.GuildDetailHolder;

import v4.android.IpairActivity;
import v4.main.Helper.NoDataHelper;

import decoration.DensityUtil;

/**
 * Bottom-sheet style list of donors that loads its own data through GuildDetailHolder.
 */
public class DonateListDialogActivity extends IpairActivity {

    public  static void start(Activity activity){
        Intent intent = new Intent(activity,DonateListDialogActivity.class);
        activity.startActivity(intent);
    }
    @BindView(R.id.recyclerView)RecyclerView recyclerView;
    @BindView(R.id.tv_title)TextView tv_title;
    @BindView(R.id.nodata)
    ViewStub nodata;

    DonateListAdapter adapter;
    GuildDetailHolder dataHelper;
    NoDataHelper noDataHelper;



    /**
     * Expects dataHelper to have loaded already; an empty list shows the no-data view instead of
     * the list.
     */
    @Override
    public void initViews() {

        if (dataHelper.dataList.size() == 0) {
            showNoData();
            return;
        }

        adapter.setItems(dataHelper.dataList);
    }

    private void showNoData() {
        // Builds the helper lazily so the ViewStub is inflated only once.
        if (noDataHelper == null) {
            noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
        }

        noDataHelper.setIconResource(R.drawable.image_guild_rank_nomember);
        noDataHelper.setTitle(getString(R.string.ipartapp_string00003573));
        noDataHelper.setMessage(getString(R.string.ipartapp_string00003574));
        noDataHelper.getRootView().setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        
    }

    /**
     * Overridden so the slide-down exit animation plays on every finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_live_dialog_recyclerview);

        // Sets the slide-up entry animation; it must come right after setContentView, before the
        // window first draws.
        overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
        ButterKnife.bind(this);

        // The cast assumes the parent of recyclerView in the layout is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(330);
        tv_title.setText(getString(R.string.ipartapp_string00003568));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DonateListAdapter(this,false,false,false);
        recyclerView.setAdapter(adapter);
        // Created after the adapter is set so loaded data has a place to go.
        dataHelper = new GuildDetailHolder(this);
        dataHelper.loadData();
    }
}

package com.privofen.android.activity.feed;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.SimpleItemAnimator;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.feed.FeedGoodListTask;
import com.privofen.android.webservice.task.feed.entity.FeedGoodItemEntity;

import java.util.ArrayList;
import java.util.List;

import app.binding.FeedGoodListActivityBinding;
import app.feed.reply.FeedGoodAdapter;
import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;
import v4.main.Profile.Other.ProfileOtherActivity;

/**
 * Members who liked one feed (ActivityNavigator.openFeedGoodList, extra STRING_FEED_ID), paged 15
 * at a time by FeedGoodListTask; a row opens the member's profile.
 */
public class FeedGoodListActivity extends BaseIPairActivity implements FeedGoodAdapter.FeedGoodListener,
        RetryItem.RetryCallback, CustomRecyclerView.CustomRecyclerViewScrollListener,
        FeedGoodListTask.FeedGoodListTaskListener {

    private FeedGoodListActivityBinding binding;
    private MultiTypeAdapter adapter;
    private FeedGoodAdapter goodAdapter;
    private RetryItem retryItem;
    private LoadingItem loadingItem;

    private final List goodList = new ArrayList();
    private String feedId;
    private int nextPage;
    private boolean hasMorePages;
    private boolean loadFailed;

    private void bindToolbar() {
        binding.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void refreshAdapters() {
        CustomRecyclerView rv = binding.recyclerView;
        if (adapter == null) {
            List items = new ArrayList<>();
            items.add(goodAdapter = new FeedGoodAdapter(this, goodList));
            items.add(retryItem = new RetryItem(this));
            items.add(loadingItem = new LoadingItem());

            adapter = new MultiTypeAdapter(this, items);
            rv.setAdapter(adapter);
        } else {
            goodAdapter.setItems(goodList);
        }

        rv.setCustomRecyclerViewScrollListener(hasMorePages && !loadFailed ? this : null);
        loadingItem.setLoading(hasMorePages && !loadFailed);
        retryItem.setRetryVisible(loadFailed);
        adapter.notifyDataSetChanged();
    }

    private void requestGoodList() {
        startTask(new FeedGoodListTask(this, feedId, nextPage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = FeedGoodListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDataView(R.id.activityFeedGoodList_customRecyclerView);

        feedId = getIntent().getStringExtra("STRING_FEED_ID");

        bindToolbar();
        setupRecyclerView();

        nextPage = 0;
        hasMorePages = true;
        showLoading();
        requestGoodList();
    }

    @Override
    public void onItemClick(int position) {
        if (isRapidClick() || position < 0 || position >= goodList.size()) {
            return;
        }
        FeedGoodItemEntity entity = (FeedGoodItemEntity) goodList.get(position);
        ProfileOtherActivity.openProfile(this, entity.getMemberId());
    }

    @Override
    public void retry() {
        loadFailed = false;
        refreshAdapters();
        requestGoodList();
    }

    @Override
    public void onNearEndChanged(CustomRecyclerView customRecyclerView, boolean isNearEnd) {
        if (hasMorePages && isNearEnd) {
            customRecyclerView.setCustomRecyclerViewScrollListener(null);
            requestGoodList();
        }
    }

    @Override
    public void onFeedGoodListTaskNetworkError(ErrorType errorType, boolean isFirstPage) {
        if (isFirstPage) {
            showError(errorType, false);
        } else {
            loadFailed = true;
            refreshAdapters();
        }
    }

    @Override
    public void onFeedGoodListTaskFirstPageSuccess(List<FeedGoodItemEntity> list, int nextPageValue) {
        goodList.clear();
        goodList.addAll(list);
        nextPage = nextPageValue;
        hasMorePages = true;
        loadFailed = false;
        showDataView();
        refreshAdapters();
    }

    @Override
    public void onFeedGoodListTaskNextPageSuccess(List<FeedGoodItemEntity> list, int nextPageValue) {
        goodList.addAll(list);
        nextPage = nextPageValue;
        hasMorePages = true;
        loadFailed = false;
        refreshAdapters();
    }

    @Override
    public void onFeedGoodListTaskFailed(int returnCode, String sysDesc, boolean isFirstPage) {
        if (isFirstPage) {
            showMessage(sysDesc);
        } else {
            hasMorePages = false;
            Toast.makeText(this, sysDesc, Toast.LENGTH_LONG).show();
            refreshAdapters();
        }
    }

    @Override
    public void onFeedGoodListTaskEmpty() {
        // The end of the list (or no likes at all): paging stops and what was loaded stays shown.
        hasMorePages = false;
        showDataView();
        refreshAdapters();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }
}

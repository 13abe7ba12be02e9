package com.privofen.android.activity.live.feed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.ui.viewpager.CustomViewPager;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveFeedListTask;
import com.privofen.android.webservice.task.live.LiveHomeListTask;
import com.privofen.android.webservice.task.live.entity.LiveFeedListDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveHomeDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveHomeListResponseEntity;

import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;

import app.binding.LiveFeedListBinding;
import app.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import liveadapter.BannerAdapter;
import liveadapter.FeedAdapter;

public class LiveFeedListActivity extends BaseIPairActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        RetryItem.RetryCallback,
        CustomRecyclerView.CustomRecyclerViewScrollListener,
        LiveFeedListTask.LiveFeedListTaskListener,
        FeedAdapter.FeedListener,
        LiveHomeListTask.LiveHomeListTaskListener,
        BannerAdapter.BannerListener {

    private LiveFeedListBinding binding;

    /**
     * Backing list shared with feedAdapter; first-page success replaces its contents, later pages
     * append, so positions passed to onItemClick index straight into it.
     */
    private final List feedItems = new ArrayList<>();
    private FeedAdapter feedAdapter;

    private RetryItem footerAdapter;
    private LoadingItem placeholderAdapter;

    private MultiTypeAdapter adapter;
    /**
     * Cursor for the next feed request. An empty string means start from the first page; an empty
     * value returned by the server means no further pages.
     */
    private String pageCursor;
    private boolean hasMore;
    private boolean hasNetworkError;

    private List homeEntities;

    private void bindContentView() {
        bindToolbar();
        setupSwipeRefresh();
        initLayoutManager();
    }

    private void bindToolbar() {
        Toolbar toolbarView = binding.activityLiveFeedListToolbar;
        toolbarView.setTitleTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbarView);
    }

    private void updateContent() {
        CustomRecyclerView customRecyclerView = binding.activityLiveFeedListCustomRecyclerView;
        
        customRecyclerView.setVisibility(
                feedItems.isEmpty() ? View.GONE : View.VISIBLE);

        // The adapter chain is built once: feed rows, then the retry footer, then the loading
        // placeholder. Later calls only hand the feed adapter the list again and refresh flags.
        if (adapter == null) {
            List list = new ArrayList();
            feedAdapter = new FeedAdapter(this, feedItems);
            list.add(feedAdapter);
            footerAdapter = new RetryItem(this);
            list.add(footerAdapter);
            placeholderAdapter = new LoadingItem();
            list.add(placeholderAdapter);

            adapter = new MultiTypeAdapter(this, list);
            customRecyclerView.setAdapter(adapter);
        } else {
            feedAdapter.setItems(feedItems);
        }

        // Near-end paging is armed only while more pages exist and the last request did not fail
        // on the network. Otherwise scrolling to the bottom would keep firing requests.
        customRecyclerView.setCustomRecyclerViewScrollListener(
                hasMore && !hasNetworkError ? this : null);
        placeholderAdapter.setLoading(hasMore && !hasNetworkError);

        footerAdapter.setRetryVisible(hasNetworkError);
        adapter.notifyDataSetChanged();
    }

    private void initLayoutManager() {
        binding.activityLiveFeedListCustomRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
    }

    private void setupSwipeRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = binding.activityLiveFeedListSwipeRefreshLayout;
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.pig_pink);
        swipeRefreshLayout.setProgressViewOffset(false, DisplayUtil.dpToPx(this, -48),
                DisplayUtil.dpToPx(this, 12));
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupBanner() {
        CustomViewPager customViewPager = binding.activityLiveFeedListCustomViewPager;
        customViewPager.setVisibility(View.VISIBLE);
        customViewPager.startAutoPlay(5000L);
        // The banner shows at most the first three home entries. subList is a view over
        // homeEntities, not a copy.
        customViewPager.setAdapter(new BannerAdapter(this, this,
                homeEntities.subList(0, Math.min(3, homeEntities.size()))));
    }

    private void hideRefreshing() {
        binding.activityLiveFeedListSwipeRefreshLayout.setRefreshing(false);
    }

    private void openHomeList(View view) {
        if (homeEntities != null) {
            ActivityNavigator.openLiveHomeDataList(this, homeEntities);
        }
    }

    private void requestFeedPage() {
        startTask(new LiveFeedListTask(this, pageCursor));
    }

    private void requestHomeList() {
        // The home list is requested with an empty cursor, so only its first page is ever used;
        // the next-page and empty callbacks do nothing.
        startTask(new LiveHomeListTask(this, LiveHomeListTask.LiveHomeListType.HOT_NEW, ""));
    }

    private void showEmptyView() {
        showCustomMessageView(null,
                2131232841,
                R.string.ipartapp_string00003385,
                R.string.ipartapp_string00003386,
                R.string.ipartapp_string00003387,
                v -> openHomeList(v));
    }

    @Override
    public void onNearEndChanged(CustomRecyclerView recyclerView, boolean isNearEnd) {
        // The listener is detached before requesting so that repeated near-end events while the
        // request is in flight do not start duplicate page loads. updateContent re-arms it once
        // the result arrives.
        if (hasMore && isNearEnd) {
            recyclerView.setCustomRecyclerViewScrollListener(null);
            requestFeedPage();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The bounds check guards against clicks delivered for rows that were removed by a refresh
        // before the click was handled.
        if (isRapidClick() || position < 0 || position >= feedItems.size()) {
            return;
        }

        LiveFeedListDataEntity dataEntity =
                (LiveFeedListDataEntity) feedItems.get(position);
        // A live type of 1 opens the room directly. Any other value opens the host's profile as
        // audience.
        if (dataEntity.getLiveType() == 1) {
            LiveRoomInputDataEntity datum = new LiveRoomInputDataEntity();
            datum.setRoomId(dataEntity.getChannelId());
            datum.setNickname(dataEntity.getNickname());
            datum.setPhotoUrl(dataEntity.getPhotoUrl());
            datum.setFromWhere("4");
            ActivityNavigator.openLiveRoom(this, datum);
        } else {
            LiveSimpleProfileInputDataEntity profile =
                    new LiveSimpleProfileInputDataEntity();
            profile.setMemberId(dataEntity.getMemberId());
            profile.setAlwaysShow(1);
            profile.setLiveProfile(true);
            profile.setLiveIdentityType(LiveIdentityType.AUDIENCE);
            ActivityNavigator.openLiveSimpleProfile(this, profile);
        }
    }

    @Override
    protected void onRetry() {
        // Full reload: resetting the cursor to empty makes the next task fetch the first page.
        hasMore = true;
        pageCursor = "";
        showLoading();
        requestFeedPage();
    }

    @Override
    public void retry() {
        // The error flag is cleared before updateContent so the retry footer hides and the loading
        // placeholder shows while the same cursor is requested again.
        hasNetworkError = false;
        updateContent();
        requestFeedPage();
    }

    @Override
    public void onPermissionResult(boolean isGranted) {
        if (isGranted) {
            if (homeEntities != null) {
                ActivityNavigator.openLiveHomeDataList(this, homeEntities);
            }
        } else {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // API 26 and above has a per-app notification settings screen. Older versions fall
            // back to the app details screen addressed by a package URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            } else {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                localIntent.setData(uri);
            }
            startActivity(localIntent);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(
                R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = LiveFeedListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDataView(R.id.activityLiveFeedList_customRecyclerView);

        bindContentView();
        // Opening the feed marks live room notifications as read.
        ishow.Listener.IshowRoomManager.getInstance(this).clearUnread();
        showLoading();
        // Both requests run in parallel; the banner appears only if the home list returns entries,
        // independently of the feed result.
        requestHomeList();
        requestFeedPage();
    }

    /**
     * An empty page that still carries a cursor is skipped by fetching the next one immediately.
     * When the cursor is also empty, a later page keeps the loaded items and stops paging; otherwise
     * the list is cleared and the empty view shown.
     */
    @Override
    public void onLiveFeedListTaskEmpty(String pageCursor) {
        boolean isFirstPage = StringUtils.isEmpty(this.pageCursor);
        this.pageCursor = pageCursor;
        // A null or empty cursor ends paging.
        hasMore = !StringUtils.isEmpty(pageCursor);
        if (hasMore) {
            requestFeedPage();
        } else if (!isFirstPage && !feedItems.isEmpty()) {
            hideRefreshing();
            updateContent();
        } else {
            feedItems.clear();
            updateContent();
            hideRefreshing();
            showEmptyView();
        }
    }

    @Override
    public void onLiveFeedListTaskFailed(int errorCode, String errorMessage, boolean isFirstPage) {
        hideRefreshing();
        hideLoadingView();
        // First-page failures replace the screen with an error view. Later-page failures keep the
        // loaded items, show a toast and stop paging by clearing hasMore.
        if (isFirstPage) {
            showMessage(errorMessage);
            showErrorMessage(errorCode, errorMessage);
        } else {
            hasMore = false;
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            updateContent();
        }
    }

    @Override
    public void onLiveFeedListTaskFirstPageSuccess(List dataList, String pageCursor) {
        feedItems.clear();
        feedItems.addAll(dataList);
        this.pageCursor = pageCursor;
        hasMore = !StringUtils.isEmpty(pageCursor);
        hasNetworkError = false;
        hideRefreshing();
        showDataView();
        updateContent();
    }

    @Override
    public void onLiveFeedListTaskNetworkError(ErrorType errorType, boolean isFirstPage) {
        hideRefreshing();
        hideLoadingView();
        // Unlike a failed response, a network error on a later page keeps hasMore, so the retry
        // footer can request the same cursor again.
        if (isFirstPage) {
            showError(errorType, false);
        } else {
            hasNetworkError = true;
            updateContent();
        }
    }

    @Override
    public void onLiveFeedListTaskNextPageSuccess(List dataList, String pageCursor) {
        // Next pages append and keep the existing items; the cursor and hasMore are advanced from
        // this response.
        feedItems.addAll(dataList);
        this.pageCursor = pageCursor;
        hasMore = !StringUtils.isEmpty(pageCursor);
        hasNetworkError = false;
        hideRefreshing();
        showDataView();
        updateContent();
    }

    @Override
    public void onLiveHomeListTaskEmpty(String pageCursor) {

    }

    @Override
    public void onLiveHomeListTaskFailed(int errorCode, String errorMessage, boolean isFirstPage) {
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onLiveHomeListTaskFirstPageSuccess(LiveHomeListResponseEntity result, String pageCursor) {
        List<LiveHomeDataEntity> resultEntities = (List) result.getData();
        // A null or empty home list leaves homeEntities unchanged, so the banner stays hidden and
        // openHomeList does nothing.
        if (resultEntities != null && !resultEntities.isEmpty()) {
            homeEntities = resultEntities;
            setupBanner();
        }
    }

    @Override
    public void onLiveHomeListTaskNextPageSuccess(List dataList, String pageCursor) {

    }

    @Override
    public void onLiveHomeListTaskNetworkError(ErrorType errorType, boolean isFirstPage) {
        showError(errorType, true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page; the first-page success replaces feedItems
        // rather than appending.
        hasMore = true;
        pageCursor = "";
        showLoading();
        requestFeedPage();
    }
}

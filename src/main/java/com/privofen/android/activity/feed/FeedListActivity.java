package com.privofen.android.activity.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.SimpleItemAnimator;

import adapter.MultiTypeAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.feed.FeedGoodTask;
import com.privofen.android.webservice.task.feed.UserFeedListTask;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;

import app.binding.ActivityFeedListBinding;
import app.feed.reply.FeedAdapter;
import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one member's feed as a paged list, and keeps loaded items in step with like, reply and
 * delete broadcasts sent from other screens.
 */
public class FeedListActivity extends BaseIPairActivity
        implements RetryItem.RetryCallback, CustomRecyclerView.CustomRecyclerViewScrollListener, UserFeedListTask.UserFeedListTaskListener, FeedAdapter.FeedListener, FeedGoodTask.FeedGoodTaskListener, BroadcastReceiverHelper.RefreshAllFeedListListener, BroadcastReceiverHelper.FeedDeleteListener, BroadcastReceiverHelper.FeedLikeListener, BroadcastReceiverHelper.FeedAddReplyListener, BroadcastReceiverHelper.FeedDeleteReplyListener {

    private boolean isOwnProfile;
    private int pageOffset;
    private boolean hasMorePages;
    private boolean loadFailed;
    private String memberId;
    private String nickname;

    /**
     * Holds FeedListDataEntity items only; every handler casts each element to that type.
     */
    private final List feedList = new ArrayList<>();

    private ActivityFeedListBinding binding;
    private RetryItem headerAdapter;
    private LoadingItem footerAdapter;
    private FeedAdapter feedAdapter;

    private MultiTypeAdapter adapter;

    private void bindContentView() {
        bindToolbar();
        setupRecyclerView();
    }

    private void bindToolbar() {
        binding.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        binding.toolbar.setTitle(isOwnProfile ? getString(R.string.ipartapp_string00003127) : nickname);
        setSupportActionBar(binding.toolbar);
    }

    private void refreshAdapters() {
        CustomRecyclerView rv = binding.customRecyclerView;

        // The composite adapter is built once. Later calls only hand the feed section its list, so
        // the retry and loading sections keep their state.
        if (adapter == null) {
            List items = new ArrayList<>();
            items.add(feedAdapter = new FeedAdapter(this, feedList, false, false));
            items.add(headerAdapter = new RetryItem(this));
            items.add(footerAdapter = new LoadingItem());

            adapter = new MultiTypeAdapter(this, items);
            rv.setAdapter(adapter);
        } else {
            feedAdapter.setItems(feedList);
        }

        // Paging is armed only while more pages exist and the last page did not fail. Otherwise
        // scrolling to the end would fire requests that cannot succeed.
        rv.setCustomRecyclerViewScrollListener(hasMorePages && !loadFailed ? this : null);
        footerAdapter.setLoading(hasMorePages && !loadFailed);
        headerAdapter.setRetryVisible(loadFailed);
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        binding.customRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));

        SimpleItemAnimator animator = (SimpleItemAnimator) binding.customRecyclerView.getItemAnimator();
        // With change animations off, notifyItemChanged after a like or reply count update redraws
        // the row in place instead of cross-fading it.
        animator.setSupportsChangeAnimations(false);
    }

    private void readIntentExtras() {
        memberId = getIntent().getStringExtra("STRING_MEMBER_ID");
        nickname = getIntent().getStringExtra("STRING_NICKNAME");
        // Decides whether the toolbar shows the own-feed title or the member's nickname.
        isOwnProfile = StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), memberId);
        // Resets paging so a new intent starts again from the first page.
        loadFailed = false;
        hasMorePages = true;
        pageOffset = 0;
    }

    private void requestFeedGood(String memberId, String feedId, boolean isRecycler) {
        startTask(new FeedGoodTask(this, memberId, feedId, isRecycler));
    }

    private void requestFeedList() {
        startTask(new UserFeedListTask(this, memberId, pageOffset));
    }

    private void showEmptyView() {
        // The empty view replaces the list, so it is shown only when nothing is left to display.
        if (!feedList.isEmpty()) {
            return;
        }

        showCustomMessageView(
                null,
                2131232841,
                R.string.ipartapp_string00003088,
                -1,
                -1,
                null
        );
    }

    @Override
    public void onShareClick(int position) {
        if (isRapidClick()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity entity = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.shareText(this, entity.getShareText());
    }

    @Override
    public void onNearEndChanged(CustomRecyclerView customRecyclerView, boolean isNearEnd) {
        if (hasMorePages && isNearEnd) {
            // Unhooks the listener before requesting, so repeated near-end callbacks cannot start
            // duplicate page loads. refreshAdapters hooks it up again once the result arrives.
            customRecyclerView.setCustomRecyclerViewScrollListener(null);
            requestFeedList();
        }
    }

    @Override
    public void onPhotoClick(int position, int index) {
        if (isRapidClick()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity entity = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.openFeedPhotoPreview(this, entity.getPhotoFeedListImageEntityList(), index);
    }

    @Override
    public void onUserPhotoClick(int position) {

    }

    @Override
    public void onMoreClick(int position) {
        if (isRapidClick()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity entity = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.openFeedMoreDialog(this, entity);
    }

    /**
     * Removes the first feed whose id matches, ignoring case. The loop breaks right after the
     * removal, which keeps the iteration from continuing over the changed list.
     */
    @Override
    public void onFeedDelete(Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");
        for (Object item : feedList) {
            FeedListDataEntity entity = (FeedListDataEntity) item;

            if (!StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                continue;
            }

            feedList.remove(entity);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            showEmptyView();

            break;
        }
    }

    @Override
    protected void onRetry() {
        // Starts a full reload from the first page. The first-page success callback then replaces
        // the whole list.
        hasMorePages = true;
        pageOffset = 0;
        showLoading();
        requestFeedList();
    }

    @Override
    public void retry() {
        // Clearing the failure flag before refreshing hides the retry row and shows the loading
        // footer again while the same page is re-requested.
        loadFailed = false;
        refreshAdapters();
        requestFeedList();
    }

    @Override
    public void onRefreshAllFeedList() {
        onRetry();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onReplyClick(int position) {
        if (isRapidClick()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity entity = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.openFeedSingle(this, entity.getFeedId(), entity.getMemberId(), true);
    }

    @Override
    public void onFeedDeleteReply(Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");
        for (Object item : feedList) {
            FeedListDataEntity entity = (FeedListDataEntity) item;

            if (!StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                continue;
            }

            // No lower bound is applied, so an unmatched delete broadcast can make the count go
            // negative.
            entity.setReplyCount(entity.getReplyCount() - 1);

            if (adapter != null) {
                int position = feedList.indexOf(entity);
                adapter.notifyItemChanged(position);
            }

            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = ActivityFeedListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registers the list view as the view that showLoading and showDataView swap with the
        // loading and error states.
        setDataView(R.id.activityFeedList_customRecyclerView);

        // Registered here and unregistered in onDestroy, so broadcasts update the list for the
        // whole life of the activity.
        BroadcastReceiverHelper.registerListener(this);

        readIntentExtras();
        bindContentView();

        showLoading();
        requestFeedList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public void onFeedGoodTaskFailed(int errorCode, String errorMessage) {
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onFeedGoodTaskNetworkError(ErrorType errorType) {
        showError(errorType, true);
    }

    @Override
    public void onFeedGoodTaskSuccess(String feedId, boolean isRecycler) {
        BroadcastSender.feedLikeSuccess(this, feedId, isRecycler);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so readIntentExtras reads the new member's extras.
        setIntent(intent);

        readIntentExtras();
        bindContentView();

        // Clears the old member's items before the new request, so stale rows never show under the
        // new title.
        feedList.clear();
        refreshAdapters();

        showLoading();
        requestFeedList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUserFeedListTaskEmpty(int pageOffset) {
        this.pageOffset = pageOffset;
        hasMorePages = false;
        showDataView();
        refreshAdapters();

        if (feedList.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onUserFeedListTaskFailed(int errorCode, String errorMessage, boolean isFirstPage) {
        hideLoadingView();

        // A first-page failure has no list to fall back on, so the full-screen error is used. A
        // later-page failure keeps the loaded items, stops paging and just shows a toast.
        if (isFirstPage) {
            showMessage(errorMessage);
            showErrorMessage(errorCode, errorMessage);
        } else {
            hasMorePages = false;
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            refreshAdapters();
        }
    }

    @Override
    public void onUserFeedListTaskFirstPageSuccess(List feedList, int pageOffset) {
        this.feedList.clear();
        this.feedList.addAll(feedList);
        this.pageOffset = pageOffset;
        // The task reports a positive offset when more pages follow. Zero or below ends paging.
        this.hasMorePages = pageOffset > 0;
        this.loadFailed = false;
        showDataView();
        refreshAdapters();
    }

    @Override
    public void onUserFeedListTaskNetworkError(ErrorType errorType, boolean isFirstPage) {
        hideLoadingView();

        if (isFirstPage) {
            showError(errorType, false);
        } else {
            // A network error on a later page shows the retry row (via loadFailed) instead of
            // dropping the items already loaded.
            loadFailed = true;
            refreshAdapters();
        }
    }

    @Override
    public void onUserFeedListTaskNextPageSuccess(List feedList, int pageOffset) {
        this.feedList.addAll(feedList);
        this.pageOffset = pageOffset;
        this.hasMorePages = pageOffset > 0;
        this.loadFailed = false;
        showDataView();
        refreshAdapters();
    }

    @Override
    public void onFeedLike(Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");
        boolean isRecycler = intent.getBooleanExtra("BOOLEAN_IS_RECYCLER", false);
        for (Object item : feedList) {
            FeedListDataEntity entity = (FeedListDataEntity) item;

            if (!StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                continue;
            }

            // isRecycler marks an un-like. It sets goodType to 0 and takes one off the count.
            // Otherwise goodType is 1 and the count goes up by one. For example, 5 likes becomes 6
            // on a like and 4 on an un-like.
            entity.setGoodType(isRecycler ? 0 : 1);
            entity.setGoodCount(isRecycler ? entity.getGoodCount() - 1 : entity.getGoodCount() + 1);

            if (adapter != null) {
                int position = feedList.indexOf(entity);
                adapter.notifyItemChanged(position);
            }

            break;
        }
    }

    @Override
    public void onFeedAddReply(Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");
        for (Object item : feedList) {
            FeedListDataEntity entity = (FeedListDataEntity) item;

            if (!StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                continue;
            }

            entity.setReplyCount(entity.getReplyCount() + 1);

            if (adapter != null) {
                int position = feedList.indexOf(entity);
                adapter.notifyItemChanged(position);
            }

            break;
        }
    }

    @Override
    public void onFollowClick(int position) {

    }

    @Override
    public void onGoodClick(int position, LottieAnimationView heartLottieAnimationView) {
        if (isRapidClick()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        // Ignores taps while the heart animation is still running, so one animation sends at most
        // one like request.
        if (heartLottieAnimationView.isAnimating()) {
            return;
        }

        FeedListDataEntity entity = (FeedListDataEntity) feedList.get(position);
        if (entity.getGoodType() != 1) {
            // Not liked yet: play the heart animation first, then send the like
            heartLottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    heartLottieAnimationView.removeAllAnimatorListeners();
                    requestFeedGood(entity.getMemberId(), entity.getFeedId(), false);
                }
            });
            heartLottieAnimationView.playAnimation();
        } else {
            // Already liked (goodType 1), so the request is sent as an un-like, with no animation.
            requestFeedGood(entity.getMemberId(), entity.getFeedId(), true);
        }
    }

    @Override
    public void onRootClick(int position) {
        if (isRapidClick()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity entity = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.openFeedSingle(this, entity.getFeedId(), entity.getMemberId(), false);
    }

    @Override
    public void onGoodCountClick(int position) {
        if (isRapidClick()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity entity = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.openFeedGoodList(this, entity.getFeedId());
    }
}

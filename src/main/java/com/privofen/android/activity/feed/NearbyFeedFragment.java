package com.privofen.android.activity.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.MultiTypeAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.privofen.android.R;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.feed.FeedGoodTask;
import com.privofen.android.webservice.task.feed.NearbyFeedListTask;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;
import com.privofen.android.webservice.task.like.ProfileLikeTask;

import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;

import app.base.MessageFragment;

import java.util.ArrayList;
import java.util.List;

import app.feed.reply.FeedAdapter;

import app.binding.NearbyFeedFragmentBinding;

import app.navigation.BroadcastSender;
import app.navigation.ActivityNavigator;

/**
 * Shows nearby feeds, paged by a server cursor. It follows the same feed broadcasts as the
 * member's own feed and also lets the user follow a poster.
 */
public class NearbyFeedFragment extends MessageFragment implements SwipeRefreshLayout.OnRefreshListener,
        RetryItem.RetryCallback, CustomRecyclerView.CustomRecyclerViewScrollListener,
        NearbyFeedListTask.NearbyFeedListTaskListener, FeedAdapter.FeedListener,
        FeedGoodTask.FeedGoodTaskListener, BroadcastReceiverHelper.RefreshAllFeedListListener,
        BroadcastReceiverHelper.FeedDeleteListener, BroadcastReceiverHelper.FeedLikeListener,
        BroadcastReceiverHelper.FeedAddReplyListener, BroadcastReceiverHelper.FeedDeleteReplyListener {
    /**
     * An empty cursor asks for the first page. A null or empty cursor from the server means there
     * are no further pages.
     */
    private String cursor;
    private boolean hasMore;
    private boolean hasNetworkError;

    private NearbyFeedFragmentBinding binding;

    /**
     * This list is shared with FeedAdapter, so edits here only show after a notify call.
     */
    private final List<FeedListDataEntity> feeds = new ArrayList<>();
    private FeedAdapter feedAdapter;
    private LoadingItem statusHelper;
    private MultiTypeAdapter adapter;
    private RetryItem loadMoreHelper;

    /**
     * The first call builds the adapter and later calls only rebind feeds. The loading row and
     * scroll listener need hasMore with no error, while the retry row needs an error.
     */
    private void refreshAdapter() {
        CustomRecyclerView recyclerView = binding.recyclerView;
        if (adapter == null) {
            // Insertion order is display order: feed rows, then the retry footer, then the loading
            // footer.
            List items = new ArrayList();
            items.add(feedAdapter = new FeedAdapter(this, feeds, true, false));
            items.add(loadMoreHelper = new RetryItem(this));
            items.add(statusHelper = new LoadingItem());
            recyclerView.setAdapter(adapter = new MultiTypeAdapter(getContext(), items));
        } else {
            feedAdapter.setItems(feeds);
        }
        // With the listener removed, scrolling cannot trigger loads until a success or retry comes
        // through here.
        recyclerView.setCustomRecyclerViewScrollListener(hasMore && !hasNetworkError ? this : null);
        statusHelper.setLoading(hasMore && !hasNetworkError);
        loadMoreHelper.setRetryVisible(hasNetworkError);
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        initSwipeRefresh();
        initRecyclerView();
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initSwipeRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = binding.refreshLayout;
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.pig_pink);
        // The spinner starts 48dp above the top and comes to rest 24dp below it.
        swipeRefreshLayout.setProgressViewOffset(false, DisplayUtil.dpToPx(getActivity(), -48), DisplayUtil.dpToPx(getActivity(), 24));
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void stopRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }

    private void requestFeedGood(String memberId, String feedId, boolean isCancel) {
        FeedGoodTask request = new FeedGoodTask(this, memberId, feedId, isCancel);
        startTask(request);
    }

    private void loadFeeds() {
        NearbyFeedListTask request = new NearbyFeedListTask(this, cursor);
        startTask(request);
    }

    private void requestProfileLike(String peerMemberId, boolean isLike) {
        ProfileLikeTask request = new ProfileLikeTask(peerMemberId, isLike);
        startTask(request);
    }

    private void showEmptyView() {
        // The empty view only shows when no feed is left.
        if (!feeds.isEmpty())
            return;
        showCustomMessageWithoutDrawable(null, 2131232841,
                R.string.ipartapp_string00003088, R.string.ipartapp_string00003089,
                -1, null);
    }

    @Override
    protected void onRetry() {
        hasMore = true;
        // Clearing the cursor restarts paging from the first page.
        cursor = "";
        showLoading();
        loadFeeds();
    }

    @Override
    public void onShareClick(final int position) {
        if (isRapidAction())
            return;

        // The range check ignores positions that are out of date after the list changed.
        if (position >= 0 && position < feeds.size()) {
            FeedListDataEntity entity = feeds.get(position);
            ActivityNavigator.shareText(getActivity(), entity.getShareText());
        }
    }

    @Override
    public void onNearEndChanged(CustomRecyclerView customRecyclerView, boolean nearEnd) {
        // The listener is detached before loading so repeated near-end callbacks do not request
        // the same cursor twice.
        if (hasMore && nearEnd) {
            customRecyclerView.setCustomRecyclerViewScrollListener(null);
            loadFeeds();
        }
    }

    @Override
    public void onPhotoClick(int position, int photoPosition) {
        if (isRapidAction())
            return;

        if (position >= 0 && position < feeds.size()) {
            FeedListDataEntity entity = feeds.get(position);
            ActivityNavigator.openFeedPhotoPreview(getContext(), entity.getPhotoFeedListImageEntityList(), photoPosition);
        }
    }

    @Override
    public void onUserPhotoClick(int position) {
        if (isRapidAction())
            return;

        if (position >= 0 && position < feeds.size()) {
            FeedListDataEntity entity = feeds.get(position);
            ActivityNavigator.openFeedList(getActivity(), entity.getMemberId(), entity.getNickname());
        }
    }

    @Override
    public void onMoreClick(final int position) {
        if (isRapidAction())
            return;

        if (position >= 0 && position < feeds.size()) {
            FeedListDataEntity entity = feeds.get(position);
            ActivityNavigator.openFeedMoreDialog(getContext(), entity);
        }
    }

    @Override
    public void onFeedDelete(Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");

        // Only the first feed with a matching id, ignoring case, is removed. The break right after
        // the removal keeps the iterator from stepping past the change.
        for (FeedListDataEntity entity : feeds) {
            if (StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                feeds.remove(entity);

                if (adapter != null)
                    adapter.notifyDataSetChanged();

                showEmptyView();
                break;
            }
        }
    }

    @Override
    public void retry() {
        // The error flag is cleared before refreshAdapter so the retry row hides and the loading
        // row shows.
        hasNetworkError = false;
        refreshAdapter();
        loadFeeds();
    }

    @Override
    public void onRefreshAllFeedList() {
        onRefresh();
    }

    @Override
    public void onReplyClick(int position) {
        if (isRapidAction())
            return;

        if (position >= 0 && position < feeds.size()) {
            FeedListDataEntity entity = feeds.get(position);
            ActivityNavigator.openFeedSingle(getActivity(), entity.getFeedId(), entity.getMemberId(), true);
        }
    }

    @Override
    public void onFeedDeleteReply(Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");

        for (FeedListDataEntity entity : feeds) {
            if (StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                // Each broadcast lowers the reply count by exactly one.
                entity.setReplyCount(entity.getReplyCount() - 1);

                if (adapter != null) {
                    int index = feeds.indexOf(entity);
                    adapter.notifyItemChanged(index);
                }
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view survives between onCreateView calls, so inflation, registration and setup
        // run only once.
        if (getRootView() == null) {
            binding = NearbyFeedFragmentBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setContainerId(R.id.fragmentNearbyFeed_swipeRefreshLayout);
            BroadcastReceiverHelper.registerListener(this);
            initViews();
        }
        return getRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreateView. A null binding makes
        // setUserVisibleHint skip loading.
        BroadcastReceiverHelper.unregisterListener(this);
        binding = null;
    }

    @Override
    public void onFeedGoodTaskFailed(int returnCode, String message) {
        showToast(returnCode, message);
    }

    @Override
    public void onFeedGoodTaskNetworkError(ErrorType errorType) {
        showNetworkError(errorType, true);
    }

    @Override
    public void onFeedGoodTaskSuccess(String feedId, boolean isCancel) {
        BroadcastSender.feedLikeSuccess(getContext(), feedId, isCancel);
    }

    @Override
    public void onNearbyFeedListTaskEmpty(String cursor) {
        // An empty cursor on the request means this was the first page, so the old feeds go.
        if (StringUtils.isEmpty(this.cursor)) {
            feeds.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        this.cursor = cursor;
        // A non-empty cursor on an empty page means more pages may follow, so the next page is
        // fetched at once. The spinner and footer stay as they are until a page with data or the
        // final cursor arrives.
        hasMore = !StringUtils.isEmpty(cursor);
        // 빈 페이지라도 커서가 남아 있으면 바로 다음 페이지를 요청한다.
        if (!hasMore) {
            stopRefreshing();
            hideCustomMessage();
            refreshAdapter();
        } else {
            loadFeeds();
        }
        // The empty view is checked on both branches. It stays hidden as soon as any feed is
        // loaded.
        if (feeds.isEmpty())
            showEmptyView();
    }

    @Override
    public void onNearbyFeedListTaskFailed(int messageType, String message, boolean isFirst) {
        stopRefreshing();
        hideLoading();
        // If the first page fails, a full message is shown. A later page only shows a toast and
        // stops paging, keeping the loaded feeds.
        if (isFirst) {
            showMessage(message);
            showToast(messageType, message);
        } else {
            hasMore = false;
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            refreshAdapter();
        }
    }

    @Override
    public void onNearbyFeedListTaskFirstPageSuccess(List list, String cursor) {
        feeds.clear();
        feeds.addAll(list);
        this.cursor = cursor;
        // Paging continues only while the server returns a non-empty cursor.
        hasMore = !StringUtils.isEmpty(cursor);
        hasNetworkError = false;
        stopRefreshing();
        hideCustomMessage();
        refreshAdapter();
    }

    @Override
    public void onNearbyFeedListTaskNetworkError(ErrorType errorType, boolean isFirst) {
        stopRefreshing();
        hideLoading();
        // A network error on the first page uses the full error view, while later pages show the
        // retry footer.
        if (isFirst) {
            showNetworkError(errorType, false);
        } else {
            hasNetworkError = true;
            refreshAdapter();
        }
    }

    @Override
    public void onNearbyFeedListTaskNextPageSuccess(List list, String cursor) {
        feeds.addAll(list);
        this.cursor = cursor;
        hasMore = !StringUtils.isEmpty(cursor);
        hasNetworkError = false;
        stopRefreshing();
        hideCustomMessage();
        refreshAdapter();
    }

    @Override
    public void onRefresh() {
        hasMore = true;
        // Resetting the cursor to empty makes the load start from the first page.
        cursor = "";
        showLoading();
        loadFeeds();
    }

    @Override
    public void onFeedLike(Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");
        boolean isRecycler = intent.getBooleanExtra("BOOLEAN_IS_RECYCLER", false);
        for (FeedListDataEntity entity : feeds) {
            if (StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                // isRecycler true means the like was withdrawn, giving goodType 0 and one less in
                // the count. Otherwise goodType becomes 1 and the count goes up, for example 5
                // becomes 6.
                entity.setGoodType(isRecycler ? 0 : 1);
                entity.setGoodCount(!isRecycler ? entity.getGoodCount() + 1 : entity.getGoodCount() - 1);

                if (adapter != null) {
                    int index = feeds.indexOf(entity);
                    adapter.notifyItemChanged(index);
                }
                break;
            }
        }
    }

    @Override
    public void onFeedAddReply(Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");

        for (FeedListDataEntity entity : feeds) {
            if (StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                entity.setReplyCount(entity.getReplyCount() + 1);

                if (adapter != null) {
                    int index = feeds.indexOf(entity);
                    adapter.notifyItemChanged(index);
                }
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A load starts on becoming visible only if nothing is loaded yet and the view exists.
        if (isVisibleToUser && feeds.isEmpty() && binding != null) {
            binding.refreshLayout.setRefreshing(true);
            loadFeeds();
        }
    }

    @Override
    public void onFollowClick(int position) {
        if (isRapidAction())
            return;

        if (position >= 0 && position < feeds.size()) {
            // Blocked accounts get a toast and no follow request is sent.
            if (UserSession.getInstance().isOfficialBlock()) {
                Toast.makeText(getContext(), R.string.ipartapp_string00001281, Toast.LENGTH_LONG).show();
                return;
            }
            FeedListDataEntity entity = feeds.get(position);
            // A likeType of 1 means this poster is already followed, so no second request is sent.
            if (entity.getLikeType() == 1)
                return;
            requestProfileLike(entity.getMemberId(), true);
            // The row is marked as followed right away, before the task replies. That stops a
            // repeat tap from sending again.
            entity.setLikeType(1);
            if (adapter != null)
                adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onGoodClick(final int position, final LottieAnimationView animationView) {
        if (isRapidAction())
            return;

        // If the feed is already liked, the cancel request is sent immediately. Otherwise the like
        // request waits for the animation end listener.
        if (position >= 0 && position < feeds.size() && !animationView.isAnimating()) {
            final FeedListDataEntity entity = feeds.get(position);
            // 이미 좋아요 상태면 바로 취소하고, 아니면 애니메이션이 끝난 뒤 요청한다.
            if (entity.getGoodType() == 1) {
                requestFeedGood(entity.getMemberId(), entity.getFeedId(), true);
            } else {
                animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationView.removeAllAnimatorListeners();
                        requestFeedGood(entity.getMemberId(), entity.getFeedId(), false);
                    }
                });
                animationView.playAnimation();
            }
        }
    }

    @Override
    public void onRootClick(int position) {
        if (isRapidAction())
            return;

        // The range check ignores positions from a list that has since changed.
        if (position >= 0 && position < feeds.size()) {
            FeedListDataEntity entity = feeds.get(position);
            ActivityNavigator.openFeedSingle(getActivity(), entity.getFeedId(), entity.getMemberId(), false);
        }
    }

    @Override
    public void onGoodCountClick(final int position) {
        if (isRapidAction())
            return;

        if (position >= 0 && position < feeds.size()) {
            FeedListDataEntity entity = feeds.get(position);
            ActivityNavigator.openFeedGoodList(getContext(), entity.getFeedId());
        }
    }
}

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
import com.privofen.android.webservice.task.feed.UserFeedListTask;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;

import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;

import app.base.MessageFragment;

import java.util.ArrayList;
import java.util.List;

import app.feed.reply.FeedAdapter;

import app.binding.FragmentMyFeedBinding;

import app.navigation.BroadcastSender;
import app.navigation.ActivityNavigator;

/**
 * Shows the signed-in member's own feed, paged by page number. It keeps its rows in step with feed
 * broadcasts: refresh all, delete, like, and reply added or removed.
 */
public class MyFeedFragment extends MessageFragment implements SwipeRefreshLayout.OnRefreshListener,
        RetryItem.RetryCallback, CustomRecyclerView.CustomRecyclerViewScrollListener,
        UserFeedListTask.UserFeedListTaskListener, FeedAdapter.FeedListener,
        FeedGoodTask.FeedGoodTaskListener, BroadcastReceiverHelper.RefreshAllFeedListListener,
        BroadcastReceiverHelper.FeedDeleteListener, BroadcastReceiverHelper.FeedLikeListener,
        BroadcastReceiverHelper.FeedAddReplyListener, BroadcastReceiverHelper.FeedDeleteReplyListener {
    /**
     * 다음 페이지가 있는지 유무 값을 저장한다.
     */
    private boolean hasMore;

    /**
     * 네트워크 에러 여부를 저장한다.
     */
    private boolean hasNetworkError;

    /**
     * 몇 페이지 까지 로드했는지 저장한다.
     */
    private int page;

    private FragmentMyFeedBinding binding;

    /**
     * The same list instance is handed to FeedAdapter, so edits here only reach the screen after a
     * notify call.
     */
    private final List<FeedListDataEntity> feeds = new ArrayList<>();
    private FeedAdapter feedAdapter;
    private RetryItem loadMoreHelper;
    private LoadingItem statusHelper;
    private MultiTypeAdapter adapter;

    /**
     * The first call builds the adapter and later calls only rebind feeds. The footer follows
     * hasMore and hasNetworkError. For example, hasMore true with no error shows the loading row
     * and keeps the scroll listener. hasMore true with an error drops both and shows the retry row
     * instead.
     */
    private void refreshAdapter() {
        CustomRecyclerView recyclerView = binding.fragmentMyFeedCustomRecyclerView;
        if (adapter == null) {
            // Insertion order is display order: feed rows, then the retry footer, then the loading
            // footer.
            List items = new ArrayList();
            items.add(feedAdapter = new FeedAdapter(this, feeds, false, false));
            items.add(loadMoreHelper = new RetryItem(this));
            items.add(statusHelper = new LoadingItem());
            recyclerView.setAdapter(adapter = new MultiTypeAdapter(getContext(), items));
        } else {
            feedAdapter.setItems(feeds);
        }
        // With no listener, near-end scrolling starts no load until a success or retry runs this
        // again.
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
        binding.fragmentMyFeedCustomRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        ((SimpleItemAnimator) binding.fragmentMyFeedCustomRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initSwipeRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = binding.fragmentMyFeedSwipeRefreshLayout;
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.pig_pink);
        // The refresh spinner starts 48dp above the top edge and is pulled down to 24dp below it.
        swipeRefreshLayout.setProgressViewOffset(false, DisplayUtil.dpToPx(getActivity(), -48), DisplayUtil.dpToPx(getActivity(), 24));
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void stopRefreshing() {
        binding.fragmentMyFeedSwipeRefreshLayout.setRefreshing(false);
    }

    private void requestFeedGood(String memberId, String feedId, boolean isCancel) {
        FeedGoodTask request = new FeedGoodTask(this, memberId, feedId, isCancel);
        startTask(request);
    }

    private void loadFeeds() {
        UserFeedListTask request = new UserFeedListTask(this, UserSession.getInstance().getMemberId(), page);
        startTask(request);
    }

    private void showEmptyView() {
        // The empty view only appears once no feed remains, so callers may call this freely.
        if (!feeds.isEmpty())
            return;
        showCustomMessageWithoutDrawable(null, 2131232841,
                R.string.ipartapp_string00003088, R.string.ipartapp_string00003089,
                -1, null);
    }

    @Override
    protected void onRetry() {
        // Resetting page to 0 and hasMore to true makes the next load fetch the first page again.
        hasMore = true;
        page = 0;
        showLoading();
        loadFeeds();
    }

    @Override
    public void onShareClick(final int position) {
        if (isRapidAction())
            return;

        // The range check drops clicks whose position no longer matches the list after it changed.
        if (position >= 0 && position < feeds.size()) {
            FeedListDataEntity entity = feeds.get(position);
            ActivityNavigator.shareText(getActivity(), entity.getShareText());
        }
    }

    @Override
    public void onNearEndChanged(CustomRecyclerView customRecyclerView, boolean nearEnd) {
        // The listener is cleared before loading, so repeated near-end callbacks cannot start a
        // second request for the same page.
        if (hasMore && nearEnd) {
            customRecyclerView.setCustomRecyclerViewScrollListener(null);
            loadFeeds();
        }
    }

    @Override
    public void onPhotoClick(final int position, final int photoPosition) {
        if (isRapidAction())
            return;

        if (position >= 0 && position < feeds.size()) {
            FeedListDataEntity entity = feeds.get(position);
            ActivityNavigator.openFeedPhotoPreview(getContext(), entity.getPhotoFeedListImageEntityList(), photoPosition);
        }
    }

    @Override
    public void onUserPhotoClick(int position) {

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

        // Only the first feed with a matching id, ignoring case, is removed. The loop breaks right
        // after the removal, so the iterator never steps past a changed list.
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
        // The error flag is cleared before refreshAdapter, so the footer swaps the retry row for
        // the loading row before the request goes out.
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
                // The reply count is lowered by one per broadcast, without any check on its
                // current value.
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
        // The root view is reused across onCreateView calls, so inflating, receiver registration
        // and view setup each happen once.
        if (getRootView() == null) {
            binding = FragmentMyFeedBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setContainerId(R.id.fragmentMyFeed_swipeRefreshLayout);
            BroadcastReceiverHelper.registerListener(this);
            initViews();
        }
        return getRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreateView. Clearing binding makes
        // setUserVisibleHint skip loading after destroy.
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
    public void onRefresh() {
        hasMore = true;
        page = 0;
        showLoading();
        loadFeeds();
    }

    @Override
    public void onUserFeedListTaskEmpty(int page) {
        // The page sent back by the task is kept, and paging stops because this page came back
        // empty. A request for page 0 was the first page, so the old feeds go.
        if (this.page == 0) {
            feeds.clear();
        }
        this.page = page;
        hasMore = false;
        stopRefreshing();
        hideCustomMessage();
        refreshAdapter();
        if (feeds.isEmpty())
            showEmptyView();
    }

    @Override
    public void onUserFeedListTaskFailed(int messageType, String message, boolean isFirst) {
        stopRefreshing();
        hideLoading();
        // If the first page fails, a full message replaces the list. A later page only shows a
        // toast and stops paging, keeping the feeds already shown.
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
    public void onUserFeedListTaskFirstPageSuccess(List list, int page) {
        feeds.clear();
        feeds.addAll(list);
        this.page = page;
        // A page above 0 means another page exists. For example, 3 keeps paging and 0 stops it.
        hasMore = page > 0;
        hasNetworkError = false;
        stopRefreshing();
        hideCustomMessage();
        refreshAdapter();
    }

    @Override
    public void onUserFeedListTaskNetworkError(ErrorType errorType, boolean isFirst) {
        stopRefreshing();
        hideLoading();
        if (isFirst) {
            // A network error on the first page uses the full error view, while later pages switch
            // the footer to retry.
            showNetworkError(errorType, false);
        } else {
            hasNetworkError = true;
            refreshAdapter();
        }
    }

    @Override
    public void onUserFeedListTaskNextPageSuccess(List list, int page) {
        feeds.addAll(list);
        this.page = page;
        hasMore = page > 0;
        hasNetworkError = false;
        stopRefreshing();
        hideCustomMessage();
        refreshAdapter();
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
        // An automatic load starts only when the tab turns visible, nothing is loaded yet, and the
        // view exists.
        if (isVisibleToUser && feeds.isEmpty() && binding != null) {
            binding.fragmentMyFeedSwipeRefreshLayout.setRefreshing(true);
            loadFeeds();
        }
    }

    @Override
    public void onFollowClick(int position) {
    }

    @Override
    public void onGoodClick(int position, final LottieAnimationView animationView) {
        if (isRapidAction())
            return;

        // If the feed is already liked (goodType 1), the cancel request is sent at once. Otherwise
        // the like request is sent from the animation end listener, so it goes out only after
        // playback.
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

        if (position >= 0 && position < feeds.size()) {
            FeedListDataEntity entity = feeds.get(position);
            ActivityNavigator.openFeedSingle(getActivity(), entity.getFeedId(), entity.getMemberId(), false);
        }
    }

    @Override
    public void onGoodCountClick(int position) {
        if (isRapidAction())
            return;

        if (position >= 0 && position < feeds.size()) {
            FeedListDataEntity entity = feeds.get(position);
            ActivityNavigator.openFeedGoodList(getContext(), entity.getFeedId());
        }
    }
}

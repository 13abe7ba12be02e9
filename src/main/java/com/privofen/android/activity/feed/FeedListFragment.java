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
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.feed.FeedGoodTask;
import com.privofen.android.webservice.task.feed.LikeFeedListTask;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;

import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;

import app.base.MessageFragment;

import java.util.ArrayList;
import java.util.List;

import app.feed.reply.FeedAdapter;

import app.binding.LikeFeedFragmentBinding;

import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;

/**
 * Paged list of liked feeds. Counts and removals are kept in sync with other screens through
 * BroadcastReceiverHelper events.
 */
public class FeedListFragment extends MessageFragment implements SwipeRefreshLayout.OnRefreshListener,
        RetryItem.RetryCallback, CustomRecyclerView.CustomRecyclerViewScrollListener,
        LikeFeedListTask.LikeFeedListTaskListener, FeedAdapter.FeedListener,
        FeedGoodTask.FeedGoodTaskListener, BroadcastReceiverHelper.RefreshAllFeedListListener,
        BroadcastReceiverHelper.FeedDeleteListener, BroadcastReceiverHelper.FeedLikeListener,
        BroadcastReceiverHelper.FeedAddReplyListener, BroadcastReceiverHelper.FeedDeleteReplyListener {

    private LikeFeedFragmentBinding binding;
    private MultiTypeAdapter adapter;
    private FeedAdapter feedAdapterHelper;
    private LoadingItem itemAnimatorHelper;
    private RetryItem headerHelper;

    /**
     * Holds only FeedListDataEntity; every handler casts its elements to that type. The same list
     * is handed to FeedAdapter.
     */
    private final List feedList = new ArrayList();

    /**
     * hasMore follows lastFeedId: true while it is non-empty. An empty lastFeedId requests the
     * first page.
     */
    private boolean hasMore;
    private boolean loadFailed;
    private String lastFeedId;

    public FeedListFragment() {
    }

    private void setupViews() {
        setupSwipeRefresh();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        binding.fragmentLikeFeedCustomRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        // The cast assumes the recycler's default item animator is a SimpleItemAnimator. With
        // change animations off, notifyItemChanged for count updates rebinds in place without a
        // cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.fragmentLikeFeedCustomRecyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    private void refreshAdapter() {
        CustomRecyclerView recyclerView = binding.fragmentLikeFeedCustomRecyclerView;
        // Built once with item types in order: feeds, retry, loading footer. Later calls only hand
        // the list to feedAdapterHelper again.
        if (adapter == null) {
            List typeList = new ArrayList();
            typeList.add(feedAdapterHelper = new FeedAdapter(this, feedList, false, false));
            typeList.add(headerHelper = new RetryItem(this));
            typeList.add(itemAnimatorHelper = new LoadingItem());

            adapter = new MultiTypeAdapter(getContext(), typeList);
            recyclerView.setAdapter(adapter);
        } else {
            feedAdapterHelper.setItems(feedList);
        }

        // Set pagination
        recyclerView.setCustomRecyclerViewScrollListener((hasMore && !loadFailed) ? this : null);
        itemAnimatorHelper.setLoading(hasMore && !loadFailed);
        headerHelper.setRetryVisible(loadFailed);

        // Notify changes
        adapter.notifyDataSetChanged();
    }

    private void setupSwipeRefresh() {
        SwipeRefreshLayout swipeRefresh = binding.fragmentLikeFeedSwipeRefreshLayout;
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefresh.setColorSchemeResources(R.color.pig_pink);
        // The spinner starts 48 dp above the top and rests 24 dp below it.
        swipeRefresh.setProgressViewOffset(false, DisplayUtil.dpToPx(getActivity(), -48),
                DisplayUtil.dpToPx(getActivity(), 24));
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(this);
    }

    private void hideRefreshing() {
        binding.fragmentLikeFeedSwipeRefreshLayout.setRefreshing(false);
    }

    private void sendFeedGood(String memberId, String feedId, boolean undo) {
        FeedGoodTask task = new FeedGoodTask(this, memberId, feedId, undo);
        startTask(task);
    }

    private void loadLikeFeedList() {
        LikeFeedListTask task = new LikeFeedListTask(this, lastFeedId);
        startTask(task);
    }

    private void showEmptyView() {
        if (!feedList.isEmpty()) {
            return;
        }

        // Reached only when feedList is empty.
        showCustomMessageWithoutDrawable(null, 2131232841,
                R.string.ipartapp_string00003088, R.string.ipartapp_string00003089, -1, null);
    }

    protected void onLoadFirstPage() {
        // Empty lastFeedId makes the next request fetch the first page.
        hasMore = true;
        lastFeedId = "";

        showLoading();
        loadLikeFeedList();
    }

    @Override
    public void onShareClick(int position) {
        if (isRapidAction()) {
            return;
        }

        // Positions outside the list are dropped, so a click on a row that no longer exists opens
        // nothing.
        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity feed = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.shareText(getActivity(), feed.getShareText());
    }

    @Override
    public void onNearEndChanged(CustomRecyclerView view, boolean isNearEnd) {
        if (hasMore && isNearEnd) {
            view.setCustomRecyclerViewScrollListener(null);
            loadLikeFeedList();
        }
    }

    @Override
    public void onUserPhotoClick(int position) {
        if (isRapidAction()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity feed = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.openFeedList(getActivity(), feed.getMemberId(), feed.getNickname());
    }

    @Override
    public void onMoreClick(int position) {
        if (isRapidAction()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity feed = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.openFeedMoreDialog(getContext(), feed);
    }

    @Override
    public void onRootClick(int position) {
        if (isRapidAction()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity feed = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.openFeedSingle(getActivity(), feed.getFeedId(), feed.getMemberId(), false);
    }

    @Override
    public void onGoodCountClick(int position) {
        if (isRapidAction()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity feed = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.openFeedGoodList(getContext(), feed.getFeedId());
    }

    @Override
    public void onFeedDelete(@NonNull Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");

        FeedListDataEntity entityToRemove = null;
        // Ids are compared ignoring case; only the first match is removed.
        for (Object obj : feedList) {
            FeedListDataEntity entity = (FeedListDataEntity) obj;
            if (!StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                // Not the feed to be removed
                continue;
            }

            entityToRemove = entity;
            break;
        }

        if (entityToRemove == null) {
            // Feed not in this list
            return;
        }

        feedList.remove(entityToRemove);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showEmptyView();
    }

    @Override
    public void onPhotoClick(int position, int photoIndex) {
        if (isRapidAction()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity feed = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.openFeedPhotoPreview(getContext(), feed.getPhotoFeedListImageEntityList(), photoIndex);
    }

    @Override
    public void onFollowClick(int position) {

    }

    @Override
    public void retry() {
        loadFailed = false;
        refreshAdapter();
        loadLikeFeedList();
    }

    @Override
    public void onRefreshAllFeedList() {
        onRefresh();
    }

    @Override
    public void onReplyClick(int position) {
        if (isRapidAction()) {
            return;
        }

        if (position < 0 || position >= feedList.size()) {
            return;
        }

        FeedListDataEntity feed = (FeedListDataEntity) feedList.get(position);
        ActivityNavigator.openFeedSingle(getActivity(), feed.getFeedId(), feed.getMemberId(), true);
    }

    @Override
    public void onFeedDeleteReply(@NonNull Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");

        FeedListDataEntity entityToUpdate = null;
        for (Object obj : feedList) {
            FeedListDataEntity entity = (FeedListDataEntity) obj;
            if (!StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                // Not the matching feed
                continue;
            }

            entityToUpdate = entity;
            break;
        }

        if (entityToUpdate == null) {
            // Feed not in this list
            return;
        }

        // Moves the count by exactly one per broadcast.
        entityToUpdate.setReplyCount(entityToUpdate.getReplyCount() - 1);

        if (adapter != null) {
            // The list index is used directly as the adapter position.
            int pos = feedList.indexOf(entityToUpdate);
            adapter.notifyItemChanged(pos);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getRootView() == null) {
            binding = LikeFeedFragmentBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setContainerId(R.id.fragmentLikeFeed_swipeRefreshLayout);

            // Get broadcast
            BroadcastReceiverHelper.registerListener(this);

            setupViews();
        }
        return getRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastReceiverHelper.unregisterListener(this);

        binding = null;
    }

    @Override
    public void onFeedGoodTaskFailed(int errorCode, String errorMessage) {
        showToast(errorCode, errorMessage);
    }

    @Override
    public void onFeedGoodTaskNetworkError(ErrorType errorType) {
        showNetworkError(errorType, true);
    }

    @Override
    public void onFeedGoodTaskSuccess(String uuid, boolean isGood) {
        // Local counts are not touched here; the broadcast reaches onFeedLike in this and other
        // listening screens.
        BroadcastSender.feedLikeSuccess(getContext(), uuid, isGood);
    }

    @Override
    public void onLikeFeedListTaskEmpty(String lastFeedId) {
        if (StringUtils.isEmpty(this.lastFeedId)) {
            feedList.clear();
        }
        this.lastFeedId = lastFeedId;
        // An empty page that still carries a next id is skipped by fetching again at once. For
        // example, an empty page with id "x" loads the page after "x"; an empty page with "" stops
        // paging.
        hasMore = !StringUtils.isEmpty(lastFeedId);
        if (hasMore) {
            loadLikeFeedList();
        } else {
            hideRefreshing();
            hideCustomMessage();
            refreshAdapter();
        }
        if (feedList.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onLikeFeedListTaskFailed(int errorCode, String errorMessage, boolean isFirstPage) {
        hideRefreshing();
        hideLoading();
        // First-page failures show the full error view. A later-page failure sets hasMore to
        // false, which stops paging until a refresh resets it.
        if (isFirstPage) {
            showMessage(errorMessage);
            showToast(errorCode, errorMessage);
        } else {
            hasMore = false;
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
            refreshAdapter();
        }
    }

    @Override
    public void onLikeFeedListTaskFirstPageSuccess(List<FeedListDataEntity> list, String lastId) {
        feedList.clear();
        feedList.addAll(list);

        lastFeedId = lastId;
        hasMore = !StringUtils.isEmpty(lastFeedId);

        loadFailed = false;
        hideRefreshing();
        hideCustomMessage();
        refreshAdapter();
    }

    @Override
    public void onLikeFeedListTaskNetworkError(ErrorType errorType, boolean isFirstPage) {
        hideRefreshing();
        hideLoading();
        if (isFirstPage) {
            showNetworkError(errorType, false);
        } else {
            // loadFailed shows the retry row and removes the scroll listener; retry clears it and
            // requests the same lastFeedId again.
            loadFailed = true;
            refreshAdapter();
        }
    }

    @Override
    public void onLikeFeedListTaskNextPageSuccess(List<FeedListDataEntity> list, String lastId) {
        // Appended as received; duplicates across pages are not filtered.
        feedList.addAll(list);
        lastFeedId = lastId;
        hasMore = !StringUtils.isEmpty(lastFeedId);

        loadFailed = false;
        hideRefreshing();
        hideCustomMessage();
        refreshAdapter();
    }

    @Override
    public void onRefresh() {
        hasMore = true;
        lastFeedId = "";

        showLoading();
        loadLikeFeedList();
    }

    @Override
    public void onFeedLike(Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");
        boolean isUndo = intent.getBooleanExtra("BOOLEAN_IS_RECYCLER", false);

        FeedListDataEntity entityToUpdate = null;
        for (Object obj : feedList) {
            FeedListDataEntity entity = (FeedListDataEntity) obj;
            if (!StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                // Not the matching feed
                continue;
            }

            entityToUpdate = entity;
            break;
        }

        if (entityToUpdate == null) {
            // Feed not in this list
            return;
        }

        // Good progress changed
        entityToUpdate.setGoodType(isUndo ? 0 : 1);
        // goodType is 0 after an undo and 1 otherwise. The count moves by one either way.
        entityToUpdate.setGoodCount(isUndo ? entityToUpdate.getGoodCount() - 1 : entityToUpdate.getGoodCount() + 1);

        if (adapter != null) {
            int pos = feedList.indexOf(entityToUpdate);
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onFeedAddReply(Intent intent) {
        String feedId = intent.getStringExtra("STRING_FEED_ID");

        FeedListDataEntity entityToUpdate = null;
        for (Object obj : feedList) {
            FeedListDataEntity entity = (FeedListDataEntity) obj;
            if (!StringUtils.equalsIgnoreCaseSafe(entity.getFeedId(), feedId)) {
                // Not the matching feed
                continue;
            }

            entityToUpdate = entity;
            break;
        }

        if (entityToUpdate == null) {
            // Feed not in this list
            return;
        }

        entityToUpdate.setReplyCount(entityToUpdate.getReplyCount() + 1);

        if (adapter != null) {
            int pos = feedList.indexOf(entityToUpdate);
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onGoodClick(int position, LottieAnimationView goodImageView) {
        if (isRapidAction()) {
            return;
        }
        if (position < 0 || position >= feedList.size()) {
            return;
        }
        if (goodImageView.isAnimating()) {
            return; // Animation is running
        }

        FeedListDataEntity entity = (FeedListDataEntity) feedList.get(position);
        // goodType 1 sends the undo request at once. Otherwise the like request is sent from the
        // onAnimationEnd of the listener passed below, not right away.
        if (entity.getGoodType() == 1) {
            sendFeedGood(entity.getMemberId(), entity.getFeedId(), true);
        } else {
            goodImageView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    goodImageView.removeAllAnimatorListeners();
                    sendFeedGood(entity.getMemberId(), entity.getFeedId(), false);
                }
            });
            goodImageView.playAnimation();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Loads only when nothing is shown yet, using the swipe spinner instead of the loading
            // view.
            if (feedList.isEmpty() && binding != null) {
                binding.fragmentLikeFeedSwipeRefreshLayout.setRefreshing(true);
                loadLikeFeedList();
            }
        }
    }

}

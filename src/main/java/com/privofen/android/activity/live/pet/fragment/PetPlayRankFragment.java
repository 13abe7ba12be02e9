package com.privofen.android.activity.live.pet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.MessageFragment;
import app.binding.FragmentPetPlayRankBinding;
import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;
import app.navigation.ActivityNavigator;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.pet.adapter.PetRankAdapter;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.pet.PetRankTask;
import com.privofen.android.webservice.task.live.pet.entity.PetRankDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged ranking list for one pet, using the same paging rules as the invite list with the PLAY
 * rank type.
 */
public class PetPlayRankFragment extends MessageFragment implements
        SwipeRefreshLayout.OnRefreshListener, PetRankTask.PetRankTaskListener, RetryItem.RetryCallback,
        CustomRecyclerView.CustomRecyclerViewScrollListener, PetRankAdapter.OnRankClickListener {

    private FragmentPetPlayRankBinding binding;

    private String petId;
    private String cursor;
    private boolean hasMore;
    private boolean loadFailed;

    private final List<PetRankDataEntity> ranks = new ArrayList<>();

    private MultiTypeAdapter adapter;
    private PetRankAdapter rankAdapter;
    private RetryItem loadStateItem;
    private LoadingItem footer;

    /**
     * Unlike the invite list, this has no binding null check. Calling it after releaseBinding
     * would throw.
     */
    private void refreshList() {
        CustomRecyclerView recyclerView = binding.recyclerView;
        if (adapter == null) {
            List<Object> items = new ArrayList<>();
            items.add(rankAdapter = new PetRankAdapter(this, ranks));
            items.add(loadStateItem = new RetryItem((this)));
            items.add(footer = new LoadingItem());
            adapter = new MultiTypeAdapter(getContext(), items);
            recyclerView.setAdapter(adapter);
        } else {
            rankAdapter.updateItems(ranks);
        }
        // The scroll listener is attached only when another page can load, so finished or failed
        // lists stop paging on scroll.
        recyclerView.setCustomRecyclerViewScrollListener(hasMore && !loadFailed ? this : null);
        footer.setLoading(hasMore && !loadFailed);
        loadStateItem.setRetryVisible(loadFailed);
        adapter.notifyDataSetChanged();
    }

    private void setupViews() {
        setupSwipeRefresh();
        setupLayoutManager();
    }

    private void setupLayoutManager() {
        binding.recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
    }

    private void setupSwipeRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.ink_black);
        swipeRefreshLayout.setProgressViewOffset(false,
                DisplayUtil.dp2px(getContext(), -48),
                DisplayUtil.dp2px(getContext(), 12));
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void stopRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Without arguments petId stays null and is still sent with every rank request.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        petId = getArguments().getString("STRING_PET_ID");
    }

    private void requestRank() {
        startTask(new PetRankTask(this, PetRankTask.PetRankType.PLAY, petId, cursor));
    }

    private void showEmptyView() {
        showCustomMessageWithoutDrawable(null, R.drawable.live_empty_view_pet,
                R.string.ipartapp_string00000157, -1, -1, null);
    }

    @Override
    protected void onRetry() {
        hasMore = true;
        // An empty cursor makes the next request fetch the first page.
        cursor = "";
        showLoading();
        requestRank();
    }

    @Override
    public void onNearEndChanged(CustomRecyclerView recyclerView, boolean nearEnd) {
        // The listener is detached before requesting, so one near-end event starts only one load.
        // refreshList attaches it again later.
        if (hasMore && nearEnd) {
            recyclerView.setCustomRecyclerViewScrollListener(null);
            requestRank();
        }
    }

    public void releaseBinding() {
        binding = null;
        setRetainTasksOnDestroy(false);
    }

    public void scrollToTop() {
        if (binding != null) {
            binding.recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void retry() {
        loadFailed = false;
        refreshList();
        requestRank();
    }

    @Override
    public void onRankItemClick(int position) {
        if (isRapidAction()) {
            return;
        }
        if (position < 0 || position >= ranks.size()) {
            return;
        }
        final PetRankDataEntity entity = ranks.get(position);
        LiveSimpleProfileInputDataEntity input = new LiveSimpleProfileInputDataEntity();
        input.setMemberId(entity.getMemberId());
        // The profile is opened in audience mode for the ranked member.
        input.setAlwaysShow(1);
        input.setLiveIdentityType(LiveIdentityType.AUDIENCE);
        ActivityNavigator.openLiveSimpleProfile(getContext(), input);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is reused after view recreation, so setup and the first request happen
        // only once per instance.
        if (getRootView() == null) {
            binding = FragmentPetPlayRankBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setContainerId(R.id.fragmentPetPlayRank_customRecyclerView);
            setRetainTasksOnDestroy(true);
            readArguments();
            setupViews();
            showLoading();
            requestRank();
        }
        return getRootView();
    }

    @Override
    public void onPetRankTaskEmpty(String cursor) {
        this.cursor = cursor;
        hasMore = !StringUtils.isEmpty(cursor);
        // Empty pages that still carry a cursor are followed automatically. The empty view can
        // show while that follow-up load is still running.
        if (hasMore) {
            requestRank();
        } else {
            stopRefreshing();
            showContainer();
            refreshList();
        }
        if (ranks.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onPetRankTaskFailed(int errorCode, String errorMessage, boolean firstPage) {
        stopRefreshing();
        hideLoading();
        if (firstPage) {
            showMessage(errorMessage);
            showToast(errorCode, errorMessage);
        } else {
            // A failed later page stops paging. A network error instead sets loadFailed so the
            // retry row appears.
            hasMore = false;
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
            refreshList();
        }
    }

    @Override
    public void onPetRankTaskFirstPageSuccess(List<PetRankDataEntity> ranks, String cursor) {
        this.ranks.clear();
        this.ranks.addAll(ranks);
        this.cursor = cursor;
        hasMore = !StringUtils.isEmpty(cursor);
        loadFailed = false;
        stopRefreshing();
        showContainer();
        refreshList();
    }

    @Override
    public void onPetRankTaskNetworkError(ErrorType errorType, boolean firstPage) {
        stopRefreshing();
        hideLoading();
        if (firstPage) {
            showNetworkError(errorType, false);
        } else {
            loadFailed = true;
            refreshList();
        }
    }

    @Override
    public void onPetRankTaskNextPageSuccess(List<PetRankDataEntity> ranks, String cursor) {
        this.ranks.addAll(ranks);
        this.cursor = cursor;
        hasMore = !StringUtils.isEmpty(cursor);
        loadFailed = false;
        stopRefreshing();
        showContainer();
        refreshList();
    }

    @Override
    public void onRefresh() {
        hasMore = true;
        cursor = "";
        // Stale rows are cleared before the first page is requested again.
        ranks.clear();
        refreshList();
        showLoading();
        requestRank();
    }
}

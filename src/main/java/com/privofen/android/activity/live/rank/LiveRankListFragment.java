package com.privofen.android.activity.live.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveRankTop50Task;
import com.privofen.android.webservice.task.live.entity.LiveRankTop50ResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveRankTop50tDataEntity;

import app.base.MessageFragment;

import java.util.ArrayList;
import java.util.List;

import app.binding.LiveMyRankListBinding;

import live.rank.Top50Delegate;

import app.navigation.ActivityNavigator;

public class LiveRankListFragment extends MessageFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        LiveRankTop50Task.LiveRankTop50TaskListener,
        Top50Delegate.Top50ClickListener {

    /**
     * Shared with Top50Delegate. It is cleared and refilled in place, so the adapter always sees
     * the current rows.
     */
    private final List rankList = new ArrayList();
    private String title;
    private String rankType;
    private MultiTypeAdapter concatAdapter;
    private Top50Delegate rankAdapter;
    private LiveMyRankListBinding binding;

    /* Life Cycle */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is kept across view recreation; the build steps and the first request run
        // only once.
        if (getRootView() == null) {

            binding = LiveMyRankListBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setContainerId(R.id.fragmentLiveMyRankList_customRecyclerView);

            readRankType();

            initViews();

            showLoading();
            requestRankList();
        } else {

            binding = LiveMyRankListBinding.bind(getRootView());
        }

        return getRootView();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Cleared so the view tree can be freed. Callbacks that arrive later check it for null.
        binding = null;
    }

    /* Interface Methods */

    @Override
    public void onLiveRankTop50TaskFailed(int rspCode, String message) {

        stopRefreshing();

        showToast(rspCode, message);
    }

    @Override
    public void onLiveRankTop50TaskNetworkError(ErrorType errorType) {

        stopRefreshing();

        showNetworkError(errorType, false);
    }

    @Override
    public void onLiveRankTop50TaskSuccess(LiveRankTop50ResponseEntity responseEntity) {

        title = responseEntity.getTitle();

        // Clears old rows before adding new ones, so a refresh never adds rows twice.
        rankList.clear();
        if (responseEntity.getLiveRankTop50tDataEntityList() != null)
            rankList.addAll(responseEntity.getLiveRankTop50tDataEntityList());

        stopRefreshing();
        if (binding == null) return;

        // An empty or null result shows the empty state and leaves the title as it was.
        if (rankList.isEmpty()) {

            showEmptyView();
        } else {

            showContainer();
            updateTitle();
            updateAdapter();
        }
    }

    @Override
    public void onRefresh() {

        // Clears the rows and redraws before the request, so old rows are not shown during
        // loading.
        rankList.clear();
        updateAdapter();

        showLoading();
        requestRankList();
    }

    @Override
    public void onRankClicked(int position) {

        // Ignores quick repeated taps and positions that no longer exist after the list was
        // changed.
        if (isRapidAction() || position < 0 || position >= rankList.size())
            return;

        LiveRankTop50tDataEntity entity = (LiveRankTop50tDataEntity) rankList.get(position);

        LiveSimpleProfileInputDataEntity profileInputDataEntity = new LiveSimpleProfileInputDataEntity();

        profileInputDataEntity.setMemberId(entity.getMemberId());
        // Every profile opened from this list is set to alwaysShow 1 as an audience member.
        profileInputDataEntity.setAlwaysShow(1);
        profileInputDataEntity.setLiveIdentityType(LiveIdentityType.AUDIENCE);

        ActivityNavigator.openLiveSimpleProfile(getContext(), profileInputDataEntity);
    }

    /* Protected Methods */

    @Override
    protected void onRetry() {

        showLoading();
        requestRankList();
    }

    /* Private Methods */

    private void readRankType() {

        // Without arguments, rankType stays null and the request is sent with a null type.
        if (getArguments() == null) return;

        String rankType = getArguments().getString("STRING_RANK_TYPE");
        this.rankType = rankType;
    }

    private void initViews() {

        setupSwipeRefresh();
        setupRecyclerView();
        updateAdapter();
    }

    private void setupSwipeRefresh() {

        SwipeRefreshLayout swipeRefresh = binding.fragmentLiveMyRankListSwipeRefreshLayout;
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefresh.setColorSchemeResources(R.color.pig_pink);
        // The spinner starts 48 dp above the top and comes to rest 12 dp below it.
        swipeRefresh.setProgressViewOffset(false, DisplayUtil.dpToPx(getActivity(), -48), DisplayUtil.dpToPx(getActivity(), 12));
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(this);
    }

    private void setupRecyclerView() {

        binding.fragmentLiveMyRankListCustomRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        // Animations are turned off because every update redraws the whole list.
        binding.fragmentLiveMyRankListCustomRecyclerView.setItemAnimator(null);
        binding.fragmentLiveMyRankListCustomRecyclerView.addLowerView(binding.fragmentLiveMyRankListTitleTextView);
        binding.fragmentLiveMyRankListCustomRecyclerView.setCustomRecyclerViewScrollListener((recyclerView, isDown) ->
                onRecyclerScrolled(recyclerView, isDown));
    }

    private void onRecyclerScrolled(@NonNull CustomRecyclerView recyclerView, boolean isDown) {

        CustomLinearLayoutManager layoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        int lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
        // Slides the title back into view once the second-to-last item is fully shown. With 50
        // items, that is position 48.
        if (lastVisiblePos == layoutManager.getItemCount() - 2) {

            if (binding != null) binding.fragmentLiveMyRankListTitleTextView.animate().translationY(0).start();
        }
    }

    private void updateTitle() {

        if (StringUtils.isEmpty(title)) {

            binding.fragmentLiveMyRankListTitleTextView.setVisibility(View.GONE);
        } else {

            binding.fragmentLiveMyRankListTitleTextView.setVisibility(View.VISIBLE);
            binding.fragmentLiveMyRankListTitleTextView.setText(title);
        }
    }

    private void updateAdapter() {

        RecyclerView recyclerView = binding.fragmentLiveMyRankListCustomRecyclerView;

        // The adapter is built once and reused later, so the RecyclerView keeps the same adapter.
        if (concatAdapter == null) {

            List adapterList = new ArrayList();
            adapterList.add(rankAdapter = new Top50Delegate(this, rankList));
            recyclerView.setAdapter(concatAdapter = new MultiTypeAdapter(getContext(), adapterList));
        } else {

            rankAdapter.setEntities(rankList);
        }

        concatAdapter.notifyDataSetChanged();
    }

    private void stopRefreshing() {

        if (binding == null) return;
        binding.fragmentLiveMyRankListSwipeRefreshLayout.setRefreshing(false);
    }

    private void showEmptyView() {

        // 2131232841: empty-state drawable resource
        showCustomMessageWithoutDrawable(null, 2131232841, R.string.ipartapp_string00000157, -1, -1, null);
    }

    private void requestRankList() {

        startTask(new LiveRankTop50Task(this, rankType));
    }
}

package com.privofen.android.activity.live.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.MultiTypeAdapter;

import app.base.MessageFragment;

import app.binding.LiveRankListBinding;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.garden.entity.GardenInputDataEntity;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.like.LiveLikeTask;
import com.privofen.android.webservice.task.live.LiveRankListTask;
import com.privofen.android.webservice.task.live.entity.LiveRankListDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveRankListResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveRankTopEntity;

import live.rank.LiveRankListDelegate;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ActivityNavigator;

/**
 * Ranking list screen for one rank type passed in as a JSON argument; rows are delegated to
 * LiveRankListDelegate, which reports tag, channel and like taps back here by adapter position.
 */
public class LiveRankFragment extends MessageFragment
        implements SwipeRefreshLayout.OnRefreshListener, LiveRankListTask.LiveRankListTaskListener, LiveRankListDelegate.RankClickListener {

    /// View Binding
    private LiveRankListBinding binding;

    /// Adapters
    private MultiTypeAdapter adapter;

    private String title;
    /**
     * Shared with the item delegate, so it is cleared and refilled in place rather than replaced;
     * every element is cast to LiveRankListDataEntity.
     */
    private final List entities = new ArrayList<>();
    private LiveRankTopEntity rankTop;

    private LiveRankListDelegate itemDelegate;

    /**
     * Shows the loading state again before asking for the same rank type once more.
     */
    @Override
    protected void onRetry() {
        showLoading();
        requestRankList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /// View creation
        if (getRootView() == null) {
            binding = LiveRankListBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());

            // Marks the recycler view as the container that the loading, empty and error states
            // swap with.
            setContainerId(R.id.fragmentLiveRankList_customRecyclerView);

            /// Setup
            parseArguments();
            setupViews();

            /// Data
            showLoading();
            requestRankList();
        } else {
            binding = LiveRankListBinding.bind(getRootView());
        }

        return getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view hierarchy is not held; the task callbacks still
        // dereference binding, so a result arriving after this point would fail.
        binding = null;
    }

    ///  ----  LiveRankListDelegate.RankClickListener  ----

    @Override
    public void onTagClicked(int position) {
        if(isRapidAction()) {
            return;
        }

        // Positions are checked against the current list because a refresh can empty it while a
        // click is still pending.
        if (position >= 0 && position < entities.size()) {
            final LiveRankListDataEntity data = (LiveRankListDataEntity) entities.get(position);
            LiveSimpleProfileInputDataEntity inputDataEntity = new LiveSimpleProfileInputDataEntity();
            inputDataEntity.setMemberId(data.getMemberId());
            // The same profile input (always shown, audience role) is built again for rows without
            // a channel in onChannelClicked.
            inputDataEntity.setAlwaysShow(1);
            inputDataEntity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
            ActivityNavigator.openLiveSimpleProfile(getActivity(), inputDataEntity);
        }
    }

    @Override
    public void onChannelClicked(String type, int position) {
        if(isRapidAction()) {
            return;
        }

        if (position >= 0 && position < entities.size()) {
            final LiveRankListDataEntity data = (LiveRankListDataEntity) entities.get(position);
            // 進入 petRoom/garden/liveRoom
            switch (type) {
                case "petSingle":
                    ActivityNavigator.openPetRoom(getContext(),
                            data.getMemberId(),
                            data.getPetId(),
                            "");
                    break;

                case "petTeam":
                    ActivityNavigator.openPetRoom(getContext(),
                            data.getMemberId(),
                            "",
                            "");
                    break;

                default:
                    // 沒有頻道時開啟個人資料，否則進入 liveRoom
                    if (StringUtils.isEmpty(data.getChannelId())) {
                        final LiveSimpleProfileInputDataEntity inputDataEntity = new LiveSimpleProfileInputDataEntity();
                        inputDataEntity.setMemberId(data.getMemberId());
                        inputDataEntity.setAlwaysShow(1);
                        inputDataEntity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
                        ActivityNavigator.openLiveSimpleProfile(getContext(), inputDataEntity);
                    } else {
                        /// Open LiveRoomActivity
                        final LiveRoomInputDataEntity liveRoomInputDataEntity = new LiveRoomInputDataEntity();
                        liveRoomInputDataEntity.setRoomId(data.getChannelId());
                        liveRoomInputDataEntity.setNickname(data.getNickname());
                        liveRoomInputDataEntity.setPhotoUrl(data.getPhotoUrl());
                        // Source code "9" tags entries from this ranking list; the watch-close
                        // screen uses "3".
                        liveRoomInputDataEntity.setFromWhere("9");

                        ActivityNavigator.openLiveRoom(getActivity(), liveRoomInputDataEntity);

                        // For garden anchors the garden opens right after the live room, so both
                        // are started from one tap.
                        if (StringUtils.equalsIgnoreCaseSafe(type, "gardenAnchor")) {
                            final GardenInputDataEntity gardenInputDataEntity = new GardenInputDataEntity();
                            gardenInputDataEntity.setInLiveRoom(true);
                            gardenInputDataEntity.setLiveGarden(true);
                            gardenInputDataEntity.setMemberId(data.getMemberId());
                            gardenInputDataEntity.setPhotoUrl(data.getPhotoUrl());
                            gardenInputDataEntity.setNickname(data.getPetName());
                            ActivityNavigator.openGarden(getActivity(), gardenInputDataEntity, false);
                        }
                    }

                    break;
            }
        }
    }

    // Like
    @Override
    public void onLikeClicked(int position) {
        if(isRapidAction()) {
            return;
        }

        if (position >= 0 && position < entities.size()) {
            final LiveRankListDataEntity liveRankListDataEntity = (LiveRankListDataEntity) entities.get(position);

            // Only a like type of 0 sends a like; the row is set to 1 at once, before any reply,
            // so a second tap sends nothing.
            if (liveRankListDataEntity.getLikeType() == 0) {
                sendLike(liveRankListDataEntity.getMemberId());
                liveRankListDataEntity.setLikeType(1);

                if(adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    ///  ----  LiveRankListTask.LiveRankListTaskListener  ----

    @Override
    public void onLiveRankListTaskFailed(int statusCode, String message) {
        stopRefreshing();
        showToast(statusCode, message);

        if (entities.isEmpty()) {
            showEmptyView();
        } else {
            showContainer();
        }
    }

    @Override
    public void onLiveRankListTaskNetworkError(ErrorType errorType) {
        stopRefreshing();
        showNetworkError(errorType, false);
    }

    @Override
    public void onLiveRankListTaskSuccess(LiveRankListResponseEntity entity) {
        // The title is stored even for an empty result, but it is shown only when there are rows.
        title = entity.getTitle();

        // Each success replaces the whole list; a null data array is treated the same as an empty
        // one.
        entities.clear();

        if (entity.getData() != null) {
            entities.addAll(entity.getData());
        }

        stopRefreshing();

        if (entities.isEmpty()) {
            showEmptyView();
        } else {
            showContainer();
            updateTitle();
            updateAdapter();
        }
    }

    ///  ----  SwipeRefreshLayout.OnRefreshListener  ----

    @Override
    public void onRefresh() {
        // Clearing and notifying first keeps old rows from showing under the loading state during
        // the reload.
        entities.clear();
        updateAdapter();
        showLoading();
        requestRankList();
    }

    ///  ----  Private Methods  ----

    private void updateAdapter() {
        // Touches binding, so this may only run while the view exists.
        RecyclerView recyclerView = binding.recyclerView;

        // Built once, on the first call from setupViews with an empty list; later calls only point
        // the delegate at the list and refresh it.
        if (adapter == null) {
            final List itemDelegates = new ArrayList();

            // rankTop must be set by now; with no arguments it stays null and this throws.
            itemDelegate = new LiveRankListDelegate(this, rankTop.getType(), entities);
            itemDelegates.add(itemDelegate);

            adapter = new MultiTypeAdapter(getContext(), itemDelegates);
            recyclerView.setAdapter(adapter);
        } else {
            itemDelegate.setEntities(entities);
        }

        adapter.notifyDataSetChanged();
    }

    private void setupViews() {
        setupSwipeRefresh();
        setupRecyclerView();
        updateAdapter();
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        // Item animations are turned off, so full notifyDataSetChanged refreshes redraw with no
        // fade.
        binding.recyclerView.setItemAnimator(null);

        // Ties the title label to the recycler view's scrolling, and onListScrolled moves it back
        // to its resting place.
        binding.recyclerView.addLowerView(binding.titleLabel);

        /// Scroll listener
        binding.recyclerView.setCustomRecyclerViewScrollListener((recyclerView, isScrollSmooth) -> onListScrolled(recyclerView, isScrollSmooth));
    }

    private void setupSwipeRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefresh;

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.pig_pink);
        // The spinner starts 48dp above the top and settles 12dp below it.
        swipeRefreshLayout.setProgressViewOffset(false, DisplayUtil.dpToPx(getActivity(), -48), DisplayUtil.dpToPx(getActivity(), 12));
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void updateTitle() {
        if (StringUtils.isEmpty(title)) {
            binding.titleLabel.setVisibility(View.GONE);
        } else {
            binding.titleLabel.setVisibility(View.VISIBLE);
            binding.titleLabel.setText(title);
        }
    }

    private void stopRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * 取得外部導入的 rank
     */
    private void parseArguments() {
        if (getArguments() == null) {
            return;
        }

        // With a missing key, Gson returns null for the null string, leaving rankTop null.
        String json = getArguments().getString("STRING_JSON_LIVE_RANK_TOP_ENTITY");
        Gson gson = new Gson();
        rankTop = gson.fromJson(json, LiveRankTopEntity.class);
    }

    /**
     * 滑動清單時進行的動作
     */
    private void onListScrolled(CustomRecyclerView recyclerView, boolean isScrollSmooth) {
        CustomLinearLayoutManager layoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastItemIndex = layoutManager.findLastCompletelyVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();

        // Fires only when the second-to-last item is the last one fully visible, e.g. 20 items and
        // index 18, to slide the title back to translation 0.
        if (lastItemIndex == itemCount - 2) {
            // A scroll callback can come after onDestroyView has cleared binding.
            if (binding != null) {
                binding.titleLabel.animate().translationY(0).start();
            }
        }
    }

    /**
     * 發送喜歡
     */
    private void sendLike(String memberId) {
        startTask(new LiveLikeTask(memberId));
    }

    /**
     * Request rank data
     */
    private void requestRankList() {
        startTask(new LiveRankListTask(this, rankTop.getType()));
    }

    /**
     * 顯示 Empty 訊息
     */
    private void showEmptyView() {
        showCustomMessageWithoutDrawable(null, R.drawable.img_empty_fixbug, R.string.ipartapp_string00000157, -1, -1, null);
    }
}

package com.privofen.android.activity.live.pet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.MessageFragment;
import app.binding.PetFeedRankFragmentBinding;
import adapter.MultiTypeAdapter;
import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;
import app.navigation.ActivityNavigator;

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

//宠物成长榜的排行面板
public class PetRankFragment extends MessageFragment implements SwipeRefreshLayout.OnRefreshListener,
        PetRankTask.PetRankTaskListener, RetryItem.RetryCallback, CustomRecyclerView.CustomRecyclerViewScrollListener, PetRankAdapter.OnRankClickListener
{
    private PetFeedRankFragmentBinding binding;
    private MultiTypeAdapter concatAdapter;
    private LoadingItem emptyAdapter;
    private PetRankAdapter rankAdapter;
    private RetryItem loadMoreAdapter;
    private String petId;
    private boolean hasMore;
    private boolean loadFailed;
    private String nextPageCursor;
    private final List rankList = new ArrayList();

    private void setupRefreshLayout()
    {
        SwipeRefreshLayout refreshLayout = this.binding.refreshLayout;
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ink_black);
        refreshLayout.setProgressViewOffset(false, DisplayUtil.dpToPx(this.getContext(), -48), DisplayUtil.dpToPx(this.getContext(), 12));
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(this);
    }

    private void stopRefreshing()
    {
        this.binding.refreshLayout.setRefreshing(false);
    }

    private void initViews()
    {
        this.setupRefreshLayout();
        this.setupRecyclerLayout();
    }

    private void refreshList()
    {
        CustomRecyclerView recyclerView = this.binding.recyclerView;
        if(this.concatAdapter == null)
        {
            List entities = new ArrayList();
            this.rankAdapter = new PetRankAdapter(this, this.rankList);
            entities.add(this.rankAdapter);
            this.loadMoreAdapter = new RetryItem(this);
            entities.add(this.loadMoreAdapter);
            this.emptyAdapter = new LoadingItem();
            entities.add(this.emptyAdapter);
            this.concatAdapter = new MultiTypeAdapter(this.getContext(), entities);
            recyclerView.setAdapter(this.concatAdapter);
        }else
        {
            this.rankAdapter.updateItems(this.rankList);
        }

        // The near-end listener is attached only while more pages exist and the last load did not
        // fail, so scrolling cannot trigger a request after the end or during a failure.
        recyclerView.setCustomRecyclerViewScrollListener(this.hasMore && !this.loadFailed? this: null);
        // The loading footer shows under the same condition as the listener, so it never spins
        // when no request will follow.
        this.emptyAdapter.setLoading(this.hasMore && !this.loadFailed);
        this.loadMoreAdapter.setRetryVisible(this.loadFailed);
        this.concatAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerLayout()
    {
        this.binding.recyclerView.setLayoutManager(new CustomLinearLayoutManager(this.getContext()));
    }

    private void readArguments()
    {
        if(this.getArguments() == null)
        {
            return;
        }

        this.petId = this.getArguments().getString("STRING_PET_ID");
    }

    private void requestRank()
    {
        this.startTask(new PetRankTask(this, PetRankTask.PetRankType.GROW, this.petId, this.nextPageCursor));
    }

    private void showEmptyView()
    {
        this.showCustomMessageWithoutDrawable(null, 2131232841, R.string.ipartapp_string00000157, -1, -1, null);
    }

    @Override
    protected void onRetry()
    {
        this.hasMore = true;
        // An empty cursor makes the next request fetch the first page; hasMore is forced true
        // until the response says otherwise.
        this.nextPageCursor = "";
        this.showLoading();
        this.requestRank();
    }

    @Override
    public void onNearEndChanged(CustomRecyclerView view, boolean nearEnd)
    {
        // The listener is removed before requesting so repeated near-end callbacks during one
        // scroll do not start duplicate page requests; refreshList re-attaches it once the page
        // arrives.
        if(this.hasMore && nearEnd)
        {
            view.setCustomRecyclerViewScrollListener(null);
            this.requestRank();
        }
    }

    /**
     * Drops the view binding and lets pending tasks be cancelled on destroy; scrollToTop checks
     * for null because it may be called after this.
     */
    public void releaseBinding()
    {
        this.binding = null;
        this.setRetainTasksOnDestroy(false);
    }

    public void scrollToTop()
    {
        if(this.binding != null)
        {
            this.binding.recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void retry()
    {
        this.loadFailed = false;
        this.refreshList();
        this.requestRank();
    }

    @Override
    public void onRankItemClick(int position)
    {
        if(!this.isRapidAction())
        {
            // The position is checked because the adapter may report a click for a row that no
            // longer exists after the list was replaced.
            if(position >= 0 && position < this.rankList.size())
            {
                PetRankDataEntity rankEntity = (PetRankDataEntity) this.rankList.get(position);
                LiveSimpleProfileInputDataEntity entity = new LiveSimpleProfileInputDataEntity();
                entity.setMemberId(rankEntity.getMemberId());
                entity.setAlwaysShow(1);
                entity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
                ActivityNavigator.openLiveSimpleProfile(this.getContext(), entity);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root view is kept across view recreation, so inflation, argument reading and the
        // first request happen only once per fragment instance.
        if(this.getRootView() == null)
        {
            this.binding = PetFeedRankFragmentBinding.inflate(inflater, container, false);
            this.setRootView(this.binding.getRoot());
            this.setContainerId(R.id.fragmentPetFeedRank_customRecyclerView);
            // Tasks are retained so a page request survives the view being destroyed and
            // recreated.
            this.setRetainTasksOnDestroy(true);
            this.readArguments();
            this.initViews();
            this.showLoading();
            this.requestRank();
        }

        return this.getRootView();
    }

    @Override
    public void onPetRankTaskEmpty(String nextPageCursor)
    {
        // An empty page with a cursor is skipped by requesting the next page at once, so the list
        // fills with the first non-empty page or ends when the cursor runs out.
        this.nextPageCursor = nextPageCursor;
        this.hasMore = !StringUtils.isEmpty(nextPageCursor);
        if(this.hasMore)
        {
            this.requestRank();
        }else
        {
            this.stopRefreshing();
            this.showContainer();
            this.refreshList();
        }
        // The empty view is shown whenever nothing has been loaded yet, even while a follow-up
        // request for the next page is still in flight.
        if(this.rankList.isEmpty())
        {
            this.showEmptyView();
        }
    }

    @Override
    public void onPetRankTaskFailed(int errCode, String errMsg, boolean isRefresh)
    {
        this.stopRefreshing();
        this.hideLoading();
        // A failed refresh or first load replaces the whole panel with a message; a failed later
        // page keeps the loaded rows and only stops paging.
        if(isRefresh)
        {
            this.showMessage(errMsg);
            this.showToast(errCode, errMsg);
        }else
        {
            // Clearing hasMore detaches the near-end listener in refreshList, so a server error on
            // a later page ends paging instead of retrying in a loop.
            this.hasMore = false;
            Toast.makeText(this.getContext(), errMsg, Toast.LENGTH_LONG).show();
            this.refreshList();
        }
    }

    @Override
    public void onPetRankTaskFirstPageSuccess(List entities, String nextPageCursor)
    {
        this.rankList.clear();
        this.rankList.addAll(entities);
        this.nextPageCursor = nextPageCursor;
        this.hasMore = !StringUtils.isEmpty(nextPageCursor);
        this.loadFailed = false;
        this.stopRefreshing();
        this.showContainer();
        this.refreshList();
    }

    @Override
    public void onPetRankTaskNetworkError(ErrorType errorType, boolean isRefresh)
    {
        this.stopRefreshing();
        this.hideLoading();
        if(isRefresh)
        {
            this.showNetworkError(errorType, false);
        }else
        {
            // A network error on a later page sets loadFailed, which shows the retry footer and
            // detaches the scroll listener until retry() clears it.
            this.loadFailed = true;
            this.refreshList();
        }
    }

    @Override
    public void onPetRankTaskNextPageSuccess(List entities, String nextPageCursor)
    {
        this.rankList.addAll(entities);
        this.nextPageCursor = nextPageCursor;
        this.hasMore = !StringUtils.isEmpty(nextPageCursor);
        this.loadFailed = false;
        this.stopRefreshing();
        this.showContainer();
        this.refreshList();
    }

    @Override
    public void onRefresh()
    {
        this.hasMore = true;
        this.nextPageCursor = "";
        // The list is cleared and redrawn before the request so stale rows are not shown under the
        // loading state.
        this.rankList.clear();
        this.refreshList();
        this.showLoading();
        this.requestRank();
    }
}

package com.privofen.android.activity.live.pet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.MultiTypeAdapter;

import app.base.MessageFragment;
import app.binding.FragmentPetCoParentingRoomListBinding;
import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;
import app.navigation.BroadcastSender;

import com.privofen.android.R;
import com.privofen.android.activity.live.pet.adapter.CoParentingRoomAdapter;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.pet.PetCoParentingListTask;
import com.privofen.android.webservice.task.live.pet.entity.CoParentEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetCoParentingListDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of co-parenting rooms; nextPageToken drives paging and an empty token means the last
 * page.
 */
public class PetCoParentingFragment extends MessageFragment implements SwipeRefreshLayout.OnRefreshListener, PetCoParentingListTask.PetCoParentingListTaskListener, RetryItem.RetryCallback, CustomRecyclerView.CustomRecyclerViewScrollListener, CoParentingRoomAdapter.CoParentingRoomListener
{
    private FragmentPetCoParentingRoomListBinding binding;
    
    /**
     * Shared by reference with the room adapter; it is cleared and refilled in place, never
     * replaced.
     */
    private final List coParentList = new ArrayList();
    private String nextPageToken;
    private boolean hasMorePages;
    private boolean loadFailed;
    
    private MultiTypeAdapter concatAdapter;
    private CoParentingRoomAdapter coParentAdapter;
    private RetryItem hintAdapter;
    private LoadingItem footerAdapter;
    
    private void updateList()
    {
        if( binding == null ) {
            return;
        }
        
        CustomRecyclerView recyclerView = this.binding.customRecyclerView;
        
        // The combined adapter is built once; after that only the room entries are swapped in.
        if( concatAdapter == null ) {
            List adapters = new ArrayList();
            adapters.add(coParentAdapter = new CoParentingRoomAdapter(this, coParentList));
            adapters.add(hintAdapter = new RetryItem(this));
            adapters.add(footerAdapter = new LoadingItem());
            concatAdapter = new MultiTypeAdapter(getContext(), adapters);
            recyclerView.setAdapter(concatAdapter);
        } else {
            coParentAdapter.setEntities(coParentList);
        }
        
        // 失敗時鎖定分頁載入（需抓取成功後才解鎖）
        recyclerView.setCustomRecyclerViewScrollListener(hasMorePages && !loadFailed ? this : null);
        footerAdapter.setLoading(hasMorePages && !loadFailed); // true時顯示讀取動畫
        hintAdapter.setRetryVisible(loadFailed); // true時顯示錯誤訊息
        concatAdapter.notifyDataSetChanged(); // 包含Adapter需控外層notify
    }
    
    private void setupViews()
    {
        setupSwipeRefresh();
        setupLayoutManager();
    }
    
    private void setupLayoutManager()
    {
        binding.customRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
    }
    
    private void setupSwipeRefresh()
    {
        SwipeRefreshLayout swipeRefreshLayout = this.binding.swipeRefreshLayout;
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.ink_black);
        swipeRefreshLayout.setProgressViewOffset(false, DisplayUtil.dpToPx(getActivity(), -48), DisplayUtil.dpToPx(getActivity(), 24));
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }
    
    private void stopRefreshing()
    {
        if( binding == null ) {
            return;
        }
        
        binding.swipeRefreshLayout.setRefreshing(false);
    }
    
    private void requestCoParentList()
    {
        // An empty token asks for the first page.
        startTask(new PetCoParentingListTask(this, nextPageToken));
    }
    
    private void showEmptyState()
    {
        showCustomMessageWithoutDrawable(null, 2131232841, R.string.ipartapp_string00000157, -1, -1, null);
    }
    
    @Override
    protected void onRetry()
    {
        // Resets paging so that the next response is handled as a first page.
        hasMorePages = true;
        nextPageToken = "";
        showLoading();
        requestCoParentList();
    }
    
    @Override
    public void onNearEndChanged( CustomRecyclerView recyclerView, boolean nearEnd )
    {
        // The listener is removed before the request so that further near-end scroll events cannot
        // start duplicate loads; updateList re-attaches it.
        if( hasMorePages && nearEnd ) {
            recyclerView.setCustomRecyclerViewScrollListener(null);
            requestCoParentList();
        }
    }
    
    public void releaseBinding()
    {
        binding = null;
        setRetainTasksOnDestroy(false);
    }
    
    public void scrollToTop()
    {
        if( binding != null ) {
            binding.customRecyclerView.smoothScrollToPosition(0);
        }
    }
    
    @Override
    public void retry()
    {
        loadFailed = false;
        updateList();
        requestCoParentList();
    }
    
    @Override
    public void onRoomClick( int position )
    {
        // Ignores rapid repeat taps and invalid positions.
        if( isRapidAction() || position < 0 ) {
            return;
        }
        
        // Positions past the room list belong to the retry or loading rows, so they are ignored.
        if( position < coParentList.size() ) {
            PetCoParentingListDataEntity dataEntity = (PetCoParentingListDataEntity) coParentList.get(position);
            CoParentEntity coParentEntity = dataEntity.getCoParentEntity();
            if( coParentEntity != null ) {
                BroadcastSender.petChangeRoom(getContext(), coParentEntity.getMemberId(), dataEntity.getPetId());
            }
        }
    }
    
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        if( getRootView() == null ) {
            binding = FragmentPetCoParentingRoomListBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setContainerId(R.id.fragmentPetCoParentingRoomList_customRecyclerView);
            setRetainTasksOnDestroy(true);
            setupViews();
        }
        
        return getRootView();
    }
    
    @Override
    public void onPetCoParentingListTaskEmpty( String nextPageToken )
    {
        this.nextPageToken = nextPageToken;
        this.hasMorePages = !StringUtils.isEmpty(nextPageToken);
        if( hasMorePages ) {
            requestCoParentList();
        } else {
            stopRefreshing();
            showContainer();
            updateList();
        }
        // Checked even while the follow-up request is still running.
        if( coParentList.isEmpty() ) {
            showEmptyState();
        }
    }
    
    @Override
    public void onPetCoParentingListTaskFailed( int code, final String errorMessage, boolean isFirst )
    {
        stopRefreshing();
        hideLoading();
        // A first-page failure replaces the screen with a message; a later failure keeps the list
        // and stops paging.
        if( isFirst ) {
            showMessage(errorMessage);
            showToast(code, errorMessage);
        } else {
            hasMorePages = false;
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
            updateList();
        }
    }
    
    @Override
    public void onPetCoParentingListTaskFirstPageSuccess( List list, String token )
    {
        coParentList.clear();
        coParentList.addAll(list);
        
        nextPageToken = token;
        hasMorePages = !StringUtils.isEmpty(nextPageToken);
        // Success clears the failure lock, so updateList re-enables scroll paging.
        loadFailed = false;
        
        stopRefreshing();
        showContainer();
        updateList();
    }
    
    @Override
    public void onPetCoParentingListTaskNetworkError( ErrorType error, boolean isFirst )
    {
        stopRefreshing();
        hideLoading();
        if( isFirst ) {
            showNetworkError(error, false);
        } else {
            // Locks paging and shows the retry row until retry() succeeds.
            loadFailed = true;
            updateList();
        }
    }
    
    @Override
    public void onPetCoParentingListTaskNextPageSuccess( List list, String token )
    {
        coParentList.addAll(list);
        nextPageToken = token;
        hasMorePages = !StringUtils.isEmpty(nextPageToken);
        loadFailed = false;
        
        stopRefreshing();
        showContainer();
        updateList();
    }
    
    @Override
    public void onRefresh()
    {
        // The list is cleared and redrawn before the request, so old rows do not stay on screen
        // during reload.
        hasMorePages = true;
        nextPageToken = "";
        coParentList.clear();
        updateList();
        showLoading();
        requestCoParentList();
    }
    
    @Override
    public void setUserVisibleHint( boolean visible )
    {
        super.setUserVisibleHint(visible);
        // Every time the page becomes visible it reloads from the first page, with the spinner
        // shown.
        if( visible && binding != null ) {
            hasMorePages = true;
            nextPageToken = "";
            binding.swipeRefreshLayout.setRefreshing(true);
            requestCoParentList();
        }
    }
}

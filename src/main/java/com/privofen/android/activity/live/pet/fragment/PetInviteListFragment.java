package com.privofen.android.activity.live.pet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.MessageFragment;
import app.binding.PetInviteListFragmentBinding;
import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.activity.live.pet.adapter.PetInviteAdapter;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.pet.PetInviteListTask;
import com.privofen.android.webservice.task.live.pet.PetInviteStatusTask;
import com.privofen.android.webservice.task.live.pet.entity.PetInviteListDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of pet invites. The cursor, hasMore and loadFailed fields together decide whether the
 * footer spins, the retry row shows and scrolling can trigger the next page.
 */
public class PetInviteListFragment extends MessageFragment implements
        SwipeRefreshLayout.OnRefreshListener, PetInviteListTask.PetInviteListTaskListener,
        RetryItem.RetryCallback, CustomRecyclerView.CustomRecyclerViewScrollListener,
        PetInviteAdapter.InviteActionListener, PetInviteStatusTask.PetInviteStatusTaskListener {

    private PetInviteListFragmentBinding binding;

    /**
     * Paging token returned by the last page. An empty value both requests the first page and,
     * when it comes back in a response, means no further pages.
     */
    private String cursor;
    private boolean hasMore;
    private boolean loadFailed;

    private final List<PetInviteListDataEntity> invites = new ArrayList<>();

    private MultiTypeAdapter adapter;
    private PetInviteAdapter inviteAdapter;
    private RetryItem loadStateItem;
    private LoadingItem footer;

    /**
     * Builds the three-section adapter on the first call and only swaps the invite items
     * afterwards. It returns early once the binding has been released, so late task callbacks do
     * not touch dead views.
     */
    private void refreshList() {
        if (binding == null) {
            return;
        }
        CustomRecyclerView recyclerView = binding.fragmentPetInviteListCustomRecyclerView;
        if (adapter == null) {
            List<Object> items = new ArrayList<>();
            items.add(inviteAdapter = new PetInviteAdapter(this, invites));
            items.add(loadStateItem = new RetryItem((this)));
            items.add(footer = new LoadingItem());
            adapter = new MultiTypeAdapter(getContext(), items);
            recyclerView.setAdapter(adapter);
        } else {
            inviteAdapter.setItems(invites);
        }
        // The near-end listener is attached only while another page can be loaded, so a failed or
        // finished list stops asking for more on scroll.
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
        binding.fragmentPetInviteListCustomRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
    }

    private void setupSwipeRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = binding.fragmentPetInviteListSwipeRefreshLayout;
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.ink_black);
        swipeRefreshLayout.setProgressViewOffset(false,
                DisplayUtil.dp2px(getActivity(), -48),
                DisplayUtil.dp2px(getActivity(), 12));
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void stopRefreshing() {
        if (binding == null) {
            return;
        }
        binding.fragmentPetInviteListSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The current cursor decides which page is fetched, so callers must reset it to "" before they
     * want the first page again.
     */
    private void requestInviteList() {
        startTask(new PetInviteListTask(this, cursor));
    }

    private void requestInviteStatus(PetInviteStatusTask.PetInviteStatusType type, String inviteId) {
        startTask(new PetInviteStatusTask(this, type, inviteId));
    }

    private void showEmptyView() {
        showCustomMessageWithoutDrawable(null, R.drawable.live_empty_view_pet,
                R.string.ipartapp_string00000157, -1, -1, null);
    }

    @Override
    protected void onRetry() {
        // Resets paging so the next request starts from the first page. The list itself is
        // replaced when the first-page success callback arrives.
        hasMore = true;
        cursor = "";
        showLoading();
        requestInviteList();
    }

    @Override
    public void onAcceptInvite(int position) {
        if (isRapidAction()) {
            return;
        }
        // The position comes from the adapter and may be stale after a removal, so it is
        // bounds-checked before use. The same applies to the cancel and reject handlers.
        if (position < 0 || position >= invites.size()) {
            return;
        }
        PetInviteListDataEntity item = invites.get(position);
        showProgressDialog("", getString(R.string.ipartapp_string00004060));
        requestInviteStatus(PetInviteStatusTask.PetInviteStatusType.ACCEPT, item.getInviteId());
    }

    @Override
    public void onNearEndChanged(CustomRecyclerView recyclerView, boolean nearEnd) {
        if (hasMore && nearEnd) {
            // The listener is detached before requesting, so repeated near-end events cannot start
            // duplicate page loads. refreshList attaches it again once the page arrives.
            recyclerView.setCustomRecyclerViewScrollListener(null);
            requestInviteList();
        }
    }

    @Override
    public void onCancelInvite(int position) {
        if (isRapidAction()) {
            return;
        }
        if (position < 0 || position >= invites.size()) {
            return;
        }
        PetInviteListDataEntity item = invites.get(position);
        showProgressDialog("", getString(R.string.ipartapp_string00004060));
        requestInviteStatus(PetInviteStatusTask.PetInviteStatusType.CANCEL, item.getInviteId());
    }

    @Override
    public void onRejectInvite(int position) {
        if (isRapidAction()) {
            return;
        }
        if (position < 0 || position >= invites.size()) {
            return;
        }
        PetInviteListDataEntity item = invites.get(position);
        showProgressDialog("", getString(R.string.ipartapp_string00004060));
        requestInviteStatus(PetInviteStatusTask.PetInviteStatusType.REJECT, item.getInviteId());
    }

    /**
     * Drops the view reference and lets running tasks end with the fragment. The null checks in
     * refreshList, stopRefreshing and scrollToTop depend on this.
     */
    public void releaseBinding() {
        binding = null;
        setRetainTasksOnDestroy(false);
    }

    public void scrollToTop() {
        if (binding != null) {
            binding.fragmentPetInviteListCustomRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void retry() {
        // Clearing the flag first makes refreshList show the spinning footer instead of the retry
        // row while the request is running.
        loadFailed = false;
        refreshList();
        requestInviteList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflation and the first load happen
        // only once per fragment instance.
        if (getRootView() == null) {
            binding = PetInviteListFragmentBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setContainerId(R.id.fragmentPetInviteList_customRecyclerView);
            setRetainTasksOnDestroy(true);
            setupViews();
            showLoading();
            requestInviteList();
        }
        return getRootView();
    }

    /**
     * An empty page that still carries a cursor is followed straight away, so several empty pages
     * in a row are skipped without user action.
     */
    @Override
    public void onPetInviteListTaskEmpty(String cursor) {
        this.cursor = cursor;
        this.hasMore = !StringUtils.isEmpty(cursor);
        if (hasMore) {
            requestInviteList();
        } else {
            stopRefreshing();
            showContainer();
            refreshList();
        }
        // Because this check runs even while the next page is being requested, the empty view can
        // appear while loading continues.
        if (invites.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onPetInviteListTaskFailed(int errorCode, String errorMessage, boolean firstPage) {
        stopRefreshing();
        hideLoading();
        if (firstPage) {
            showMessage(errorMessage);
            showToast(errorCode, errorMessage);
        } else {
            // A failed later page ends paging, so the list does not keep retrying. A network error
            // instead sets loadFailed and offers retry.
            hasMore = false;
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
            refreshList();
        }
    }

    @Override
    public void onPetInviteListTaskFirstPageSuccess(List<PetInviteListDataEntity> invites, String cursor) {
        this.invites.clear();
        this.invites.addAll(invites);
        this.cursor = cursor;
        hasMore = !StringUtils.isEmpty(cursor);
        loadFailed = false;
        stopRefreshing();
        showContainer();
        refreshList();
    }

    @Override
    public void onPetInviteListTaskNetworkError(ErrorType errorType, boolean firstPage) {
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
    public void onPetInviteListTaskNextPageSuccess(List<PetInviteListDataEntity> invites, String cursor) {
        this.invites.addAll(invites);
        this.cursor = cursor;
        hasMore = !StringUtils.isEmpty(cursor);
        loadFailed = false;
        stopRefreshing();
        showContainer();
        refreshList();
    }

    @Override
    public void onPetInviteStatusTaskFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        showToast(errorCode, errorMessage);
    }

    @Override
    public void onPetInviteStatusTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showNetworkError(errorType, true);
    }

    @Override
    public void onPetInviteStatusTaskSuccess(PetInviteStatusTask.PetInviteStatusType type, String inviteId) {
        dismissProgressDialog();
        // Removing inside the for-each is allowed only because the loop breaks right after.
        // Continuing to iterate would throw ConcurrentModificationException.
        for (final PetInviteListDataEntity entity : invites) {
            if (!StringUtils.equalsIgnoreCaseSafe(entity.getInviteId(), inviteId)) {
                continue;
            }
            // A cancelled invite stays listed with its new status; others are removed.
            if (type == PetInviteStatusTask.PetInviteStatusType.CANCEL) {
                entity.setStatus(-2);
            } else {
                invites.remove(entity);
            }
            refreshList();
            break;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the items before requesting makes the refreshed list show no stale entries,
        // even if the new first page fails.
        hasMore = true;
        cursor = "";
        invites.clear();
        refreshList();
        showLoading();
        requestInviteList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible reloads from the first page. The near-end listener is detached until
            // refreshList attaches it again once that page arrives.
            if (binding != null) {
                hasMore = true;
                cursor = "";
                binding.fragmentPetInviteListCustomRecyclerView.setCustomRecyclerViewScrollListener(null);
                binding.fragmentPetInviteListSwipeRefreshLayout.setRefreshing(true);
                requestInviteList();
            }
        }
    }
}

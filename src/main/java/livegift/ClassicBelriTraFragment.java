package livegift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveBelriTraClassicStyleTask;
import com.privofen.android.webservice.task.live.entity.LiveBelriTraItemEntity;

import app.base.MessageFragment;
import app.binding.FragmentLiveBelriTraClassicStyleBinding;
import app.belritra.BelriTraAdapter;
import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;
import app.navigation.ActivityNavigator;

import adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassicBelriTraFragment
        extends MessageFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        CustomRecyclerView.CustomRecyclerViewScrollListener,
        RetryItem.RetryCallback,
        LiveBelriTraClassicStyleTask.LiveBelriTraClassicStyleTaskListener,
        BelriTraAdapter.GiftClickListener {

    private FragmentLiveBelriTraClassicStyleBinding binding;

    private final List items = new ArrayList<LiveBelriTraItemEntity>();
    private MultiTypeAdapter concatAdapter;
    private BelriTraAdapter itemAdapter;
    private RetryItem errorAdapter;
    private LoadingItem loadMoreAdapter;
    private String memberId;

    private String cursor;
    private boolean hasMore;
    private boolean loadFailed;

    /**
     * Builds the item, retry and loading-footer adapters on first call; later calls only swap the
     * list. Pagination listener and footer are enabled only while more pages exist and the last
     * load did not fail.
     */
    private void updateList() {
        CustomRecyclerView recyclerView = binding.recyclerView;

        if (concatAdapter == null) {
            List adapters = new ArrayList<>();
            adapters.add(itemAdapter = new BelriTraAdapter(this, items));
            adapters.add(errorAdapter = new RetryItem(this));
            adapters.add(loadMoreAdapter = new LoadingItem());

            concatAdapter = new MultiTypeAdapter(getContext(), adapters);
            recyclerView.setAdapter(concatAdapter);
        } else {
            itemAdapter.setGiftList(items);
        }

        // Detaching the listener stops further page requests until a successful load or retry
        // re-enables it.
        recyclerView.setCustomRecyclerViewScrollListener(hasMore && !loadFailed ? this : null);
        loadMoreAdapter.setLoading(hasMore && !loadFailed);
        errorAdapter.setRetryVisible(loadFailed);
        concatAdapter.notifyDataSetChanged();
    }

    private void setupViews() {
        setupRefreshLayout();
        setupLayoutManager();
    }

    private void setupLayoutManager() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    private void setupRefreshLayout() {
        SwipeRefreshLayout layout = binding.swipeRefreshLayout;

        layout.setProgressBackgroundColorSchemeResource(R.color.white);
        layout.setColorSchemeResources(R.color.pig_pink);
        layout.setProgressViewOffset(false, DisplayUtil.dpToPx(getContext(), -48), DisplayUtil.dpToPx(getContext(), 16));
        layout.setRefreshing(false);
        layout.setOnRefreshListener(this);
    }

    private void stopRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        memberId = args.getString("STRING_MEMBER_ID");
    }

    private void requestData() {
        startTask(new LiveBelriTraClassicStyleTask(this, memberId, cursor));
    }

    private void showEmptyView() {
        showCustomMessageWithoutDrawable(null, 2131232841,
                R.string.ipartapp_string00000157, -1, -1, null);
    }

    @Override
    protected void onRetry() {
        // An empty cursor requests the first page again.
        hasMore = true;
        cursor = "";
        showLoading();
        requestData();
    }

    @Override
    public void onGiftClicked(int position) {
        if (isRapidAction()) {
            return;
        }
        // Position is checked against the current list because a click can arrive after the list
        // changed.
        if (position >= 0 && position < items.size()) {
            LiveBelriTraItemEntity bookItemEntity = (LiveBelriTraItemEntity) items.get(position);
            ActivityNavigator.openLiveBelriTraDetail(getContext(), bookItemEntity);
        }
    }

    @Override
    public void onNearEndChanged(CustomRecyclerView view, boolean nearEnd) {
        if (hasMore && nearEnd) {
            // The listener is removed before requesting so repeated near-end callbacks during one
            // load do not start duplicate requests.
            view.setCustomRecyclerViewScrollListener(null);
            requestData();
        }
    }

    @Override
    public void retry() {
        // Clearing the flag first lets updateList hide the retry row and show the loading footer
        // before the request goes out.
        loadFailed = false;
        updateList();
        requestData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLiveBelriTraClassicStyleBinding.inflate(getLayoutInflater());
        setRootView(binding.getRoot());
        setContainerId(R.id.fragmentLiveBelriTraClassicStyle_customRecyclerView);

        readArguments();
        setupViews();

        showLoading();
        requestData();
        return getRootView();
    }

    @Override
    public void onLiveBelriTraClassicStyleTaskEmpty(String cursor) {
        // An empty cursor on the request means this was the first page, so the old items go.
        if (StringUtils.isEmpty(this.cursor)) {
            items.clear();
        }
        this.cursor = cursor;
        hasMore = !StringUtils.isEmpty(cursor);
        if (hasMore) {
            requestData();
        } else {
            stopRefreshing();
            showContainer();
            updateList();
        }
        // Shown even while the next page is still being fetched, whenever nothing has been loaded
        // yet.
        if (items.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onLiveBelriTraClassicStyleTaskFailed(int errorCode, String message, boolean firstPage) {
        stopRefreshing();
        hideLoading();
        // First-page errors replace the whole view; later-page errors keep loaded items and stop
        // paging.
        if (firstPage) {
            showMessage(message);
            showToast(errorCode, message);
        } else {
            // Paging stops entirely after a server failure, unlike a network error which offers
            // retry.
            hasMore = false;
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            updateList();
        }
    }

    @Override
    public void onLiveBelriTraClassicStyleTaskFirstPageSuccess(List list, String cursor) {
        // The first page replaces all items, covering both initial load and pull-to-refresh.
        items.clear();
        items.addAll(list);
        this.cursor = cursor;
        hasMore = !StringUtils.isEmpty(cursor);
        loadFailed = false;
        stopRefreshing();
        showContainer();
        updateList();
    }

    @Override
    public void onLiveBelriTraClassicStyleTaskNetworkError(ErrorType errorType, boolean firstPage) {
        stopRefreshing();
        hideLoading();
        if (firstPage) {
            showNetworkError(errorType, false);
        } else {
            // Keeps loaded items and shows a retry row instead of the loading footer.
            loadFailed = true;
            updateList();
        }
    }

    @Override
    public void onLiveBelriTraClassicStyleTaskNextPageSuccess(List list, String cursor) {
        // Next pages are appended; duplicates across pages are not filtered.
        items.addAll(list);
        this.cursor = cursor;
        hasMore = !StringUtils.isEmpty(cursor);
        loadFailed = false;
        stopRefreshing();
        showContainer();
        updateList();
    }

    @Override
    public void onRefresh() {
        // Refresh starts over from the first page with an empty cursor.
        hasMore = true;
        cursor = "";
        showLoading();
        requestData();
    }
}

package livegift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveBelriTraLimitedTimeTask;
import com.privofen.android.webservice.task.live.entity.LiveBelriTraItemEntity;
import com.privofen.android.webservice.task.live.entity.LiveBelriTraLimitedTimeDataEntity;

import app.base.MessageFragment;
import app.binding.FragmentLiveBelriTraLimitedTimeBinding;
import app.belritra.LimitedTimeAdapter;
import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;
import app.navigation.ActivityNavigator;

import adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class LimitedTimeBelriTraFragment
        extends MessageFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        CustomRecyclerView.CustomRecyclerViewScrollListener,
        RetryItem.RetryCallback,
        LiveBelriTraLimitedTimeTask.LiveBelriTraLimitedTimeTaskListener,
        LimitedTimeAdapter.LimitedTimeListener {

    private FragmentLiveBelriTraLimitedTimeBinding binding;

    private final List items = new ArrayList<LiveBelriTraLimitedTimeDataEntity>();
    private MultiTypeAdapter concatAdapter;
    private LimitedTimeAdapter itemAdapter;
    private RetryItem errorAdapter;
    private LoadingItem loadMoreAdapter;
    private String memberId;

    private String cursor;
    private boolean hasMore;
    private boolean loadFailed;

    /**
     * Builds the item, retry and loading-footer adapters on first call; later calls only swap the
     * list. Paging is enabled only while more pages exist and the last load did not fail.
     */
    private void updateList() {
        CustomRecyclerView recyclerView = binding.recyclerView;

        if (concatAdapter == null) {
            List adapters = new ArrayList<>();
            adapters.add(itemAdapter = new LimitedTimeAdapter(this, items));
            adapters.add(errorAdapter = new RetryItem(this));
            adapters.add(loadMoreAdapter = new LoadingItem());

            concatAdapter = new MultiTypeAdapter(getContext(), adapters);
            recyclerView.setAdapter(concatAdapter);
        } else {
            itemAdapter.setDataList(items);
        }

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
        binding.recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
    }

    private void setupRefreshLayout() {
        SwipeRefreshLayout layout = binding.swipeRefreshLayout;

        layout.setProgressBackgroundColorSchemeResource(R.color.white);
        layout.setColorSchemeResources(R.color.pig_pink);
        layout.setProgressViewOffset(false, DisplayUtil.dpToPx(getActivity(), -48), DisplayUtil.dpToPx(getActivity(), 16));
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
        startTask(new LiveBelriTraLimitedTimeTask(this, memberId, cursor));
    }

    private void showEmptyView() {
        showCustomMessageWithoutDrawable(null, 2131232841,
                R.string.ipartapp_string00000157, -1, -1, null);
    }

    @Override
    protected void onRetry() {
        hasMore = true;
        cursor = "";
        showLoading();
        requestData();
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
    public void onSubGiftClicked(int position, int giftPosition) {
        if (isRapidAction()) {
            return;
        }
        // Both the group position and the gift index are bounds-checked because the list or group
        // contents can change between render and click.
        if (position >= 0 && position < items.size()) {
            LiveBelriTraLimitedTimeDataEntity dataEntity = (LiveBelriTraLimitedTimeDataEntity) items.get(position);
            if (dataEntity == null ||
                    dataEntity.getLiveBelriTraItemEntityList() == null ||
                    giftPosition >= dataEntity.getLiveBelriTraItemEntityList().size()) {
                return;
            }

            LiveBelriTraItemEntity bookItemEntity = dataEntity.getLiveBelriTraItemEntityList().get(giftPosition);
            // Timestamps compare in seconds; the gift is marked ended once now passes the group's
            // end time.
            bookItemEntity.setActivityEnd(System.currentTimeMillis() / 1000 > dataEntity.getEndTs());
            ActivityNavigator.openLiveBelriTraDetail(getContext(), bookItemEntity);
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
        binding = FragmentLiveBelriTraLimitedTimeBinding.inflate(getLayoutInflater());
        setRootView(binding.getRoot());
        setContainerId(R.id.fragmentLiveBelriTraLimitedTime_customRecyclerView);

        readArguments();
        setupViews();

        showLoading();
        requestData();
        return getRootView();
    }

    @Override
    public void onLiveBelriTraLimitedTimeTaskEmpty(String cursor) {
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
        if (items.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onLiveBelriTraLimitedTimeTaskFailed(int errorCode, String message, boolean firstPage) {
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
    public void onLiveBelriTraLimitedTimeTaskFirstPageSuccess(List dataList, String cursor) {
        items.clear();
        items.addAll(dataList);

        //初始化展开状态
        boolean isEnd;
        // Groups still running start expanded and ended ones start collapsed; an end time equal to
        // now counts as ended. Only the first page is initialised this way.
        for (LiveBelriTraLimitedTimeDataEntity dataItem : (List<LiveBelriTraLimitedTimeDataEntity>) items) {
            isEnd = dataItem.getEndTs() <= System.currentTimeMillis() / 1000;
            dataItem.setSelected(!isEnd);
        }

        this.cursor = cursor;
        hasMore = !StringUtils.isEmpty(cursor);
        loadFailed = false;
        stopRefreshing();
        showContainer();
        updateList();
    }

    @Override
    public void onLiveBelriTraLimitedTimeTaskNetworkError(ErrorType errorType, boolean firstPage) {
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
    public void onLiveBelriTraLimitedTimeTaskNextPageSuccess(List dataList, String cursor) {
        // Next-page groups are appended without setting their expanded state.
        items.addAll(dataList);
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

    @Override
    public void onTitleClicked(int itemPosition) {
        if (isRapidAction()) {
            return;
        }
        if (itemPosition >= 0 && itemPosition < items.size()) {
            LiveBelriTraLimitedTimeDataEntity dataEntity = (LiveBelriTraLimitedTimeDataEntity) items.get(itemPosition);
            // Toggles expansion and redraws only that row; the position is assumed to be the same
            // in the combined adapter because items come first.
            dataEntity.setSelected(!dataEntity.isSelected());
            concatAdapter.notifyItemChanged(itemPosition);
        }
    }
}

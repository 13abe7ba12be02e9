/*
 * Shows recommended live rooms in a two-column grid with a banner block, loaded one page at a time
 * through a cursor. A request starts when the view is first created, on pull-to-refresh, on a
 * refresh-all broadcast, on the base class retry, on the footer retry item, and when the user
 * scrolls near the end. Each request sends the current cursor, and an empty cursor asks for the
 * first page. The task callbacks update items, cursor, hasMore and loadFailed, then call
 * updateList. updateList rebuilds or refreshes the adapter and decides whether the scroll listener
 * and the loading footer stay active.
 */
package app.livehome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.IntentUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveHomeListTask;
import com.privofen.android.webservice.task.live.entity.LiveHomeDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveHomeListBannerEntity;
import com.privofen.android.webservice.task.live.entity.LiveHomeListResponseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import adapter.MultiTypeAdapter;
import app.base.MessageFragment;
import app.binding.FragmentLiveRecommendBinding;
import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;
import app.live.adapter.BannerAdapter;
import app.live.adapter.LiveHomeListener;
import app.navigation.ActivityNavigator;

/**
 * The fragment itself is handed as the listener to the list task, the refresh layout, the retry
 * item, the recycler view, the adapters and the broadcast helper, so every event comes back into
 * one of the methods below.
 */
public class LiveRecommendFragment extends MessageFragment implements
        LiveHomeListTask.LiveHomeListTaskListener,
        SwipeRefreshLayout.OnRefreshListener,
        RetryItem.RetryCallback,
        CustomRecyclerView.CustomRecyclerViewScrollListener,
        LiveHomeListener,
        BroadcastReceiverHelper.RefreshAllDataListener {

    // =====================================================================================
    // Binding
    // =====================================================================================
    private FragmentLiveRecommendBinding binding;
    // =====================================================================================
    // Cursor
    // =====================================================================================
    private boolean hasMore;
    /**
     * Set when a later page fails with a network error but no full error page is shown. While set,
     * the loading footer is hidden, the retry item is shown and the scroll listener is detached,
     * until retry() or a successful page clears it.
     */
    private boolean loadFailed;
    /**
     * An empty or null cursor means the next request fetches the first page. Each response stores
     * the cursor it returns, and every refresh path resets it to "".
     */
    private String cursor;
    // =====================================================================================
    // Array
    // =====================================================================================
    private final List items = new ArrayList();
    /**
     * Replaced only by a first-page success. It is read by the span lookup, and by BannerAdapter
     * when the adapter is recreated.
     */
    private List banners;
    // =====================================================================================
    // Adapter
    // =====================================================================================
    private BannerAdapter bannerAdapter;
    /**
     * This RetryItem shows the retry row while loadFailed is set.
     */
    private RetryItem progressAdapter;
    private LoadingItem footerAdapter;
    private MultiTypeAdapter adapter;

    // =====================================================================================
    // Default Methods
    // =====================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflation, listener registration and
        // the first request happen once per fragment instance. Later calls return the same root.
        if (getRootView() == null) {
            binding = FragmentLiveRecommendBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setContainerId(R.id.fragmentLiveRecommend_swipeRefreshLayout);
            // Paired with the unregister call in onDestroy.
            BroadcastReceiverHelper.registerListener(this);
            setupViews();
            // showLoading comes before the request, so the loading state shows until a task
            // callback replaces it.
            showLoading();
            requestList();
        }
        return getRootView();
    }

    @Override
    public void onDestroy() {
        // Any code path that can run after this point must check binding for null, as
        // onRefreshAllData does.
        binding = null;
        BroadcastReceiverHelper.unregisterListener(this);
        super.onDestroy();
    }

    // =====================================================================================
    // Listener Implementations
    // =====================================================================================

    @Override
    public void onNearEndChanged(CustomRecyclerView customRecyclerView, boolean isNearEnd) {
        // The listener is removed before the request, so more near-end scroll events cannot start
        // duplicate page requests. updateList attaches it again once a response arrives, if paging
        // can continue.
        if (hasMore && isNearEnd) {
            customRecyclerView.setCustomRecyclerViewScrollListener(null);
            requestList();
        }
    }

    @Override
    public void retry() {
        // loadFailed is cleared first so updateList hides the retry row and shows the loading
        // footer before the same cursor is requested again.
        loadFailed = false;
        updateList();
        requestList();
    }

    @Override
    public void onDataClick(LiveHomeDataEntity entity) {
        // When isRapidAction reports true, a second tap in quick succession does nothing.
        if (isRapidAction())
            return;
        if (entity != null) {
            LiveRoomInputDataEntity liveRoomInputDataEntity = new LiveRoomInputDataEntity();
            liveRoomInputDataEntity.setRoomId(entity.getChannelId());
            liveRoomInputDataEntity.setNickname(entity.getNickname());
            liveRoomInputDataEntity.setPhotoUrl(entity.getPhotoUrl());
            liveRoomInputDataEntity.setFromWhere("5");
            ActivityNavigator.openLiveRoom(getActivity(), liveRoomInputDataEntity);
        }
    }

    @Override
    public void onLiveHomeListTaskFailed(int errorCode, String message, boolean isShowNetworkErrorPage) {
        stopRefreshing();
        hideLoading();
        // With a full error page, the message replaces the content. Otherwise paging stops:
        // hasMore is cleared, so the footer and scroll listener go away, and the rooms already
        // loaded stay visible.
        if (isShowNetworkErrorPage) {
            showMessage(message);
            showToast(errorCode, message);
        } else {
            this.hasMore = false;
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            updateList();
        }
    }

    @Override
    public void onLiveHomeListTaskEmpty(String cursor) {
        // This is worked out before the cursor is overwritten, because this.cursor still holds the
        // cursor that was used for the request.
        boolean isFirstPage = StringUtils.isEmpty(this.cursor);
        this.cursor = cursor;
        this.hasMore = !StringUtils.isEmpty(cursor);
        // A page with no rooms but a next cursor is skipped at once. For example, a request with
        // cursor "" returns empty with cursor "abc", so the next request is sent with "abc".
        if (hasMore) {
            requestList();
        } else if (!isFirstPage && !items.isEmpty()) {
            // An empty later page ends paging and keeps the rooms already listed.
            updateList();
            stopRefreshing();
        } else {
            // An empty first page, or an empty result with nothing listed, clears the list and
            // shows the empty view.
            items.clear();
            updateList();
            stopRefreshing();
            showEmptyView();
        }
    }

    @Override
    public void onLiveHomeListTaskFirstPageSuccess(LiveHomeListResponseEntity entity, String cursor) {
        banners = entity.getLiveHomeListBannerEntityList();
        // Setting the adapter to null makes updateList build a new BannerAdapter with the new
        // banners; setItems alone would keep the old ones.
        adapter = null;
        items.clear();
        // The first page replaces the item list instead of appending to it.
        items.addAll(entity.getData());
        this.cursor = cursor;
        this.hasMore = !StringUtils.isEmpty(cursor);
        this.loadFailed = false;
        stopRefreshing();
        showContainer();
        updateList();
    }

    @Override
    public void onLiveHomeListTaskNetworkError(ErrorType errorType, boolean isShowNetworkErrorPage) {
        stopRefreshing();
        hideLoading();
        // Only the failure path without a full error page marks the list as failed and shows the
        // retry row.
        if (isShowNetworkErrorPage) {
            showNetworkError(errorType, false);
        } else {
            this.loadFailed = true;
            updateList();
        }
    }

    @Override
    public void onLiveHomeListTaskNextPageSuccess(List list, String cursor) {
        // Rooms from a later page are appended after the existing ones, and the cursor moves
        // forward.
        this.items.addAll(list);
        this.cursor = cursor;
        this.hasMore = !StringUtils.isEmpty(cursor);
        this.loadFailed = false;
        stopRefreshing();
        showContainer();
        updateList();
    }

    @Override
    public void onRefresh() {
        // The paging state is reset so this request fetches the first page, whose callback then
        // replaces items and banners.
        hasMore = true;
        cursor = "";
        showLoading();
        requestList();
    }

    @Override
    public void onBannerClick(LiveHomeListBannerEntity entity) {
        if (isRapidAction())
            return;
        if (null == entity)
            return;
        // "1": open the destination as a URL; "2": open an in-app page described by the destination JSON
        switch (entity.getBannerType()) {
            case "1":
                if (entity.getDestination() instanceof String) {
                    ActivityNavigator.openUrl(getContext(), entity.getDestination().toString());
                }
                break;
            case "2":
                try {
                    String jsonStr = new Gson().toJson(entity.getDestination());
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    IntentUtils.startFromJson(getContext(), jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                //do nothing
        }
    }

    @Override
    public void onRefreshAllData() {
        this.hasMore = true;
        this.cursor = "";
        // The refresh spinner is shown instead of the loading view. The null check covers a
        // broadcast that arrives after onDestroy has cleared binding.
        if (binding != null) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        requestList();
    }

    @Override
    protected void onRetry() {
        // The base class retry path restarts from the first page, the same way as onRefresh.
        hasMore = true;
        cursor = "";
        showLoading();
        requestList();
    }

    // =====================================================================================
    // Setup
    // =====================================================================================
    //初始化 View
    private void setupViews() {
        // 設置 SwipeRefreshLayout
        setupSwipeRefresh();
        // 設置 RecyclerView
        setupRecyclerView();
    }

    // 設置 RecyclerView
    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a non-empty banner list, the cell at position 4 spans both columns; every
                // other cell takes one of the two columns.
                if (position == 4 && getBanners() != null && !getBanners().isEmpty()) {
                    return 2;
                }
                return 1;
            }
        });
        binding.customRecyclerView.setLayoutManager(layoutManager);
    }

    private void setupSwipeRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.pig_pink);
        // The spinner starts 48dp above the top edge and settles 24dp below it.
        swipeRefreshLayout.setProgressViewOffset(
                false,
                DisplayUtil.dpToPx(getActivity(), -48),
                DisplayUtil.dpToPx(getActivity(), 24)
        );
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void stopRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void updateList() {
        CustomRecyclerView customRecyclerView = binding.customRecyclerView; //取得RecycleView
        // An empty list hides the recycler, so the empty view or the base class message can show.
        customRecyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);//如果清單是空的就不秀
        // The adapter is built with three sections, in this order: banners and rooms, the retry
        // row, and the loading footer.
        if (adapter == null) {
            List<Object> list = new ArrayList<>();
            bannerAdapter = new BannerAdapter(this, banners, items);
            list.add(bannerAdapter);
            progressAdapter = new RetryItem(this);
            list.add(progressAdapter);
            footerAdapter = new LoadingItem();
            list.add(footerAdapter);
            adapter = new MultiTypeAdapter(getContext(), list);
            customRecyclerView.setAdapter(adapter);
        } else {
            // On later updates only the new item list is handed to the existing BannerAdapter.
            bannerAdapter.setItems(items);
        }
        // The scroll listener is attached only while more pages exist and the last load did not
        // fail; the footer follows the same rule.
        customRecyclerView.setCustomRecyclerViewScrollListener(hasMore && !loadFailed ? this : null);
        footerAdapter.setLoading(hasMore && !loadFailed);
        progressAdapter.setRetryVisible(loadFailed);
        // Everything is redrawn, because items may have been replaced, appended or cleared.
        adapter.notifyDataSetChanged();
    }


    private void requestList() {
        // Every request uses the RECOMMEND list type and the cursor as it stands at call time.
        startTask(new LiveHomeListTask(this, LiveHomeListTask.LiveHomeListType.RECOMMEND, cursor));
    }

    private void showEmptyView() {
        showCustomMessageWithoutDrawable(null, 2131232841, R.string.ipartapp_string00003411, -1, -1, null);
    }

    /**
     * Read by the span lookup each time a span size is asked for.
     */
    private List getBanners() {
        return banners;
    }
}

/*
 * Shows the gift backpack of a pet room as rows of three items, filtered to all items, type 0 or
 * type 1. Each onResume starts PetBackpackListTask; on success the raw list is stored, groupRows
 * rebuilds the rows under the current filter, and refreshList feeds them to a single row adapter.
 * Taps toggle a selected flag on the item entities, and a send bar slides in while something
 * sendable is selected. Sending, or the per-item shortcut, stores items with
 * PetManager.setRoomList and calls PetRoomActivity.onBackpackItemsSelected, which opens the send
 * page over this one.
 */
package com.privofen.android.activity.live.pet.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.pet.adapter.PetGiftBackpackListAdapter;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.PetManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.task.live.pet.PetBackpackListTask;
import com.privofen.android.webservice.task.live.pet.entity.PetBackpackDataEntity;

import java.util.ArrayList;
import java.util.List;

import adapter.MultiTypeAdapter;
import app.base.MessageFragment;
import app.binding.PetGiftBackpackBinding;
import v4.android.WebViewActivity;

/**
 * Backpack tab of the pet room: lists items three per row, filters by kind, and hands selected
 * items to PetRoomActivity through PetManager.
 */
public class PetGiftBackpackFragment extends MessageFragment implements
        View.OnClickListener,
        PetBackpackListTask.PetBackpackListTaskListener, PetGiftBackpackListAdapter.OnGiftBackpackListener {

    // 底部栏动画时长（毫秒）
    private static final int ANIM_DURATION = 200;

    /**
     * Null after releaseBinding; it is set again only when the root view is first inflated.
     */
    private PetGiftBackpackBinding binding;
    /**
     * 0 for all items, 1 for type 0 items, 2 for type 1 items; set by switchFilter or
     * restoreFilter.
     */
    private int filterType;
    /**
     * Whether the member argument is the signed-in member; fixed at first view creation.
     */
    private boolean isSelfMember;
    /**
     * Holds the target state of the latest bar animation; clearSelection reports it, and
     * onItemClick uses it to avoid re-running the same animation.
     */
    private boolean isSendBarShown;
    /**
     * The last list from the task, null until the first successful load; groupRows only reads it.
     */
    private List backpackList;
    /**
     * Each element is a List of up to three PetBackpackDataEntity; row indices from the adapter
     * callbacks index into this list.
     */
    private final List groupedRows = new ArrayList<>();
    /**
     * Both adapters are created once, on the first refreshList.
     */
    private PetGiftBackpackListAdapter itemAdapter;
    private MultiTypeAdapter wrapperAdapter;

    /**
     * Rebuilds groupedRows from backpackList under the current filterType. If backpackList is
     * still null (no load yet) the old rows are kept untouched. Example: 7 matching items give
     * rows of 3, 3 and 1. Any filterType other than 0, 1 or 2 matches nothing, giving an empty
     * list.
     */
    private void groupRows() {
        if (backpackList == null) return;
        groupedRows.clear();
        List<PetBackpackDataEntity> rowItems = new ArrayList<>();
        for (int i = 0; i < backpackList.size(); i++) {
            PetBackpackDataEntity item = (PetBackpackDataEntity) backpackList.get(i);
            boolean shouldAdd = false;
            switch (filterType) {
                case 0: // 全部
                    shouldAdd = true;
                    break;
                case 1: // 服饰 (type=0)
                    if (item.getType() == 0) shouldAdd = true;
                    break;
                case 2: // 家具 (type=1)
                    if (item.getType() == 1) shouldAdd = true;
                    break;
            }
            if (shouldAdd) {
                rowItems.add(item);
                // 3个一组
                if (rowItems.size() == 3) {
                    groupedRows.add(rowItems);
                    rowItems = new ArrayList<>();
                }
            }
        }
        // 剩余不足3个的也作为一组
        if (!rowItems.isEmpty()) {
            groupedRows.add(rowItems);
        }
    }

    private void initViews() {
        // The height is fixed before the list is attached.
        setupHeight();
        // 标题根据是否本人调整文案
        updateEmptyHint();
        // 全部 Tab
        updateAllTab();
        // 服饰 Tab
        updateApparelTab();
        // 家具 Tab
        updateFurnitureTab();
        setupRecycler();
        // 扭蛋机按钮
        bindGashaponButton();
        // 赠送按钮
        updateSendButton();
    }

    // 主区域高度：屏幕宽度的 4/5 再加 224dp
    private void setupHeight() {
        // Integer division happens before the multiply, so a 1080px width gives 216 * 4 = 864, and
        // widths not divisible by 5 lose up to 4px.
        int seatHeight = DisplayUtil.getScreenWidth(getContext()) / 5 * 4;
        int extraHeight = DisplayUtil.dpToPx(getContext(), 224);
        // Set while the view is still being created, so the first layout pass uses it.
        binding.mainView.getLayoutParams().height = seatHeight + extraHeight;
    }

    private void setupRecycler() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        binding.customRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged on a row redraws in place without a change
        // fade.
        binding.customRecyclerView.setItemAnimator(null);
    }

    private void bindGashaponButton() {
        // Tapping the empty text opens the gashapon page (see onClick).
        binding.emptyTextView.setOnClickListener(this);
    }

    // 本人与他人显示不同的标题
    private void updateEmptyHint() {
        binding.titleTextView.setText(isSelfMember ? R.string.ipartapp_string00004657 : R.string.ipartapp_string00004598);
    }

    private void updateAllTab() {
        binding.allTextView.setOnClickListener(this);
        // Exactly one of the three tabs is selected for filter 0, 1 or 2; any other value selects
        // none.
        binding.allTextView.setSelected( filterType == 0);
    }

    private void updateApparelTab() {
        binding.apparelTextView.setOnClickListener(this);
        binding.apparelTextView.setSelected( filterType == 1);
    }

    private void updateFurnitureTab() {
        binding.furnitureTextView.setOnClickListener(this);
        binding.furnitureTextView.setSelected( filterType == 2);
    }

    // 赠送按钮的图标和文案根据是否本人区分
    private void updateSendButton() {
        binding.sendGiftTextView.setOnClickListener(this);
        // Drawable ids are raw resource integers, so they must match the generated R values of
        // this build.
        binding.sendGiftTextView.setCompoundDrawablesWithIntrinsicBounds(0, isSelfMember ? 2131231014 : 2131231009, 0, 0);
        // For another member's backpack, the same string as the title is used.
        binding.sendGiftTextView.setText(isSelfMember ? R.string.ipartapp_string00004659 : R.string.ipartapp_string00004598);
    }

    /**
     * Order matters: clearSelection walks the old groupedRows, so it must run before groupRows
     * replaces them, or the earlier selection flags would stay set on items in the new rows.
     */
    private void switchFilter(int type) {
        filterType = type;
        // 先更新 Tab 选中状态
        updateAllTab();
        updateApparelTab();
        updateFurnitureTab();
        // 切换分类前重置所有已选道具
        clearSelection();
        // 按新分类重新分组并刷新列表
        groupRows();
        refreshList();
    }

    private void refreshList() {
        if (binding == null) return;
        CustomRecyclerView listView = binding.customRecyclerView;
        // An empty result hides the list and shows the empty layout instead; the scroll reset
        // keeps a new filter from opening mid-list.
        listView.setVisibility(groupedRows.isEmpty() ? View.GONE : View.VISIBLE);
        listView.scrollToPosition(0);
        setLoadingVisible(groupedRows.isEmpty());
        // The adapters are built once; later refreshes pass the same groupedRows list, which
        // groupRows clears and refills in place.
        if (wrapperAdapter == null) {
            List list = new ArrayList();
            // The adapter gets isSelfMember and this fragment as its listener, which receives
            // onItemClick and onItemAddClick with row and column indices.
            itemAdapter = new PetGiftBackpackListAdapter(this, isSelfMember, groupedRows);
            list.add(itemAdapter);
            wrapperAdapter = new MultiTypeAdapter(getContext(), list);
            listView.setAdapter(wrapperAdapter);
        } else {
            // 复用 itemAdapter，只更新数据列表
            itemAdapter.setItems(groupedRows);
        }
        // A full refresh in both branches, since the rows may have been regrouped.
        wrapperAdapter.notifyDataSetChanged();
    }

    // 单个道具的快捷操作：清除多选后只把该道具交给 PetRoomActivity
    @Override
    public void onItemAddClick(int row, int col) {
        // Indices are bounds-checked against the current rows before use.
        if (row < 0 || row >= groupedRows.size()) return;
        List rowItems = (List) groupedRows.get(row);
        if (col < 0 || col >= rowItems.size()) return;
        PetBackpackDataEntity clicked = (PetBackpackDataEntity) rowItems.get(col);
        // Any multi-selection is cleared, and the bar closed, before the single item is handed on.
        clearSelection();
        PetRoomActivity activity = (PetRoomActivity) getActivity();
        if (activity == null || activity.isFinishing()) return;
        List singleItem = new ArrayList();
        // A copy carrying only id, icon, remaining days and type is handed on, not the listed
        // entity itself.
        PetBackpackDataEntity one = new PetBackpackDataEntity();
        one.setId(clicked.getId());
        one.setIconUrl(clicked.getIconUrl());
        one.setLastDay(clicked.getLastDay());
        one.setType(clicked.getType());
        singleItem.add(one);
        // PetManager holds the list that the send page reads after onBackpackItemsSelected
        // switches to it.
        PetManager.getInstance().setRoomList(singleItem);
        activity.onBackpackItemsSelected();
    }

    // 道具被点击，切换选中状态
    @Override
    public void onItemClick(int rowIndex, int posInRow) {
        if (rowIndex < 0 || rowIndex >= groupedRows.size()) return;
        List row = (List) groupedRows.get(rowIndex);
        if (posInRow < 0 || posInRow >= row.size()) return;
        PetBackpackDataEntity item = (PetBackpackDataEntity) row.get(posInRow);
        // 切换该道具的选中状态
        boolean newSelected = !item.isSelected();
        item.setIsSelected(newSelected);
        if (wrapperAdapter != null) {
            // Only the tapped row redraws.
            wrapperAdapter.notifyItemChanged(rowIndex);
        }

        // 遍历所有选中的道具，判断是否需要隐藏发送按钮
        boolean hasSelected = false;
        // A single selected item with lockSendType 1 hides the send button and closes the bar,
        // even if other selected items could be sent.
        boolean showSendGift = true; // 默认显示发送按钮
        // Example: selecting an item with lockSendType 0 slides the bar in. Adding one with
        // lockSendType 1 hides the button and the bar. Deselecting that one brings the button back
        // and, with a selection still held, slides the bar in again.
        for (int i = 0; i < groupedRows.size(); i++) {
            for (PetBackpackDataEntity check : (List<PetBackpackDataEntity>) groupedRows.get(i)) {
                if (check.isSelected()) {
                    hasSelected = true;
                    // 只要有一个选中的道具禁止赠送，就隐藏发送按钮
                    if (check.getLockSendType() == 1) {
                        showSendGift = false;
                    }
                }
            }
        }
        // 控制发送按钮的显示
        binding.sendGiftTextView.setVisibility(showSendGift ? View.VISIBLE : View.GONE);
        if (binding.sendGiftTextView.getVisibility() == View.GONE) {
            // 如果按钮被隐藏，直接关闭底部操作栏
            showSendBar(false);
        } else {
            // 按钮显示时才根据选择状态控制操作栏的显示或隐藏
            if (hasSelected && !isSendBarShown) showSendBar(true);
            else if (!hasSelected && isSendBarShown) showSendBar(false);
        }
    }

    // 取消所有已选道具的状态，返回 true 表示确实执行了取消
    public boolean clearSelection() {
        // Selected flags are always reset; true is returned only when the bar was shown.
        boolean wasShown = isSendBarShown;
        for (int i = 0; i < groupedRows.size(); i++) {
            List row = (List) groupedRows.get(i);
            for (PetBackpackDataEntity item : (List<PetBackpackDataEntity>) row) {
                item.setIsSelected(false);
            }
        }
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
        if (wasShown) showSendBar(false);
        return wasShown;
    }

    // 底部栏滑入/滑出动画：显示时从 94dp 处滑回原位，隐藏时从原位滑出自身高度
    private void showSendBar(boolean show) {
        // The flag is set before the animation starts, so callers see the new state at once.
        // Hiding uses the measured height, which is 0 before the first layout, so a hide then
        // leaves the bar in place.
        isSendBarShown = show;
        View actionBarView = binding.bottomActionLinearLayout;
        // Example: on show the bar starts 94dp below its place and decelerates to 0 over 200 ms;
        // on hide it moves from 0 down by its own measured height.
        float height = DisplayUtil.dpToPx(getContext(), 94);
        float fromY = show ? height : 0f;
        float toY = show ? 0f : actionBarView.getMeasuredHeight();
        actionBarView.setTranslationY(fromY);
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(actionBarView, "translationY", new float[]{fromY, toY});
        transAnim.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(ANIM_DURATION);
        animSet.playTogether(transAnim);
        animSet.start();
    }

    // 列表为空时显示空状态布局
    private void setLoadingVisible(boolean visible) {
        binding.emptyLinearLayout.setVisibility( visible ? View.VISIBLE : View.GONE);
    }

    // 拉取礼物背包列表
    private void loadBackpack() {
        // Runs on every onResume, so returning to the fragment reloads the list and regroups under
        // the current filter.
        startTask(new PetBackpackListTask(this, PetBackpackListTask.BackpackType.GIFT_BACKPACK, ""));
    }

    // 点击发送按钮，收集已选道具
    private void sendGifts() {
        // Unlike onItemAddClick, the selected entities themselves are passed on, with their
        // selection flags still set.
        List selectedItems = new ArrayList();
        // Items are collected in row order, which follows the filtered order of backpackList.
        for (int i = 0; i < groupedRows.size(); i++) {
            for (PetBackpackDataEntity item : (List<PetBackpackDataEntity>) groupedRows.get(i)) {
                if (item.isSelected()) selectedItems.add(item);
            }
        }
        // 存入 PetManager，再交给 PetRoomActivity 处理
        PetManager.getInstance().setRoomList(selectedItems);
        // The bar closes while the selection flags stay set on the entities.
        showSendBar(false);
        PetRoomActivity activity = (PetRoomActivity) getActivity();
        // Without a live activity, the items stay stored in PetManager but no page opens.
        if (activity != null && !activity.isFinishing()) activity.onBackpackItemsSelected();
    }

    private void openGashapon() {
        // The anchor and channel pair is added only when both preferences are non-empty; the
        // trailing "?" or "&" lets the fixed version fields follow directly.
        String url = WebServiceHostCenter.getIShowIPairHost("/PetRoom/gashapon/index.php") + "?";
        if (!StringUtils.isEmpty(LivePreferences.getInstance().getAnchorUno())
                && !StringUtils.isEmpty(LivePreferences.getInstance().getRoomId())) {
            url += "anchor_uno=" + LivePreferences.getInstance().getAnchorUno() + "&channel_id=" + LivePreferences.getInstance().getRoomId() + "&";
        }
        url += "version=7.5.9&vn=1359&client=Android";
        
        // Opened as a bottom sheet over the hosting activity.
        WebViewActivity.startBottomSheet(getActivity(), url);
    }

    /**
     * Drops the view binding; refreshList checks binding for null, but most other view methods do
     * not.
     */
    public void releaseBinding() {
        // PetRoomActivity calls this when it closes this page.
        binding = null;
        // Reverses the true set in onCreateView.
        setRetainTasksOnDestroy(false);
    }

    /**
     * Only updates the tab states; the rows are not regrouped until the next load.
     */
    public void restoreFilter(int filter) {
        filterType = filter;
        updateAllTab();
        updateApparelTab();
        updateFurnitureTab();
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id; the three tabs map to filters 0, 1 and 2 through switchFilter.
        int id = view.getId();
        switch (id) {
            case R.id.fragmentPetGiftBackpack_emptyTextView:
                openGashapon();
                break;
            case R.id.fragmentPetGiftBackpack_sendGiftTextView:
                sendGifts();
                break;
            case R.id.fragmentPetGiftBackpack_allTextView:
                switchFilter(0);
                break;
            case R.id.fragmentPetGiftBackpack_apparelTextView:
                switchFilter(1);
                break;
            case R.id.fragmentPetGiftBackpack_furnitureTextView:
                switchFilter(2);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // The root view is inflated once and reused, so initViews and readMemberArgs run only on
        // first creation.
        if (getRootView() == null) {
            binding = PetGiftBackpackBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            // Tasks are kept across destruction until releaseBinding turns this off.
            setRetainTasksOnDestroy(true);
            // Arguments are read before initViews because the title and send button depend on
            // isSelfMember.
            readMemberArgs();
            initViews();
        }
        return getRootView();
    }

    @Override
    public void onPetBackpackListTaskFailed(int code, String msg) {
        // A failed load leaves the previous list and rows as they were.
        showToast(code, msg);
    }

    @Override
    public void onPetBackpackListTaskNetworkError(ErrorType errorType) {
        showNetworkError(errorType, true);
    }

    @Override
    public void onPetBackpackListTaskSuccess(List items) {
        // The new list replaces the old one and rows are rebuilt under the current filter, so a
        // filter set by restoreFilter takes effect here.
        backpackList = items;
        groupRows();
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBackpack();
    }

    private void readMemberArgs() {
        // Without arguments, isSelfMember stays false.
        if (getArguments() == null) return;
        String arg = getArguments().getString("STRING_MEMBER_ID");
        // isSelfMember is true when the argument matches the signed-in member id ignoring case.
        isSelfMember = StringUtils.equalsIgnoreCaseSafe(arg, UserSession.getInstance().getMemberId());
    }
}

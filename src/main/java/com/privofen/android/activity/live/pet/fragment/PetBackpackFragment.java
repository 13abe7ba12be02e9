package com.privofen.android.activity.live.pet.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.pet.adapter.PetBackpackListAdapter;
import com.privofen.android.activity.live.pet.entity.PetPayPropsItemEntity;
import com.privofen.android.manager.PetManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.pet.PetBackpackListTask;
import com.privofen.android.webservice.task.live.pet.entity.PetBackpackDataEntity;

import java.util.ArrayList;
import java.util.List;

import app.base.MessageFragment;
import app.binding.PetBackpackBinding;
import adapter.MultiTypeAdapter;

/**
 * Backpack view for a pet room. Items are filtered by type and chunked into rows of three.
 * Selecting items opens a pay panel, and the chosen items are handed to the GIFT_PAY page through
 * PetManager.
 */
public class PetBackpackFragment extends MessageFragment implements View.OnClickListener, PetBackpackListTask.PetBackpackListTaskListener, PetBackpackListAdapter.PetBackpackListListener {

    // 資料
    private final List groupedItems = new ArrayList();
    private List backpackItems;
    // UI
    private PetBackpackBinding binding;
    private PetBackpackListAdapter itemAdapter;
    private MultiTypeAdapter contentAdapter;
    // 變數
    private boolean panelShown;
    /**
     * 0 is all, 1 is apparel (type 0), and 2 is furniture (type 1).
     */
    private int filterType;
    private boolean isOwner;
    private String petId;

    /**
     * This can run after unbind through the task callback, so a null binding is a no-op. The list
     * is scrolled back to the top on every refresh.
     */
    private void refreshBackpack() {
        if (this.binding == null) {
            return;
        }
        CustomRecyclerView recyclerView = this.binding.recyclerView;
        int visibility = this.groupedItems.isEmpty() ? View.GONE : View.VISIBLE;
        recyclerView.setVisibility(visibility);
        recyclerView.scrollToPosition(0);
        this.setEmptyVisible(this.groupedItems.isEmpty());
        if (this.contentAdapter == null) {
            List types = new ArrayList();
            this.itemAdapter = new PetBackpackListAdapter(this, this.groupedItems);
            types.add(this.itemAdapter);
            this.contentAdapter = new MultiTypeAdapter(this.getContext(), types);
            recyclerView.setAdapter(this.contentAdapter);
        } else {
            this.itemAdapter.updateItems(this.groupedItems);
        }
        this.contentAdapter.notifyDataSetChanged();
    }

    private void initAllTab() {
        binding.allTextView.setOnClickListener(this);
        binding.allTextView.setSelected(this.filterType == 0);
    }

    private void initApparelTab() {
        binding.apparelTextView.setOnClickListener(this);
        binding.apparelTextView.setSelected(this.filterType == 1);
    }

    private void initPayButton() {
        binding.payTextView.setOnClickListener(this);
    }

    private void initViews() {
        this.adjustPanelHeight();
        this.initAllTab();
        this.initApparelTab();
        this.initFurnitureTab();
        this.initRecyclerView();
        this.initEmptyButton();
        this.initPayButton();
    }

    private void initEmptyButton() {
        binding.emptyTextView.setOnClickListener(this);
    }

    private void initFurnitureTab() {
        binding.furnitureTextView.setOnClickListener(this);
        binding.furnitureTextView.setSelected(this.filterType == 2);
    }

    /**
     * Panel height is 224dp plus four fifths of the screen width. For example, a 1080px width
     * gives 864px plus 224dp. The integer division comes first, so the width is rounded down to a
     * multiple of 5 before multiplying.
     */
    private void adjustPanelHeight() {
        int screenWidth = DisplayUtil.getScreenWidth(this.getContext());
        int petPanelHeight = screenWidth / 5 * 4;
        int defaultHeight = DisplayUtil.dpToPx(this.getContext(), 224);
        int totalHeight = defaultHeight + petPanelHeight;
        binding.mainLayout.getLayoutParams().height = totalHeight;
    }

    private void initRecyclerView() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The item animator is turned off so that notifyItemChanged on selection toggles does not
        // crossfade rows.
        binding.recyclerView.setItemAnimator(null);
    }

    /**
     * Rows are chunked from the filtered items in list order. For example, 7 matching items give
     * rows of 3, 3 and 1. A null source list leaves the current rows as they are.
     */
    private void regroupItems() {
        if (this.backpackItems == null) {
            return;
        }
        this.groupedItems.clear();
        List items = new ArrayList();
        for (int i = 0; i < this.backpackItems.size(); ++i) {
            PetBackpackDataEntity entity = (PetBackpackDataEntity) this.backpackItems.get(i);
            switch (this.filterType) {
                case 0:
                    items.add(entity);
                    if (items.size() == 3) {
                        this.groupedItems.add(items);
                        items = new ArrayList();
                    }
                    break;
                case 1: // 服飾
                    if (entity.getType() == 0) {
                        items.add(entity);
                        if (items.size() == 3) {
                            this.groupedItems.add(items);
                            items = new ArrayList();
                        }
                    }
                    break;
                case 2: // 傢俱
                    if (entity.getType() == 1) {
                        items.add(entity);
                        if (items.size() == 3) {
                            this.groupedItems.add(items);
                            items = new ArrayList();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // A trailing partial row is kept.
        if (!items.isEmpty()) {
            this.groupedItems.add(items);
        }
    }

    private void readArguments() {
        if (this.getArguments() == null) {
            return;
        }
        String memberId = this.getArguments().getString("STRING_MEMBER_ID");
        this.petId = this.getArguments().getString("STRING_PET_ID");
        // 是否為自己
        this.isOwner = StringUtils.equalsIgnoreCaseSafe(memberId, UserSession.getInstance().getMemberId());
    }

    private void openEmptyPage() {
        PetRoomActivity activity = ((PetRoomActivity) this.getActivity());
        if (activity != null && !activity.isFinishing()) {
            activity.showPage(0);
        }
    }

    /**
     * Only the selected items across all rows are collected, in display order. The list can be
     * empty if nothing is selected.
     */
    private void submitPayment() {
        List payProps = new ArrayList();
        for (List items : (List<List>) this.groupedItems) {
            for (PetBackpackDataEntity entity : (List<PetBackpackDataEntity>) items) {
                if (!entity.isSelected()) {
                    continue;
                }
                PetPayPropsItemEntity payEntity = new PetPayPropsItemEntity();
                payEntity.setId( entity.getId());
                payEntity.setIconUrl(entity.getIconUrl());
                payEntity.setMyBackpack(true);
                payProps.add(payEntity);
            }
        }
        PetManager.getInstance().setPets(payProps);
        this.showPayPanel(false);
        PetRoomActivity activity = ((PetRoomActivity) this.getActivity());
        if (activity != null && !activity.isFinishing()) {
            activity.switchPage(PetRoomActivity.PetPageType.BACKPACK, PetRoomActivity.PetPageType.GIFT_PAY);
        }
    }

    private void switchFilter(int type) {
        this.filterType = type;
        this.initAllTab();
        this.initApparelTab();
        this.initFurnitureTab();
        // Selections are cleared before regrouping. The entities survive the regroup, so a stale
        // selected flag would reappear under the new filter.
        this.clearSelection();
        this.regroupItems();
        this.refreshBackpack();
    }

    private void loadBackpack() {
        String petId = "";
        if (this.isOwner) {
            petId = this.petId;
        }
        this.startTask(new PetBackpackListTask(this, PetBackpackListTask.BackpackType.BACKPACK, petId));
    }

    /**
     * Showing slides the panel up from 94dp below to 0. Hiding slides it from 0 down by its
     * measured height. Each call animates over 200ms, and panelShown records the target state
     * straight away.
     */
    private void showPayPanel(boolean show) {
        this.panelShown = show;
        View bottomActionView = binding.bottomActionLayout;
        float start = DisplayUtil.dpToPx(this.getContext(), 94);
        float end = 0;
        start = show ? start : 0;
        end = show ? end : bottomActionView.getMeasuredHeight();
        bottomActionView.setTranslationY(start);
        Animator yAnim = ObjectAnimator.ofFloat(bottomActionView, "translationY", start, end);
        yAnim.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(200);
        animSet.playTogether(yAnim);
        animSet.start();
    }

    private void setEmptyVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.emptyLayout.setVisibility(visibility);
    }

    /**
     * The tapped item toggles. Then a scan over every row works out whether anything is selected
     * and whether any selected item has lockPayType 1. Such an item hides the pay button and
     * forces the panel closed.
     */
    @Override
    public void onBackpackItemClick(int listPosition, int itemPosition) {
        if (listPosition < 0 || listPosition >= this.groupedItems.size()) {
            return;
        }
        List group = (List) this.groupedItems.get(listPosition);
        if (itemPosition < 0 || itemPosition >= group.size()) {
            return;
        }
        boolean selected = false; // 其中是否有任一已選取
        boolean canShowPayButton = true; // 其中是否全都有可兌換/使用己有
        PetBackpackDataEntity item = (PetBackpackDataEntity) group.get(itemPosition);
        item.setIsSelected(!item.isSelected());
        if (this.contentAdapter != null) {
            this.contentAdapter.notifyItemChanged(listPosition);
        }
        for (int i = 0; i < this.groupedItems.size(); ++i) {
            for (PetBackpackDataEntity entity : (List<PetBackpackDataEntity>) this.groupedItems.get(i)) {
                if (!entity.isSelected()) {
                    continue;
                }
                if (entity.getLockPayType() == 1) {
                    canShowPayButton = false;
                }
                selected = true;
            }
        }

        binding.payTextView.setVisibility(canShowPayButton ? View.VISIBLE : View.GONE);

        // The pay button's visibility is read back right after it was set. A hidden button always
        // closes the panel, even if items are selected.
        if (this.binding.payTextView.getVisibility() == View.GONE) {
            this.showPayPanel(false);
        } else if (selected && !this.panelShown) {
            this.showPayPanel(true);
        } else if (!selected && this.panelShown) {
            this.showPayPanel(false);
        }
    }

    /**
     * Sending a single item skips the multi-select flow. Any selection is cleared, then only this
     * item is passed on.
     */
    @Override
    public void onBackpackItemSend(int listPosition, int itemPosition) {
        if (listPosition < 0 || listPosition >= this.groupedItems.size()) {
            return;
        }
        List group = (List) this.groupedItems.get(listPosition);
        if (itemPosition < 0 || itemPosition >= group.size()) {
            return;
        }
        PetBackpackDataEntity item = (PetBackpackDataEntity) group.get(itemPosition);
        this.clearSelection();
        PetRoomActivity activity = ((PetRoomActivity) this.getActivity());
        if (activity != null && !activity.isFinishing()) {
            List payProps = new ArrayList();
            PetPayPropsItemEntity payEntity = new PetPayPropsItemEntity();
            payEntity.setId(item.getId());
            payEntity.setIconUrl(item.getIconUrl());
            payEntity.setMyBackpack(true);
            payProps.add(payEntity);
            PetManager.getInstance().setPets(payProps);
            activity.switchPage(PetRoomActivity.PetPageType.BACKPACK, PetRoomActivity.PetPageType.GIFT_PAY);
        }
    }

    /**
     * The selected flags are always cleared. A true result tells the caller that the shown panel
     * was dismissed.
     */
    public boolean clearSelection() {
        boolean wasShown = this.panelShown;
        for (List group : (List<List>) this.groupedItems) {
            for (PetBackpackDataEntity item : (List<PetBackpackDataEntity>) group) {
                item.setIsSelected(false);
            }
        }
        if (this.contentAdapter != null) {
            this.contentAdapter.notifyDataSetChanged();
        }
        if (wasShown) {
            this.showPayPanel(false);
        }
        return wasShown;
    }

    public void unbind() {
        this.binding = null;
        this.setRetainTasksOnDestroy(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragmentPetBackpack_payTextView) {
            this.submitPayment();
        } else if (id == R.id.fragmentPetBackpack_furnitureTextView) {
            this.switchFilter(2);
        } else if (id == R.id.fragmentPetBackpack_apparelTextView) {
            this.switchFilter(1);
        } else if (id == R.id.fragmentPetBackpack_allTextView) {
            this.switchFilter(0);
        } else if (id == R.id.fragmentPetBackpack_emptyTextView) {
            this.openEmptyPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.getRootView() == null) {
            this.binding = PetBackpackBinding.inflate(inflater, container, false);
            this.setRootView(this.binding.getRoot());
            this.setRetainTasksOnDestroy(true);
            this.readArguments();
            this.initViews();
        }
        return this.getRootView();
    }

    @Override
    public void onPetBackpackListTaskFailed(int responseCode, String responseMessage) {
        this.showToast(responseCode, responseMessage);
    }

    @Override
    public void onPetBackpackListTaskNetworkError(ErrorType errorType) {
        this.showNetworkError(errorType, true);
    }

    /**
     * The list is kept as the raw source. Filter changes regroup it later without a reload.
     */
    @Override
    public void onPetBackpackListTaskSuccess(List list) {
        this.backpackItems = list;
        this.regroupItems();
        this.refreshBackpack();
    }

    /**
     * The backpack is reloaded on every resume, so changes made on other pages show up when
     * returning.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.loadBackpack();
    }
}

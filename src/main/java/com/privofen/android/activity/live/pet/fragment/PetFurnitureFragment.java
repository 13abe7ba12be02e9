package com.privofen.android.activity.live.pet.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import adapter.MultiTypeAdapter;
import app.base.MessageFragment;
import app.binding.DialogPetExitSaveBinding;
import app.binding.FragmentPetFurnitureBinding;
import app.navigation.BroadcastSender;
import app.transform.CenterCropScaleType;

import com.facebook.drawee.drawable.ScalingUtils;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.pet.adapter.PetFurnitureAdapter;
import com.privofen.android.activity.live.pet.adapter.PetFurnitureListAdapter;
import com.privofen.android.activity.live.pet.entity.PetPayPropsItemEntity;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.PetManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.task.live.pet.PetFurnitureListTask;
import com.privofen.android.webservice.task.live.pet.PetSaveFurnitureTask;
import com.privofen.android.webservice.task.live.pet.entity.PetFurnitureDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomResponseEntity;

import java.util.ArrayList;
import java.util.List;

import v4.android.WebViewActivity;

public class PetFurnitureFragment extends MessageFragment implements View.OnClickListener, PetFurnitureListTask.PetFurnitureListTaskListener, PetFurnitureListAdapter.OnFurnitureListListener, PetFurnitureAdapter.OnFurnitureChangeListener, PetSaveFurnitureTask.PetSaveFurnitureTaskListener {
    private FragmentPetFurnitureBinding binding;
    private final List pageItems = new ArrayList();
    private final List selectedItems = new ArrayList();
    private String memberId;
    private MultiTypeAdapter listAdapter;
    private List furnitureList;
    private String petId;
    private int tabIndex;
    private boolean isOwner;
    private boolean hasChanges;
    private boolean isBarVisible;
    private PetFurnitureListAdapter groupAdapter;
    private PetFurnitureDataEntity wallpaperEntity;
    private PetFurnitureDataEntity floorEntity;
    private PetFurnitureAdapter selectionAdapter;
    private String petName = "";

    private void refreshGrid() {
        if (binding == null) {
            return;
        }

        CustomRecyclerView recyclerView = binding.customRecyclerView;
        recyclerView.setVisibility(pageItems.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerView.scrollToPosition(0);
        setEmptyVisible(pageItems.isEmpty());
        // Visitors get 94dp of bottom padding; owners get none.
        recyclerView.setPadding(0, DisplayUtil.dpToPx(getContext(), 24), 0, isOwner ? 0 : DisplayUtil.dpToPx(getContext(), 94));

        // The adapters are built only once. Later calls just swap the rows in and notify.
        if (listAdapter == null) {
            List items = new ArrayList();
            items.add(groupAdapter = new PetFurnitureListAdapter(this, isOwner, pageItems));
            listAdapter = new MultiTypeAdapter(getContext(), items);
            recyclerView.setAdapter(listAdapter);
        } else {
            groupAdapter.setItems(pageItems);
        }

        listAdapter.notifyDataSetChanged();
    }

    private void bindAllTab() {
        binding.allTextView.setOnClickListener(this);
        binding.allTextView.setSelected(tabIndex == 0);
    }

    private void bindBackgroundTab() {
        binding.backgroundTextView.setOnClickListener(this);
        binding.backgroundTextView.setSelected(tabIndex == 1);
    }

    private void bindCloseButton() {
        binding.payTextView.setOnClickListener(this);
    }

    private void setupViews() {
        adjustHeaderHeight();
        updateTitle();
        setupPayButton();
        refreshPreviewArea();
        refreshSelectionAdapter();
        updateTabVisibility();
        setupRecyclerLayout();
        updateSaveButtons();
        bindCloseButton();
    }

    private void updateSaveButtons() {
        binding.emptyDescriptionTextView.setText(isOwner ? R.string.ipartapp_string00004631 : R.string.ipartapp_string00004629);
        binding.emptyTextView.setOnClickListener(this);
        binding.emptyTextView.setText(isOwner ? R.string.ipartapp_string00004632 : R.string.ipartapp_string00004627);
    }

    private void refreshFloorPreview() {
        FrescoImageView imageView = binding.floorFrescoImageView;
        imageView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        if (floorEntity != null) {
            imageView.setUriString(floorEntity.getFurniturePhotoUrl()).loadImage();
        } else {
            imageView.setSourceResourceId(R.drawable.floor_default).loadImage();
        }
    }

    private void refreshPreviewArea() {
        if (binding == null) {
            return;
        }

        if (isOwner) {
            binding.furniturePreviewLinearLayout.setVisibility(View.VISIBLE);
            // The preview area is square-ish at four fifths of the screen width. For example, a
            // 1080px-wide screen gives (1080/5)*4 = 864px. The integer division is done before the
            // multiply.
            binding.furniturePreviewLinearLayout.getLayoutParams().height = (DisplayUtil.getScreenWidth(getContext()) / 5) * 4;
            refreshWallpaperPreview();
            refreshFloorPreview();
        } else {
            binding.furniturePreviewLinearLayout.setVisibility(View.GONE);
        }
    }

    private void bindFurnitureTab() {
        binding.furnitureTextView.setOnClickListener(this);
        binding.furnitureTextView.setSelected(tabIndex == 2);
    }

    private void refreshSelectionAdapter() {
        // Refresh the selection adapter and update visibility based on ownership
        if (binding == null) {
            return;
        }

        if (isOwner) {
            binding.furnitureFrameLayout.setVisibility(View.VISIBLE);
            binding.furnitureFrameLayout.getLayoutParams().height = (DisplayUtil.getScreenWidth(getContext()) / 5) * 4;
        } else {
            binding.furnitureFrameLayout.setVisibility(View.GONE);
        }

        if (selectionAdapter == null) {
            selectionAdapter = new PetFurnitureAdapter(getContext(), this, isOwner, binding.furnitureFrameLayout);
        }

        selectionAdapter.clearEntities();
        selectionAdapter.addEntities(false, selectedItems);
    }

    private void adjustHeaderHeight() {
        if (!isOwner) {
            // Visitors have no preview area, so the main view is sized to the furniture frame
            // height plus 224dp instead.
            int furnitureFrameHeight = (DisplayUtil.getScreenWidth(getContext()) / 5) * 4;
            binding.mainView.getLayoutParams().height = furnitureFrameHeight + DisplayUtil.dpToPx(getContext(), 224);
        }
    }

    private void setupRecyclerLayout() {
        binding.customRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        binding.customRecyclerView.setItemAnimator(null);
    }

    private void setupPayButton() {
        binding.saveTextView.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        binding.saveTextView.setOnClickListener(this);
    }

    private void bindSuitTab() {
        binding.suitTextView.setOnClickListener(this);
        binding.suitTextView.setSelected(tabIndex == 3);
    }

    private void updateTabVisibility() {
        if (isOwner) {
            binding.tabLinearLayout.setVisibility(View.VISIBLE);
            bindAllTab();
            bindBackgroundTab();
            bindFurnitureTab();
            bindSuitTab();
        } else {
            binding.tabLinearLayout.setVisibility(View.GONE);
        }
    }

    private void updateTitle() {
        binding.titleTextView.setText(isOwner ? getString(R.string.ipartapp_string00004578) : petName + getString(R.string.ipartapp_string00004573));
    }

    private void refreshWallpaperPreview() {
        FrescoImageView imageView = binding.wallpaperFrescoImageView;
        imageView.setActualImageScaleType(new CenterCropScaleType());

        if (wallpaperEntity != null) {
            imageView.setUriString(wallpaperEntity.getFurniturePhotoUrl()).loadImage();
        } else {
            imageView.setSourceResourceId(R.drawable.wallpaper_default).loadImage();
        }
    }

    private void regroupItems() {
        if (furnitureList == null) {
            return;
        }

        pageItems.clear();
        List group = new ArrayList();

        // Type codes as used here: -1 is a suit, 0 floor, 1 wallpaper, 2 and up ordinary
        // furniture. Tab 0 shows everything except suits, tab 1 floors and wallpapers, tab 2
        // furniture, tab 3 only suits; any other index matches nothing.
        for (PetFurnitureDataEntity entity : (List<PetFurnitureDataEntity>) furnitureList) {
            boolean isMatch;
            switch (tabIndex) {
                case 0:
                    isMatch = entity.getType() != -1;
                    break;
                case 1:
                    isMatch = entity.getType() == 0 || entity.getType() == 1;
                    break;
                case 2:
                    isMatch = entity.getType() >= 2;
                    break;
                case 3:
                    isMatch = entity.getType() == -1;
                    break;
                default:
                    isMatch = false;
                    break;
            }

            if (isMatch) {
                group.add(entity);

                // Items are packed into rows of three for the grid. For example, seven matches
                // give rows of 3, 3 and 1. A full row is copied before the shared buffer is
                // cleared, because the buffer is reused for the next row.
                if (group.size() == 3) {
                    pageItems.add(new ArrayList(group));
                    group.clear();
                }
            }
        }

        // A short last row holds the buffer itself, which is safe here because the buffer is not
        // touched again. With no matches, pageItems stays empty and refreshGrid shows the empty
        // view.
        if (!group.isEmpty()) {
            pageItems.add(group);
        }
    }

    private void loadSelectedFurniture() {
        floorEntity = null;
        wallpaperEntity = null;
        selectedItems.clear();

        PetRoomResponseEntity response = PetManager.getInstance().getPetRoomResponse();
        // Reads the room state that was last fetched by PetManager. Type 0 sets the floor and type
        // 1 the wallpaper, and a later one of either type wins. Every other type, suits included,
        // goes into selectedItems. All three are cleared first, so when there is no data the room
        // shows as empty.
        if (response == null || response.getPetRoomDataEntity() == null || response.getPetRoomDataEntity().getPetFurnitureDataEntityList() == null) {
            return;
        }

        List<PetFurnitureDataEntity> entities = response.getPetRoomDataEntity().getPetFurnitureDataEntityList();
        for (PetFurnitureDataEntity entity : entities) {
            switch (entity.getType()) {
                case 0:
                    floorEntity = entity;
                    break;
                case 1:
                    wallpaperEntity = entity;
                    break;
                default:
                    selectedItems.add(entity);
                    break;
            }
        }
    }

    private void readArguments() {
        // The selected furniture is loaded before the arguments are read. isOwner is set only when
        // arguments exist; without them it stays false and the visitor layout is used.
        loadSelectedFurniture();

        if (getArguments() == null) {
            return;
        }

        memberId = getArguments().getString("STRING_MEMBER_ID");
        petId = getArguments().getString("STRING_PET_ID");
        petName = getArguments().getString("STRING_PET_NAME");
        // Ownership means the argument member id equals the logged-in member id, compared without
        // regard to case.
        isOwner = StringUtils.equalsIgnoreCaseSafe(memberId, UserSession.getInstance().getMemberId());
    }

    private void onSaveConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        saveFurniture();
    }

    private void onCancelConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        // hasChanges is cleared before going back so that leaving does not bring up this dialog
        // again.
        hasChanges = false;
        PetRoomActivity activity = (PetRoomActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void openGashapon() {
        // Owners open the gashapon page in a web view
        if (isOwner) {
            String url = WebServiceHostCenter.getIShowIPairHost("/PetRoom/gashapon/index.php") + "?";
            if (!StringUtils.isEmpty(LivePreferences.getInstance().getAnchorUno()) && !StringUtils.isEmpty(LivePreferences.getInstance().getRoomId())) {
                // The anchor and channel parameters are added only when both preference values are
                // non-empty.
                url += "anchor_uno=" + LivePreferences.getInstance().getAnchorUno() + "&channel_id=" + LivePreferences.getInstance().getRoomId() + "&";
            }
            url += "version=7.5.9&vn=1359&client=Android";
            WebViewActivity.startBottomSheet(getActivity(), url);
        } else {
            PetRoomActivity activity = (PetRoomActivity) getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.showTab(2);
            }
        }
    }

    private void submitPurchase() {
        List props = new ArrayList();
        // Requires furnitureList to be loaded. Every selected item across all tabs becomes one
        // purchase entry.
        for (PetFurnitureDataEntity entity : (List<PetFurnitureDataEntity>) furnitureList) {
            if (entity.isSelected()) {
                PetPayPropsItemEntity item = new PetPayPropsItemEntity();
                item.setPetId(petId);
                item.setId(entity.getFurnitureId());
                item.setIconUrl(entity.getIconUrl());
                props.add(item);
            }
        }
        PetManager.getInstance().setPets(props);
        clearSelection();
        PetRoomActivity activity = (PetRoomActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.switchPage(PetRoomActivity.PetPageType.FURNITURE, PetRoomActivity.PetPageType.GIFT_PAY);
        }
    }

    private void saveFurniture() {
        showProgressDialog("", getString(R.string.ipartapp_string00004060));
        saveSelection();
    }

    private void selectTab(int index) {
        tabIndex = index;
        updateTabVisibility();
        // Switching tabs drops any multi-selection and hides the pay bar before the grid is
        // rebuilt.
        clearSelection();
        regroupItems();
        refreshGrid();
    }

    private void loadFurnitureList() {
        startTask(new PetFurnitureListTask(this, memberId, petId));
    }

    private void saveSelection() {
        // Persist the currently selected layout payload to the backend
        List selections = new ArrayList();

        if (selectionAdapter != null) {
            selections.addAll(selectionAdapter.getEntities());
            // Inserting at index 0 in this order puts the wallpaper first and the floor second,
            // followed by the placed furniture. If selectionAdapter is null, an empty list is
            // sent.
            if (floorEntity != null) {
                selections.add(0, floorEntity);
            }

            if (wallpaperEntity != null) {
                selections.add(0, wallpaperEntity);
            }
        }

        startTask(new PetSaveFurnitureTask(this, petId, new Gson().toJson(selections)));
    }

    private void animateBottomBar(boolean visible) {
        isBarVisible = visible;
        View view = binding.bottomActionLinearLayout;
        // Showing the bar slides it up from 94dp below its place to 0. Hiding it slides it down by
        // its measured height. The new visibility is recorded first, so a repeated request in the
        // same direction can be filtered by the callers.
        float startY = visible ? DisplayUtil.dpToPx(getContext(), 94) : 0;
        float endY = visible ? 0 : view.getMeasuredHeight();
        view.setTranslationY(startY);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", startY, endY);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet visibilitySet = new AnimatorSet();
        visibilitySet.setDuration(200);
        visibilitySet.playTogether(animator);
        visibilitySet.start();
    }

    private void setEmptyVisible(boolean visible) {
        binding.emptyLinearLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFurnitureChanged(boolean isUnsave, String furnitureId) {
        hasChanges = true;
        binding.saveTextView.setSelected(true);

        // The matching item is turned off when it was removed and turned on otherwise, following
        // the same timestamp rule used in onItemEditClick. After that, the state of every suit is
        // recalculated.
        for (PetFurnitureDataEntity parent : (List<PetFurnitureDataEntity>) furnitureList) {
            if (StringUtils.equalsIgnoreCaseSafe(furnitureId, parent.getFurnitureId())) {
                if (isUnsave) {
                    parent.setStatus(0);
                    parent.setIsPreviewEnable(false);
                } else if (parent.getLastTimeStamp() != 0) {
                    parent.setStatus(1);
                } else {
                    parent.setIsPreviewEnable(true);
                }
            }

            // A suit counts as fully applied only when every one of its ids is in use. Each id is
            // matched against the placed furniture, the floor and the wallpaper, and the count is
            // lowered once per match. The suit only turns on when the count reaches exactly zero.
            // An id that matches more than once pushes the count below zero, and the suit is then
            // treated as not applied.
            if (parent.getType() == -1) {
                int cnt = parent.getSuitIdList().size();

                for (String id : parent.getSuitIdList()) {
                    for (PetFurnitureDataEntity adapterEntity : (List<PetFurnitureDataEntity>) selectionAdapter.getEntities()) {
                        if (StringUtils.equalsIgnoreCaseSafe(adapterEntity.getFurnitureId(), id)) {
                            cnt--;
                        }
                    }

                    if (floorEntity != null && StringUtils.equalsIgnoreCaseSafe(floorEntity.getFurnitureId(), id)) {
                        cnt--;
                    }

                    if (wallpaperEntity != null && StringUtils.equalsIgnoreCaseSafe(wallpaperEntity.getFurnitureId(), id)) {
                        cnt--;
                    }
                }

                if (cnt == 0) {
                    if (parent.getLastTimeStamp() != 0) {
                        parent.setStatus(1);
                    } else {
                        parent.setIsPreviewEnable(true);
                    }
                } else {
                    parent.setStatus(0);
                    parent.setIsPreviewEnable(false);
                }
            }
        }

        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= pageItems.size()) {
            return;
        }

        List group = (List) pageItems.get(groupPosition);
        if (childPosition < 0 || childPosition >= group.size()) {
            return;
        }

        PetFurnitureDataEntity entity = (PetFurnitureDataEntity) group.get(childPosition);
        // Toggles the item's selection. The pay bar is then shown or hidden depending on whether
        // anything in the whole list is selected, not only in the current tab.
        entity.setIsSelected(!entity.isSelected());

        if (listAdapter != null) {
            listAdapter.notifyItemChanged(groupPosition);
        }

        boolean hasSelection = false;
        for (PetFurnitureDataEntity current : (List<PetFurnitureDataEntity>) furnitureList) {
            if (current.isSelected()) {
                hasSelection = true;
                break;
            }
        }

        if (hasSelection && !isBarVisible) {
            animateBottomBar(true);
        } else if (!hasSelection && isBarVisible) {
            animateBottomBar(false);
        }
    }

    @Override
    public void onItemEditClick(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= pageItems.size()) {
            return;
        }

        List group = (List) pageItems.get(groupPosition);
        if (childPosition < 0 || childPosition >= group.size()) {
            return;
        }

        boolean needsRefresh = true;
        PetFurnitureDataEntity entity = (PetFurnitureDataEntity) group.get(childPosition);
        switch (entity.getType()) {
            // Applying a suit first resets the status and preview of every item, then turns on
            // each piece the suit names. A floor or wallpaper piece replaces the current one and
            // is redrawn. Other pieces replace the placed furniture, but only when the suit names
            // at least one of them, so a suit made only of floor and wallpaper keeps the existing
            // furniture.
            case -1:
                for (PetFurnitureDataEntity clearEntity : (List<PetFurnitureDataEntity>) furnitureList) {
                    clearEntity.setStatus(0);
                    clearEntity.setIsPreviewEnable(false);
                }

                List pendingSuitItems = new ArrayList();
                for (String suitId : entity.getSuitIdList()) {
                    for (PetFurnitureDataEntity parent : (List<PetFurnitureDataEntity>) furnitureList) {
                        if (StringUtils.equalsIgnoreCaseSafe(parent.getFurnitureId(), suitId)) {
                            switch (parent.getType()) {
                                case 0:
                                    if (floorEntity != null) {
                                        floorEntity.setStatus(0);
                                        floorEntity.setIsPreviewEnable(false);
                                    }

                                    // Pieces with a nonzero last timestamp are marked with status
                                    // 1. The rest only get preview enabled. This same split is
                                    // used everywhere an item is turned on.
                                    if (parent.getLastTimeStamp() != 0) {
                                        parent.setStatus(1);
                                    } else {
                                        parent.setIsPreviewEnable(true);
                                    }

                                    floorEntity = parent;
                                    refreshFloorPreview();
                                    break;
                                case 1:
                                    if (wallpaperEntity != null) {
                                        wallpaperEntity.setStatus(0);
                                        wallpaperEntity.setIsPreviewEnable(false);
                                    }

                                    if (parent.getLastTimeStamp() != 0) {
                                        parent.setStatus(1);
                                    } else {
                                        parent.setIsPreviewEnable(true);
                                    }

                                    wallpaperEntity = parent;
                                    refreshWallpaperPreview();
                                    break;
                                default:
                                    if (parent.getLastTimeStamp() != 0) {
                                        parent.setStatus(1);
                                    } else {
                                        parent.setIsPreviewEnable(true);
                                    }

                                    pendingSuitItems.add(parent);
                                    break;
                            }
                        }
                    }
                }

                if (!pendingSuitItems.isEmpty()) {
                    selectionAdapter.clearEntities();
                    selectionAdapter.addEntities(true, pendingSuitItems);
                }
                break;
            case 0:
                if (floorEntity != null) {
                    // Clicking the floor that is already in use removes it, and the preview falls
                    // back to the default image. Choosing a different floor first resets every
                    // floor item, so at most one floor stays active. The wallpaper branch below
                    // follows the same rules.
                    if (StringUtils.equalsIgnoreCaseSafe(entity.getFurnitureId(), floorEntity.getFurnitureId())) {
                        floorEntity = null;
                        entity.setStatus(0);
                        entity.setIsPreviewEnable(false);
                    } else {
                        for (PetFurnitureDataEntity clearEntity : (List<PetFurnitureDataEntity>) furnitureList) {
                            if (clearEntity.getType() == 0) {
                                clearEntity.setStatus(0);
                                clearEntity.setIsPreviewEnable(false);
                            }
                        }

                        floorEntity = entity;
                        if (entity.getLastTimeStamp() != 0) {
                            entity.setStatus(1);
                        } else {
                            entity.setIsPreviewEnable(true);
                        }
                    }

                    refreshFloorPreview();
                } else {
                    floorEntity = entity;
                    if (entity.getLastTimeStamp() != 0) {
                        entity.setStatus(1);
                    } else {
                        entity.setIsPreviewEnable(true);
                    }

                    refreshFloorPreview();
                }
                break;
            case 1:
                if (wallpaperEntity != null) {
                    if (StringUtils.equalsIgnoreCaseSafe(entity.getFurnitureId(), wallpaperEntity.getFurnitureId())) {
                        wallpaperEntity = null;
                        entity.setStatus(0);
                        entity.setIsPreviewEnable(false);
                    } else {
                        for (PetFurnitureDataEntity clearEntity : (List<PetFurnitureDataEntity>) furnitureList) {
                            if (clearEntity.getType() == 1) {
                                clearEntity.setStatus(0);
                                clearEntity.setIsPreviewEnable(false);
                            }
                        }

                        wallpaperEntity = entity;
                        if (entity.getLastTimeStamp() != 0) {
                            entity.setStatus(1);
                        } else {
                            entity.setIsPreviewEnable(true);
                        }
                    }

                    refreshWallpaperPreview();
                } else {
                    wallpaperEntity = entity;
                    if (entity.getLastTimeStamp() != 0) {
                        entity.setStatus(1);
                    } else {
                        entity.setIsPreviewEnable(true);
                    }

                    refreshWallpaperPreview();
                }
                break;
            default:
                if (selectionAdapter != null) {
                    // Clicking furniture that is already placed removes it; otherwise it is added.
                    // The needsRefresh flag records whether a removal happened. The loop breaks
                    // right after removing, so the adapter list is not changed while it is still
                    // being iterated.
                    for (PetFurnitureDataEntity adapterEntity : (List<PetFurnitureDataEntity>) selectionAdapter.getEntities()) {
                        if (StringUtils.equalsIgnoreCaseSafe(entity.getFurnitureId(), adapterEntity.getFurnitureId())) {
                            selectionAdapter.removeEntity(adapterEntity);
                            needsRefresh = false;
                            break;
                        }
                    }

                    if (needsRefresh) {
                        selectionAdapter.addEntity(true, entity);
                    }
                }
                break;
        }

        // This repeats the suit check from onFurnitureChanged so that suit markers follow whatever
        // edit was just made. It reads selectionAdapter without a null check, so it relies on
        // refreshSelectionAdapter having run first.
        for (PetFurnitureDataEntity parent : (List<PetFurnitureDataEntity>) furnitureList) {
            if (parent.getType() == -1) {
                int cnt = parent.getSuitIdList().size();

                for (String id : parent.getSuitIdList()) {
                    for (PetFurnitureDataEntity adapterEntity : (List<PetFurnitureDataEntity>) selectionAdapter.getEntities()) {
                        if (StringUtils.equalsIgnoreCaseSafe(adapterEntity.getFurnitureId(), id)) {
                            cnt--;
                        }
                    }

                    if (floorEntity != null && StringUtils.equalsIgnoreCaseSafe(floorEntity.getFurnitureId(), id)) {
                        cnt--;
                    }

                    if (wallpaperEntity != null && StringUtils.equalsIgnoreCaseSafe(wallpaperEntity.getFurnitureId(), id)) {
                        cnt--;
                    }
                }

                if (cnt == 0) {
                    if (parent.getLastTimeStamp() != 0) {
                        parent.setStatus(1);
                    } else {
                        parent.setIsPreviewEnable(true);
                    }
                } else {
                    parent.setStatus(0);
                    parent.setIsPreviewEnable(false);
                }
            }
        }

        hasChanges = true;
        binding.saveTextView.setSelected(true);

        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when the bar was visible and the selection was cleared, so a caller such
     * as back handling can consume the event.
     */
    public boolean clearSelection() {
        if (!isBarVisible) {
            return false;
        }

        for (PetFurnitureDataEntity entity : (List<PetFurnitureDataEntity>) furnitureList) {
            entity.setIsSelected(false);
        }

        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

        animateBottomBar(false);
        return true;
    }

    @Override
    public void onItemAddClick(int groupPosition, int childPosition) {
        // isRapidAction filters repeated taps before a single-item purchase is started.
        if (isRapidAction() || groupPosition < 0 || groupPosition >= pageItems.size()) {
            return;
        }

        List group = (List) pageItems.get(groupPosition);
        if (childPosition < 0 || childPosition >= group.size()) {
            return;
        }

        PetFurnitureDataEntity entity = (PetFurnitureDataEntity) group.get(childPosition);
        List purchase = new ArrayList();
        PetPayPropsItemEntity item = new PetPayPropsItemEntity();
        item.setPetId(petId);
        item.setId(entity.getFurnitureId());
        item.setIconUrl(entity.getIconUrl());
        purchase.add(item);

        PetManager.getInstance().setPets(purchase);
        clearSelection();

        PetRoomActivity activity = (PetRoomActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.switchPage(PetRoomActivity.PetPageType.FURNITURE, PetRoomActivity.PetPageType.GIFT_PAY);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragmentPetFurniture_allTextView:
                selectTab(0);
                break;
            case R.id.fragmentPetFurniture_backgroundTextView:
                selectTab(1);
                break;
            case R.id.fragmentPetFurniture_emptyTextView:
                openGashapon();
                break;
            case R.id.fragmentPetFurniture_furnitureTextView:
                selectTab(2);
                break;
            case R.id.fragmentPetFurniture_payTextView:
                submitPurchase();
                break;
            case R.id.fragmentPetFurniture_saveTextView:
                saveFurniture();
                break;
            case R.id.fragmentPetFurniture_suitTextView:
                selectTab(3);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across recreation, so arguments and views are set up only the
        // first time.
        if (getRootView() == null) {
            binding = FragmentPetFurnitureBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            // Tasks are retained while the view is destroyed, and releaseBinding turns this back
            // off.
            setRetainTasksOnDestroy(true);
            readArguments();
            setupViews();
        }

        return getRootView();
    }

    @Override
    public void onPetFurnitureListTaskFailed(int errorCode, String errorMessage) {
        showToast(errorCode, errorMessage);
    }

    @Override
    public void onPetFurnitureListTaskNetworkError(ErrorType errorType) {
        showNetworkError(errorType, true);
    }

    @Override
    public void onPetFurnitureListTaskSuccess(List entities) {
        // A fresh list discards unsaved edits. Selection, previews and the grid are rebuilt from
        // the server state in dependency order.
        furnitureList = entities;
        hasChanges = false;
        binding.saveTextView.setSelected(false);
        loadSelectedFurniture();
        refreshPreviewArea();
        refreshSelectionAdapter();
        regroupItems();
        refreshGrid();
    }

    @Override
    public void onPetSaveFurnitureTaskFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        showToast(errorCode, errorMessage);
    }

    @Override
    public void onPetSaveFurnitureTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showNetworkError(errorType, true);
    }

    @Override
    public void onPetSaveFurnitureTaskSuccess() {
        dismissProgressDialog();
        BroadcastSender.petChangeRoom(getContext(), memberId, petId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, which resets any unsaved changes.
        loadFurnitureList();
    }

    public void releaseBinding() {
        binding = null;
        setRetainTasksOnDestroy(false);
    }

    public boolean showSaveDialog() {
        // The dialog is shown only when there are unsaved edits. Returning false lets the caller
        // go ahead with leaving.
        if (!hasChanges || isRapidAction() || getActivity() == null || getActivity().isFinishing()) {
            return false;
        }

        AlertDialog dialog = (new AlertDialog.Builder(getActivity())).create();
        // The window background is made transparent so that only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogPetExitSaveBinding dialogBinding = DialogPetExitSaveBinding.inflate(dialog.getLayoutInflater());
        dialog.setView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        // The listeners are set after show(); each one dismisses the dialog itself.
        dialog.show();
        dialogBinding.saveTextView.setOnClickListener((saveView) -> this.onSaveConfirmed(dialog, saveView));
        dialogBinding.exitTextView.setOnClickListener((cancelView) -> this.onCancelConfirmed(dialog, cancelView));
        dialogBinding.cancelTextView.setOnClickListener((closeView) -> dismissDialog(dialog, closeView));
        return true;
    }
}

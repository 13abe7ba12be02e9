package com.privofen.android.activity.live.pet.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.pet.adapter.DressUpListAdapter;
import com.privofen.android.activity.live.pet.entity.PetPayPropsItemEntity;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.PetManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.task.live.pet.PetDressUpListTask;
import com.privofen.android.webservice.task.live.pet.PetSaveDressUpTask;
import com.privofen.android.webservice.task.live.pet.entity.PetDressUpDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomResponseEntity;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.base.MessageFragment;

import app.binding.DialogPetExitSaveBinding;
import app.binding.FragmentPetDressUpBinding;

import app.navigation.BroadcastSender;

import adapter.MultiTypeAdapter;

import v4.android.WebViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Dress-up page of the pet room: lists owned items, lets the owner of the pet preview and save an
 * outfit, and sends selected items to the gift-pay page. Visitors see the list without tabs,
 * preview or save button.
 */
public class PetDressUpFragment extends MessageFragment implements View.OnClickListener, PetDressUpListTask.PetDressUpListTaskListener, DressUpListAdapter.DressUpListener, PetSaveDressUpTask.PetSaveDressUpTaskListener {

    private FragmentPetDressUpBinding binding;
    /**
     * Full item list from the last PetDressUpListTask result; null until the first success, and
     * rebuildPages returns early while it is null.
     */
    private List dressUpList;
    private MultiTypeAdapter recyclerAdapter;
    private DressUpListAdapter pageAdapter;
    /**
     * Rows of up to three items for the current tab, rebuilt from dressUpList on each tab change
     * or reload.
     */
    private final List pages = new ArrayList<>();
    /**
     * Items currently worn in the preview, at most one per svga key unless a suit adds several;
     * seeded from PetManager's room data and sent as ids on save.
     */
    private final List<PetDressUpDataEntity> selectedList = new ArrayList<>();
    private String svgaUrl;
    private String petId;
    private String memberId;
    private String petName = "";
    private int tabType;
    private boolean isSelf;
    private boolean panelVisible;
    /**
     * Set by any wear or unwear change and cleared when the list reloads; showConfirmDialog only
     * opens while it is true.
     */
    private boolean hasPendingChange;
    /**
     * Countdown of item images still loading for the current preview; the animation is shown when
     * it reaches zero.
     */
    private int pendingLoads;
    /**
     * Bumped on each preview load; callbacks from an older load compare against it and return.
     */
    private int loadGeneration;

    private void updateHeaderText() {
        binding.titleTextView.setText(isSelf ? getString(R.string.ipartapp_string00004544) : petName + getString(R.string.ipartapp_string00004574));
    }

    private void bindAllTab() {
        binding.allTextView.setOnClickListener(this);
        binding.allTextView.setSelected(tabType == 0);
    }

    private void adjustPanelHeight() {
        if (!isSelf) {
            // Preview area is four fifths of the screen width, e.g. 1080 px wide gives 1080 / 5 *
            // 4 = 864 px, plus 224 dp for the rest of the panel.
            int height = DisplayUtil.getScreenWidth(getContext()) / 5 * 4;
            binding.mainView.getLayoutParams().height = height + DisplayUtil.dpToPx(getContext(), 224);
        }
    }

    private void setupRecyclerView() {
        binding.customRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        binding.customRecyclerView.setItemAnimator(null);
    }

    /**
     * Tab 0 takes every non-suit item, tabs 1 to 7 take one svga key each, and tab 8 takes suits
     * only (type -1).
     */
    private void rebuildPages() {
        if (dressUpList == null) {
            return;
        }
        pages.clear();

        // Matching items are grouped into rows of three.
        List<PetDressUpDataEntity> page = new ArrayList<>();
        for (PetDressUpDataEntity entity : (List<PetDressUpDataEntity>) dressUpList) {
            boolean match;
            switch (tabType) {
                case 0:
                    match = entity.getType() != -1;
                    break;
                case 1:
                    match = StringUtils.isEqual(entity.getSvgaKey(), "body");
                    break;
                case 2:
                    match = StringUtils.isEqual(entity.getSvgaKey(), "ear");
                    break;
                case 3:
                    match = StringUtils.isEqual(entity.getSvgaKey(), "eye");
                    break;
                case 4:
                    match = StringUtils.isEqual(entity.getSvgaKey(), "foot");
                    break;
                case 5:
                    match = StringUtils.isEqual(entity.getSvgaKey(), "head");
                    break;
                case 6:
                    match = StringUtils.isEqual(entity.getSvgaKey(), "tail");
                    break;
                case 7:
                    match = StringUtils.isEqual(entity.getSvgaKey(), "back");
                    break;
                case 8:
                    match = entity.getType() == -1;
                    break;
                default:
                    match = false;
                    break;
            }
            if (match) {
                page.add(entity);
                if (page.size() == 3) {
                    // A copy is stored because page is cleared and refilled for the next row.
                    pages.add(new ArrayList(page));
                    page.clear();
                }
            }

        }
        if (!page.isEmpty()) {
            // The last short row is stored as is, since page is not reused after the loop.
            pages.add(page);
        }
    }

    private void refreshList() {
        if (this.binding == null) return;

        CustomRecyclerView recycler = this.binding.customRecyclerView;
        recycler.setVisibility(this.pages.isEmpty() ? View.GONE : View.VISIBLE);
        // Each refresh jumps back to the top, so a tab change never opens mid-list.
        recycler.scrollToPosition(0);
        setEmptyVisible(this.pages.isEmpty());
        recycler.setPadding(0, DisplayUtil.dpToPx(getContext(), 24), 0,
                isSelf ? 0 : DisplayUtil.dpToPx(getContext(), 94));

        // The adapters are built once; later refreshes only swap the rows in the existing
        // pageAdapter.
        if (this.recyclerAdapter == null) {
            List list = new ArrayList<>();
            this.pageAdapter = new DressUpListAdapter(this, isSelf, this.pages);
            list.add(this.pageAdapter);

            this.recyclerAdapter = new MultiTypeAdapter(getContext(), list);
            recycler.setAdapter(this.recyclerAdapter);
        } else {
            this.pageAdapter.setEntities(this.pages);
        }
        this.recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Any selection for paying is dropped before the rows change, since selection flags live on
     * items that may leave the list.
     */
    private void selectTab(int type) {
        tabType = type;
        updateTabVisibility();
        clearSelection();
        rebuildPages();
        refreshList();
    }

    private void bindBodyTab() {
        binding.bodyTextView.setOnClickListener(this);
        binding.bodyTextView.setSelected(tabType == 1);
    }

    private void bindEarTab() {
        binding.earTextView.setOnClickListener(this);
        binding.earTextView.setSelected(tabType == 2);
    }

    private void bindEyeTab() {
        binding.eyeTextView.setOnClickListener(this);
        binding.eyeTextView.setSelected(tabType == 3);
    }

    private void bindFootTab() {
        binding.footTextView.setOnClickListener(this);
        binding.footTextView.setSelected(tabType == 4);
    }

    private void bindHeadTab() {
        binding.headTextView.setOnClickListener(this);
        binding.headTextView.setSelected(tabType == 5);
    }

    private void bindTailTab() {
        binding.tailTextView.setOnClickListener(this);
        binding.tailTextView.setSelected(tabType == 6);
    }

    private void bindBackTab() {
        binding.backTextView.setOnClickListener(this);
        binding.backTextView.setSelected(tabType == 7);
    }

    private void bindSuitTab() {
        binding.suitTextView.setOnClickListener(this);
        binding.suitTextView.setSelected(tabType == 8);
    }

    private void updateTabVisibility() {
        if (isSelf) {
            binding.tabHorizontalScrollView.setVisibility(View.VISIBLE);
            bindAllTab();
            bindBodyTab();
            bindEarTab();
            bindEyeTab();
            bindFootTab();
            bindHeadTab();
            bindTailTab();
            bindBackTab();
            bindSuitTab();
        } else {
            binding.tabHorizontalScrollView.setVisibility(View.GONE);
        }
    }

    private void bindRefreshButton() {
        binding.payTextView.setOnClickListener(this);
    }

    private void bindPreviewButton() {
        binding.saveTextView.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        binding.saveTextView.setOnClickListener(this);
    }

    private void bindTitleTexts() {
        binding.emptyDescriptionTextView.setText(
                isSelf ? R.string.ipartapp_string00004631 : R.string.ipartapp_string00004629);
        binding.emptyTextView.setOnClickListener(this);
        binding.emptyTextView.setText(
                isSelf ? R.string.ipartapp_string00004632 : R.string.ipartapp_string00004627);
    }

    private void updateBottomBar() {
        if (isSelf) {
            binding.petPreviewFrameLayout.setVisibility(View.VISIBLE);
            binding.petPreviewFrameLayout.getLayoutParams().height = DisplayUtil.getScreenWidth(getContext()) / 5 * 4;
        } else {
            binding.petPreviewFrameLayout.setVisibility(View.GONE);
        }
    }

    private void bindAllViews() {
        adjustPanelHeight();
        updateHeaderText();
        bindPreviewButton();
        updateBottomBar();
        loadSvgaAnimation();
        updateTabVisibility();
        setupRecyclerView();
        bindTitleTexts();
        bindRefreshButton();
    }

    private void loadSvgaAnimation() {
        // Returns quietly after release, when the binding is gone but a reload may still be
        // pending.
        if (this.binding == null) return;
        View petPreview = this.binding.petPreviewSVGAImageView;
        if (StringUtils.isEmpty(this.svgaUrl)) {
            petPreview.setVisibility(View.GONE);
            return;
        }
        petPreview.setVisibility(View.VISIBLE);
        final int generation = ++loadGeneration;
        try {
            SVGAParser parser = new SVGAParser(this.getContext());
            parser.decodeFromURL(new URL(this.svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    if (generation != loadGeneration) return;
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    // The animation is shown once every selected item image has loaded or failed.
                    pendingLoads = selectedList.size();
                    // With nothing worn, the bare animation is shown straight away, as no image
                    // callback would ever fire.
                    if (selectedList.isEmpty()) {
                        showSvga(videoEntity, dynamicEntity);
                        return;
                    }

                    for (PetDressUpDataEntity dressUp : selectedList) {
                        Glide.with(AppPreferences.getInstance().getContext()).asBitmap()
                                .load(dressUp.getDressUpPhotoUrl()).dontAnimate()
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Each worn item's picture replaces the animation image
                                        // named by its svga key.
                                        if (generation != loadGeneration) return;
                                        dynamicEntity.setDynamicImage(resource, dressUp.getSvgaKey());
                                        pendingLoads--;
                                        if (pendingLoads <= 0) {
                                            showSvga(videoEntity, dynamicEntity);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        if (generation != loadGeneration) return;
                                        // A failed image still counts down, so one broken picture
                                        // cannot keep the preview hidden.
                                        pendingLoads--;
                                        if (pendingLoads <= 0) {
                                            showSvga(videoEntity, dynamicEntity);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            // A malformed svga address ends in an unchecked exception rather than a hidden
            // preview.
            throw new RuntimeException(e);
        }
    }

    private void setPanelVisible(boolean show) {
        panelVisible = show;
        View panel = binding.bottomActionLinearLayout;

        // Showing slides the panel up from 94 dp below its place; hiding slides it down by its own
        // measured height.
        float startY = show ? DisplayUtil.dpToPx(getContext(), 94) : 0.0F;
        float endY = show ? 0.0F : panel.getMeasuredHeight();

        // The start offset is applied before animating so the panel does not flash at its final
        // place.
        panel.setTranslationY(startY);

        ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "translationY", startY, endY);
        animator.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(animator);
        animatorSet.start();
    }

    private void setEmptyVisible(boolean visible) {
        binding.emptyLinearLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void loadPetRoomData() {
        // Reads the room data cached by PetManager; the worn list is replaced only when the room
        // carries one, otherwise the old selection stays.
        PetRoomResponseEntity entity = PetManager.getInstance().getPetRoomResponse();
        if (entity != null && entity.getPetRoomDataEntity() != null) {
            svgaUrl = entity.getPetRoomDataEntity().getSvga();
            if (entity.getPetRoomDataEntity().getPetDressUpDataEntityList() != null) {
                selectedList.clear();
                selectedList.addAll(entity.getPetRoomDataEntity().getPetDressUpDataEntityList());
            }
        }
    }

    private void loadDressUpList() {
        startTask(new PetDressUpListTask(this, memberId, petId));
    }

    private void readArguments() {
        // Room data is read before the arguments check so the preview works even without
        // arguments.
        loadPetRoomData();

        if (getArguments() == null) return;

        memberId = getArguments().getString("STRING_MEMBER_ID");
        petId = getArguments().getString("STRING_PET_ID");
        petName = getArguments().getString("STRING_PET_NAME");
        // isSelf compares the pet's owner with the signed-in member and decides the tabs, preview,
        // save button and padding.
        isSelf = StringUtils.isEqual(memberId, UserSession.getInstance().getMemberId());
    }

    private void onSaveConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        uploadSnapshot();
    }

    private void onLeaveConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();

        // Cleared first so the back press below does not bring the save dialog up again.
        hasPendingChange = false;
        PetRoomActivity activity = (PetRoomActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }

    private static void onDismissClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void openGashapon() {
        if (isSelf) {
            String url = WebServiceHostCenter.getIShowIPairHost("/PetRoom/gashapon/index.php");
            url += "?";
            // The anchor and channel are passed only when both are present.
            if (!StringUtils.isEmpty(LivePreferences.getInstance().getAnchorUno()) && !StringUtils.isEmpty(LivePreferences.getInstance().getRoomId())) {
                url += ("anchor_uno=" + LivePreferences.getInstance().getAnchorUno() + "&channel_id=" + LivePreferences.getInstance().getRoomId() + "&");
            }

            url += "version=7.5.9&vn=1359&client=Android";
            WebViewActivity.startBottomSheet(getActivity(), url);
        } else {
            PetRoomActivity activity = (PetRoomActivity) getActivity();
            if (activity != null && !activity.isFinishing()) {
                // Visitors have no gashapon; they are sent to page 1 of the pet room instead.
                activity.selectPage(1);
            }
        }
    }

    private void openPayPage() {
        List list = new ArrayList<>();

        // Every selected item across all tabs is paid for, not only those in the current rows.
        for (PetDressUpDataEntity entity : (List<PetDressUpDataEntity>) dressUpList) {
            if (entity.isSelected()) {
                PetPayPropsItemEntity propsItem = new PetPayPropsItemEntity();
                propsItem.setPetId(petId);
                propsItem.setId(entity.getDressUpId());
                propsItem.setIconUrl(entity.getIconUrl());
                list.add(propsItem);
            }
        }
        PetManager.getInstance().setPets(list);
        setPanelVisible(false);

        PetRoomActivity activity = (PetRoomActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.switchPage(PetRoomActivity.PetPageType.DRESS_UP, PetRoomActivity.PetPageType.GIFT_PAY);
        }
    }

    private void showSvga(SVGAVideoEntity videoEntity, SVGADynamicEntity dynamicEntity) {
        if (this.binding == null) return;

        SVGAImageView imageView = this.binding.petPreviewSVGAImageView;
        imageView.setImageDrawable(new SVGADrawable(videoEntity, dynamicEntity));
        // Loops frames 0 to 60 of the animation.
        imageView.startFrameLoop(0, 60);
    }

    /**
     * Captures the preview as a PNG for the save request. Frame 0 is drawn first so the snapshot
     * always shows the same pose.
     */
    private void uploadSnapshot() {
        final SVGAImageView svgaImageView = this.binding.petPreviewSVGAImageView;
        svgaImageView.startFrameLoop(0, 1);
        svgaImageView.setDrawingCacheEnabled(true);

        // The bitmap is copied so it stays valid after the drawing cache is turned off below.
        Bitmap bitmap = Bitmap.createBitmap(svgaImageView.getDrawingCache());
        int start = DisplayUtil.dpToPx(getContext(), 32);
        // The crop is a 165 dp square starting 32 dp from the top-left of the preview, e.g. at 3x
        // density 96 px in and 495 px wide.
        int size = DisplayUtil.convertDpToPx(getContext(), 165.0F);

        // Mirrored horizontally while cropping.
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);

        // The crop is mirrored horizontally, so the saved picture faces the other way from the
        // preview.
        Bitmap crop = Bitmap.createBitmap(bitmap, start, start, size, size, matrix, true);
        svgaImageView.setDrawingCacheEnabled(false);
        // The normal loop resumes once the snapshot is taken.
        svgaImageView.startFrameLoop(0, 60);

        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            crop.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            byte[] bytes = outputStream.toByteArray();
            String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
            showProgressDialog("", this.getString(R.string.ipartapp_string00004060));
            // The progress dialog is dismissed by the save task callbacks, on success, failure or
            // network error.
            saveDressUp(encoded);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveDressUp(String base64) {
        List ids = new ArrayList<>();

        // Ids are sent as a JSON array, in the order items were put on.
        for (PetDressUpDataEntity entity : selectedList) {
            ids.add(entity.getDressUpId());
        }

        startTask(new PetSaveDressUpTask(this, petId, new Gson().toJson(ids), base64));
    }

    /**
     * Buys a single item directly: it becomes the only entry passed to the pay page, replacing any
     * earlier multi-selection.
     */
    @Override
    public void onItemDeselected(int groupIndex, int itemIndex) {
        // Repeated fast taps are ignored so the pay page is not opened twice.
        if (isRapidAction()) {
            return;
        }

        if (groupIndex < 0 || groupIndex >= pages.size()) return;
        List page = (List) pages.get(groupIndex);
        if (itemIndex >= 0 && itemIndex < page.size()) {
            PetDressUpDataEntity entity = (PetDressUpDataEntity) page.get(itemIndex);
            List<PetPayPropsItemEntity> list = new ArrayList<>();
            PetPayPropsItemEntity payEntity = new PetPayPropsItemEntity();
            payEntity.setPetId(petId);
            payEntity.setId(entity.getDressUpId());
            payEntity.setIconUrl(entity.getIconUrl());
            list.add(payEntity);
            PetManager.getInstance().setPets(list);
            clearSelection();
            PetRoomActivity activity = (PetRoomActivity) getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.switchPage(PetRoomActivity.PetPageType.DRESS_UP, PetRoomActivity.PetPageType.GIFT_PAY);
            }
        }
    }

    @Override
    public void onItemSelected(int groupPosition, int itemPosition) {
        if (groupPosition >= 0 && groupPosition < pages.size()) {
            List page = (List) pages.get(groupPosition);
            if (itemPosition >= 0 && itemPosition < page.size()) {
                PetDressUpDataEntity entity = (PetDressUpDataEntity) page.get(itemPosition);
                // Toggles the pay selection flag; the action panel is shown while at least one
                // item in the whole list is selected and hidden when none is.
                boolean selected = !entity.isSelected();
                entity.setIsSelected(selected);
                RecyclerView.Adapter adapter = this.recyclerAdapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(groupPosition);
                }

                boolean hasSelected = false;
                for (PetDressUpDataEntity e : (List<PetDressUpDataEntity>) dressUpList) {
                    if (e.isSelected()) {
                        hasSelected = true;
                        break;
                    }
                }

                if (hasSelected && !panelVisible) {
                    setPanelVisible(true);
                } else if (!hasSelected && panelVisible) {
                    setPanelVisible(false);
                }
            }
        }
    }

    /**
     * Returns true only when there was a selection to drop, so a caller can tell whether anything
     * was undone.
     */
    public boolean clearSelection() {
        if (panelVisible) {
            for (PetDressUpDataEntity entity : (List<PetDressUpDataEntity>) dressUpList) {
                entity.setIsSelected(false);
            }
            RecyclerView.Adapter adapter = this.recyclerAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            setPanelVisible(false);
            return true;
        }
        return false;
    }

    /**
     * Returns false, without a dialog, when nothing changed, on a rapid repeat tap or when the
     * activity is gone, so the caller can go on as normal.
     */
    public boolean showConfirmDialog() {
        if (!hasPendingChange || isRapidAction() || getActivity() == null || getActivity().isFinishing()) {
            return false;
        } else {
            AlertDialog dialog = (new AlertDialog.Builder(getActivity())).create();
            // Transparent window so only the inflated layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            DialogPetExitSaveBinding binding = DialogPetExitSaveBinding.inflate(dialog.getLayoutInflater());
            dialog.setView(binding.getRoot());
            dialog.setCancelable(true);
            dialog.show();

            binding.saveTextView.setOnClickListener(v -> onSaveConfirmed(dialog, v));
            binding.exitTextView.setOnClickListener(v -> onLeaveConfirmed(dialog, v));
            binding.cancelTextView.setOnClickListener(v -> onDismissClick(dialog, v));

            return true;
        }
    }

    /**
     * Wears or unwears the tapped item in the preview. A normal item toggles in its slot; a suit
     * replaces the whole outfit with its parts.
     */
    @Override
    public void onItemChanged(int groupIndex, int itemIndex) {
        if (groupIndex >= 0 && groupIndex < pages.size()) {
            List page = (List) pages.get(groupIndex);
            if (itemIndex >= 0 && itemIndex < page.size()) {
                PetDressUpDataEntity clicked = (PetDressUpDataEntity) page.get(itemIndex);
                if (clicked.getType() != -1) {
                    // index ends as the position of the same item if already worn,
                    // otherwise of a worn item in the same slot, or -1.
                    boolean needAdd = true;
                    int index = -1;

                    for (int i = 0; i < selectedList.size(); i++) {
                        PetDressUpDataEntity existing = selectedList.get(i);
                        if (StringUtils.isEqual(clicked.getDressUpId(), existing.getDressUpId())) {
                            needAdd = false;
                            index = i;
                            break;
                        } else if (StringUtils.isEqual(clicked.getSvgaKey(), existing.getSvgaKey())) {
                            index = i;
                        }
                    }

                    if (needAdd) {
                        for (PetDressUpDataEntity all : (List<PetDressUpDataEntity>) dressUpList) {
                            if (StringUtils.isEqual(all.getSvgaKey(), clicked.getSvgaKey())) {
                                // Every item sharing the slot is reset first, so at most one item
                                // per slot shows as worn.
                                all.setStatus(0);
                                all.setIsPreviewEnable(false);
                            }
                        }
                        // Items with a non-zero last timestamp are marked as worn through status
                        // 1; the rest are only enabled for preview.
                        if (clicked.getLastTimeStamp() != 0) {
                            clicked.setStatus(1);
                        } else {
                            clicked.setIsPreviewEnable(true);
                        }

                        if (index != -1) {
                            selectedList.set(index, clicked);
                        } else {
                            selectedList.add(clicked);
                        }
                    } else {
                        // index is the matching item's own position here, since the loop stopped
                        // on the id match.
                        selectedList.remove(index);
                        clicked.setStatus(0);
                        clicked.setIsPreviewEnable(false);
                    }
                } else {
                    // A suit resets every item before its parts are marked worn.
                    for (PetDressUpDataEntity all : (List<PetDressUpDataEntity>) dressUpList) {
                        all.setStatus(0);
                        all.setIsPreviewEnable(false);
                    }
                    List suitParts = new ArrayList<>();

                    for (String id : clicked.getSuitIdList()) {
                        for (PetDressUpDataEntity all : (List<PetDressUpDataEntity>) dressUpList) {
                            if (StringUtils.isEqual(all.getDressUpId(), id)) {
                                if (all.getLastTimeStamp() != 0) {
                                    all.setStatus(1);
                                } else {
                                    all.setIsPreviewEnable(true);
                                }
                                suitParts.add(all);
                            }
                        }
                    }

                    // A suit whose parts are not in the list leaves the current outfit unchanged.
                    if (!suitParts.isEmpty()) {
                        selectedList.clear();
                        selectedList.addAll(suitParts);
                    }
                }

                // A suit counts as worn when all of its parts are selected.
                for (PetDressUpDataEntity all : (List<PetDressUpDataEntity>) dressUpList) {
                    if (all.getType() == -1) {
                        // Counts down once per matching worn item; the suit is marked only when
                        // every part id is found, e.g. 4 parts and 4 matches give 0.
                        int size = all.getSuitIdList().size();

                        for (String id : all.getSuitIdList()) {
                            for (PetDressUpDataEntity selected : selectedList) {
                                if (StringUtils.isEqual(selected.getDressUpId(), id)) {
                                    size--;
                                }
                            }
                        }

                        if (size == 0) {
                            if (all.getLastTimeStamp() != 0) {
                                all.setStatus(1);
                            } else {
                                all.setIsPreviewEnable(true);
                            }
                        } else {
                            all.setStatus(0);
                            all.setIsPreviewEnable(false);
                        }
                    }
                }

                // The preview is redrawn with the new outfit and the save button is shown as
                // active.
                loadSvgaAnimation();
                hasPendingChange = true;
                binding.saveTextView.setSelected(true);

                RecyclerView.Adapter adapter = this.recyclerAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragmentPetDressUp_payTextView:
                openPayPage();
                break;
            case R.id.fragmentPetDressUp_saveTextView:
                uploadSnapshot();
                break;
            case R.id.fragmentPetDressUp_emptyTextView:
                openGashapon();
                break;
            case R.id.fragmentPetDressUp_allTextView:
                selectTab(0);
                break;
            case R.id.fragmentPetDressUp_bodyTextView:
                selectTab(1);
                break;
            case R.id.fragmentPetDressUp_earTextView:
                selectTab(2);
                break;
            case R.id.fragmentPetDressUp_eyeTextView:
                selectTab(3);
                break;
            case R.id.fragmentPetDressUp_footTextView:
                selectTab(4);
                break;
            case R.id.fragmentPetDressUp_headTextView:
                selectTab(5);
                break;
            case R.id.fragmentPetDressUp_tailTextView:
                selectTab(6);
                break;
            case R.id.fragmentPetDressUp_backTextView:
                selectTab(7);
                break;
            case R.id.fragmentPetDressUp_suitTextView:
                selectTab(8);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is reused when the fragment's view is recreated, so arguments and bindings
        // are set up only once.
        if (getRootView() == null) {
            this.binding = FragmentPetDressUpBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            // Tasks are kept across view destruction until release turns this off.
            setRetainTasksOnDestroy(true);

            readArguments();
            bindAllViews();
        }
        return getRootView();
    }

    @Override
    public void onPetDressUpListTaskFailed(int errorCode, String message) {
        showToast(errorCode, message);
    }

    @Override
    public void onPetDressUpListTaskNetworkError(ErrorType errorType) {
        showNetworkError(errorType, true);
    }

    @Override
    public void onPetDressUpListTaskSuccess(List dressUpList) {
        if (this.binding == null) return;
        this.dressUpList = dressUpList;
        hasPendingChange = false;
        this.binding.saveTextView.setSelected(false);
        loadPetRoomData();
        loadSvgaAnimation();
        rebuildPages();
        refreshList();
    }

    @Override
    public void onPetSaveDressUpTaskFailed(int errorCode, String message) {
        dismissProgressDialog();
        showToast(errorCode, message);
    }

    @Override
    public void onPetSaveDressUpTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showNetworkError(errorType, true);
    }

    @Override
    public void onPetSaveDressUpTaskSuccess() {
        dismissProgressDialog();
        // Tells the rest of the app that this pet's room changed.
        BroadcastSender.petChangeRoom(getContext(), memberId, petId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched on every resume, which also resets any unsaved outfit changes.
        loadDressUpList();
    }

    /**
     * Stops the preview animation and drops the binding; later callbacks that check for a null
     * binding return without effect.
     */
    public void release() {
        this.binding.petPreviewSVGAImageView.setLooping(false);
        this.binding.petPreviewSVGAImageView.stopAnimation();

        this.binding = null;
        setRetainTasksOnDestroy(false);
    }
}

package com.privofen.android.activity.live.room.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.entity.LiveEffectItem;
import com.privofen.android.manager.BeautyEffectManager;
import com.privofen.android.util.StringUtils;

import app.binding.LiveEffectFragmentBinding;
import adapters.EffectAdapter;

import ishow.Listener.IshowRoomManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rtc.LiveEffectController;

import kotlin.Unit;

/**
 * Bottom sheet with four tabs: tabs 0 to 2 hold adjustable effects with a seek bar, tab 3 holds
 * dynamic stickers with no seek bar.
 */
public class EffectSheetFragment extends BottomSheetDialogFragment implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener, SeekBar.OnSeekBarChangeListener {
    private LiveEffectFragmentBinding binding;
    private int tabIndex = 0;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps the same reference.
     */
    private final ArrayList<LiveEffectItem> effectItems = new ArrayList<>();
    private LiveEffectItem selectedItem;
    /**
     * Id of the sticker in use, read from the manager on load and updated when a sticker is
     * picked; used to mark the match after the sticker list arrives.
     */
    private String selectedStickerId;

    private EffectAdapter adapter;

    private void setupRecyclerView() {
        binding.effectRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void setupTabs() {
        var tabLayout = binding.effectTabLayout;
        tabLayout.addOnTabSelectedListener(this);

        var initialTab = tabLayout.getTabAt(tabIndex);
        // Throws at once if the layout has fewer tabs than tabIndex needs, rather than failing
        // later on a null tab.
        Objects.requireNonNull(initialTab);
        initialTab.select();
    }

    private void loadItems() {
        var beautyEffectManager = BeautyEffectManager.getInstance();

        selectedStickerId = beautyEffectManager.getStickerId();
        var items = beautyEffectManager.getItems(tabIndex);

        effectItems.clear();
        // With no items the list stays empty and nothing gets applied.
        if (items == null) return;
        effectItems.addAll(items);

        for (var item : effectItems) {
            if (!item.isSelected()) continue;

            applyItem(item);
            break;
        }
    }

    /**
     * Returns null rather than Unit.INSTANCE; the return value is not used by the per-element
     * call.
     */
    private static Unit deselectItem(LiveEffectItem item) {
        item.setSelected(false);
        return null;
    }

    private Unit onItemClicked(LiveEffectItem item) {
        // Clicking the item already in use does nothing, so the effect is not applied twice.
        if (item.equals(selectedItem)) return Unit.INSTANCE;

        effectItems.forEach(EffectSheetFragment::deselectItem);

        item.setSelected(true);
        adapter.notifyDataSetChanged();

        applyItem(item);
        return Unit.INSTANCE;
    }

    private void applyItem(LiveEffectItem item) {
        var positionType = item.getGroupType();

        switch (positionType) {
            case 0:
            case 1:
            case 2:
                // Effect type 0 means "off", which has no strength to adjust, so the seek bar is
                // hidden.
                if (item.getEffectType() == 0) {
                    binding.effectSeekBarLayout.setVisibility(View.GONE);
                } else {
                    // The listener is removed while progress is set, so this programmatic change
                    // cannot feed back into onProgressChanged.
                    binding.effectSeekBar.setOnSeekBarChangeListener(null);

                    // Group 2 shows the shared global intensity instead of the item's own value.
                    if (item.getGroupType() == 2) {
                        binding.effectSeekBar.setProgress((int) (LiveEffectItem.getGlobalIntensity() * 100));
                    } else {
                        binding.effectSeekBar.setProgress((int) (item.getIntensity() * 100));
                    }

                    binding.effectSeekBar.setOnSeekBarChangeListener(this);
                    binding.effectSeekBarLayout.setVisibility(View.VISIBLE);
                }

                break;

            case 3:
                binding.effectSeekBarLayout.setVisibility(View.GONE);

                if (item.getEffectType() == 0) {
                    // Removing goes by the previous sticker id; selectedStickerId is left
                    // unchanged.
                    IshowRoomManager.getInstance(getContext()).setDynamicSticker(selectedStickerId, "del");
                } else {
                    selectedStickerId = item.getStickerId();
                    IshowRoomManager.getInstance(getContext()).setDynamicSticker(selectedStickerId, "set");
                }
                break;
        }

        // Applied after the UI update, and selectedItem is set last so onProgressChanged never
        // acts on a half-applied item.
        BeautyEffectManager.getInstance().applyItem(item);
        LiveEffectController.getInstance().applyEffect(item);

        selectedItem = item;
    }

    private void fetchStickers() {
        IshowRoomManager.getInstance(this.getContext()).fetchDynamicStickerList(new IshowRoomManager.ActionCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    return;
                }

                // Unchecked cast: the callback is assumed to deliver a list of LiveEffectItem.
                List<LiveEffectItem> items = (List<LiveEffectItem>) result;
                BeautyEffectManager.getInstance().setStickerItems(items);
                LiveEffectController.getInstance().refreshEffects();

                var stickerItems = (List<LiveEffectItem>) BeautyEffectManager.getInstance().getItems(3);
                // Marks the sticker in use before the tab check, so the flag is right even when
                // the sticker tab is opened later.
                for (var stickerItem : stickerItems) {
                    if (StringUtils.equalsIgnoreCaseSafe(stickerItem.getStickerId(), selectedStickerId)) {
                        stickerItem.setSelected(true);
                        break;
                    }
                }

                // The visible list is only replaced when the sticker tab is showing; otherwise the
                // refreshed data waits for the next tab switch.
                if (binding.effectTabLayout.getSelectedTabPosition() != 3) {
                    return;
                }

                binding.effectStickerEmptyTextView.setVisibility(BeautyEffectManager.getInstance().isStickerListEmpty() ? View.VISIBLE : View.GONE);

                effectItems.clear();
                effectItems.addAll(stickerItems);

                for (var effectItem : effectItems) {
                    if (StringUtils.equalsIgnoreCaseSafe(effectItem.getStickerId(), selectedStickerId)) {
                        applyItem(effectItem);
                        break;
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object o) {
            }
        });
    }

    private void setupAdapter() {
        adapter = new EffectAdapter(effectItems, this::onItemClicked);
        binding.effectRecyclerView.setAdapter(adapter);
    }

    /**
     * 绑定回调
     */
    public void bindSeekBar() {
        binding.effectSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public int getTheme() {
        return R.style.EffectBottomSheetDialogTheme;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LiveEffectFragmentBinding.inflate(getLayoutInflater());

        // Items load before the tabs are set up, but selecting the initial tab also loads its list
        // through onTabSelected.
        loadItems();
        initViews();

        // Started after the views exist because the callback touches binding and adapter.
        fetchStickers();

        return binding.getRoot();
    }

    private void initViews() {
        setupTabs();
        setupRecyclerView();
        setupAdapter();
        bindSeekBar();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count; programmatic setProgress calls are ignored as well by detaching
        // the listener beforehand.
        if (!fromUser || selectedItem == null) return;

        if (selectedItem.getGroupType() == 2) {
            // Progress 0..100 maps to 0..1, e.g. 70 becomes 0.7; group 2 writes it to the shared
            // global value and filter settings.
            float intensity = progress / 100f;

            LiveEffectItem.setGlobalIntensity(intensity);

            BeautyEffectManager.getInstance().setFilterIntensity(intensity);
            BeautyEffectManager.getInstance().setFilterName(selectedItem.getEffectName());
        } else {
            selectedItem.setIntensity((float) progress / 100);

            BeautyEffectManager.getInstance().applyItem(selectedItem);
        }

        LiveEffectController.getInstance().applyEffect(selectedItem);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Refreshes only the chosen cell once the drag ends, not on every step; indexOf gives -1
        // if the item is not in the visible list.
        adapter.notifyItemChanged(effectItems.indexOf(selectedItem));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabIndex = tab.getPosition();
        var items = (List<LiveEffectItem>) BeautyEffectManager.getInstance().getItems(tabIndex);
        // With no list for this tab, selection, seek bar and visible items stay as they were.
        if (items == null) return;

        var seekProgress = 0;
        // Uses the first selected item, or null if none; with null the list scrolls to position 0.
        var firstSelectedItem = items.stream().filter(LiveEffectItem::isSelected).findFirst().orElse(null);
        var firstSelectedItemIndex = 0;

        if (firstSelectedItem != null) {
            firstSelectedItemIndex = items.indexOf(firstSelectedItem);

            // Only group 2 items that are on (type 1) use the global intensity; other types use
            // their own value.
            if (firstSelectedItem.getGroupType() == 2 && firstSelectedItem.getEffectType() == 1) {
                seekProgress = (int) (LiveEffectItem.getGlobalIntensity() * 100);
            } else {
                seekProgress = (int) (firstSelectedItem.getIntensity() * 100);
            }
        }

        // Set even when null, so seek bar events after the switch never touch an item from the
        // previous tab.
        selectedItem = firstSelectedItem;

        switch (tabIndex) {
            case 0:
            case 1:
            case 2:
                // Unlike applyItem, this switch uses the tab index rather than the item's group
                // type.
                if (firstSelectedItem == null || firstSelectedItem.getEffectType() == 0) {
                    binding.effectSeekBarLayout.setVisibility(View.GONE);
                } else {
                    binding.effectSeekBar.setOnSeekBarChangeListener(null);
                    binding.effectSeekBar.setProgress(seekProgress);
                    binding.effectSeekBar.setOnSeekBarChangeListener(this);
                    binding.effectSeekBarLayout.setVisibility(View.VISIBLE);
                }

                binding.effectStickerEmptyTextView.setVisibility(View.GONE);
                break;

            case 3:
                binding.effectSeekBarLayout.setVisibility(View.GONE);

                boolean empty = BeautyEffectManager.getInstance().isStickerListEmpty();
                binding.effectStickerEmptyTextView.setVisibility(empty ? View.VISIBLE : View.GONE);
                break;
        }

        effectItems.clear();
        effectItems.addAll(items);
        adapter.notifyDataSetChanged();

        binding.effectRecyclerView.scrollToPosition(firstSelectedItemIndex);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

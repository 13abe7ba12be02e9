package com.privofen.android.activity.live.pet.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Outer backpack list. Each element is a List that is shown in a three-column inner grid.
 */
public class PetGiftBackpackListAdapter implements MultiTypeAdapter.ItemViewDelegate {
    private final boolean editMode;
    private final OnGiftBackpackListener listener;

    private List items;

    public PetGiftBackpackListAdapter(OnGiftBackpackListener listener, boolean editMode, List items) {
        this.listener = listener;
        this.editMode = editMode;
        this.items = items;
    }

    private class GiftBackpackRowViewHolder extends RecyclerView.ViewHolder {
        CustomRecyclerView recycler;
        PetGiftBackpackAdapter subAdapter;
        MultiTypeAdapter innerAdapter;

        private GiftBackpackRowViewHolder(View itemView) {
            super(itemView);
            setupInnerList(itemView);
        }

        private void setupInnerList(View itemView) {
            recycler = itemView.findViewById(R.id.adapterPetGiftBackpackList_customRecyclerView);
            // Three columns, and no item animator, so full refreshes happen without animation.
            recycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            recycler.setItemAnimator(null);
            List items = new ArrayList<>();
            // One sub adapter per row holder, reused each time the holder is rebound.
            items.add(subAdapter = new PetGiftBackpackAdapter(
                    listener,
                    editMode));
            innerAdapter = new MultiTypeAdapter(itemView.getContext(), items);
            recycler.setAdapter(innerAdapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new GiftBackpackRowViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GiftBackpackRowViewHolder) holder, position);
    }

    private void bindItem(GiftBackpackRowViewHolder h, int position) {
        // The element must be a List. The row position is passed on as the group index.
        List items = (List) this.items.get(position);
        h.subAdapter.setData(position, items);
        // Refreshes the inner grid fully after its data has been replaced.
        h.innerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pet_gift_backpack_list;
    }

    /**
     * Replaces the list without notifying. The caller must refresh.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public interface OnGiftBackpackListener {
        void onItemClick(int groupPosition, int layoutPosition);

        void onItemAddClick(int groupPosition, int layoutPosition);
    }
}

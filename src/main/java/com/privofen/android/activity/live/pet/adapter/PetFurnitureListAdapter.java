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
 * Outer list. Each element is itself a List of furniture items, shown as a three-column grid
 * inside the row.
 */
public class PetFurnitureListAdapter implements MultiTypeAdapter.ItemViewDelegate {
    private final boolean editMode;
    private final OnFurnitureListListener listener;

    private List items;

    public PetFurnitureListAdapter(OnFurnitureListListener listener, boolean editMode, List items) {
        this.listener = listener;
        this.editMode = editMode;
        this.items = items;
    }

    private class FurnitureRowViewHolder extends RecyclerView.ViewHolder {
        CustomRecyclerView innerRecycler;
        PetFurnitureSubListAdapter subAdapter;
        MultiTypeAdapter innerAdapter;

        private FurnitureRowViewHolder(View itemView) {
            super(itemView);
            setupInnerList(itemView);
        }

        private void setupInnerList(View itemView) {
            innerRecycler = (CustomRecyclerView) itemView.findViewById(R.id.adapterPetFurnitureList_customRecyclerView);
            // Three columns per group. The item animator is off so full refreshes do not animate.
            innerRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            innerRecycler.setItemAnimator(null);
            List items = new ArrayList<>();
            // Each row holder gets its own sub adapter, which is shared across rebinds of that
            // holder.
            items.add(subAdapter = new PetFurnitureSubListAdapter(
                    listener,
                    editMode));
            innerAdapter = new MultiTypeAdapter(itemView.getContext(), items);
            innerRecycler.setAdapter(innerAdapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new FurnitureRowViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FurnitureRowViewHolder) holder, position);
    }

    private void bindItem(FurnitureRowViewHolder h, int position) {
        // The outer element must be a List, or this cast fails. The row position becomes the group
        // index the listener receives.
        List items = (List) this.items.get(position);
        h.subAdapter.setGroupData(position, items);
        // A full inner refresh is needed because the sub adapter's data was replaced wholesale.
        h.innerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pet_furniture_list;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public interface OnFurnitureListListener {
        void onItemClick(int groupPosition, int layoutPosition);

        void onItemEditClick(int groupPosition, int layoutPosition);

        void onItemAddClick(int groupPosition, int layoutPosition);
    }
}

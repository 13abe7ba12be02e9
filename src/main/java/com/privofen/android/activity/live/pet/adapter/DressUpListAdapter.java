package com.privofen.android.activity.live.pet.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

import adapter.MultiTypeAdapter;
import adapter.MultiTypeAdapter.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer delegate with one row per group; each row holds its own three-column grid of that group's
 * items.
 */
public class DressUpListAdapter implements ItemViewDelegate {
    // Each entry is the item list of one group
    private List entities;
    private final DressUpListener listener;

    private final boolean editable;

    public interface DressUpListener {
        void onItemSelected(int groupPosition, int itemPosition);
        void onItemDeselected(int groupPosition, int itemPosition);
        void onItemChanged(int groupPosition, int itemPosition);
    }

    public DressUpListAdapter(DressUpListener listener, boolean editable,
                              List entities) {
        this.listener = listener;
        this.editable = editable;
        this.entities = entities;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_pet_dress_up_list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDressUpRow(((DressUpListViewHolder)holder), position);
    }

    private void bindDressUpRow(DressUpListViewHolder holder, int position) {
        // The list is raw, so each entry must be a List or this cast throws.
        List groupEntities = (List) entities.get(position);
        // The group position is handed to the inner adapter so listener callbacks can report which
        // group an item belongs to.
        holder.innerAdapter.setGroupData(position, groupEntities);
        // The inner grid is refreshed on every bind because a recycled holder may have shown
        // another group.
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new DressUpListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public void setEntities(List entities) {
        this.entities = entities;
    }

    private class DressUpListViewHolder extends RecyclerView.ViewHolder {
        CustomRecyclerView innerRecyclerView;
        PetDressUpSubListAdapter innerAdapter;
        MultiTypeAdapter adapter;

        private DressUpListViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            innerRecyclerView = view.findViewById(R.id.adapterPetDressUpList_customRecyclerView);
            innerRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
            // Item animations are off so redraws on rebind do not flash.
            innerRecyclerView.setItemAnimator(null);

            List<ItemViewDelegate> delegates = new ArrayList<>();
            // Listener and editable flag are captured once per holder, so they cannot change for
            // existing rows.
            innerAdapter = new PetDressUpSubListAdapter(listener, editable);
            delegates.add(innerAdapter);
            adapter = new MultiTypeAdapter(view.getContext(), delegates);
            innerRecyclerView.setAdapter(adapter);
        }
    }
}

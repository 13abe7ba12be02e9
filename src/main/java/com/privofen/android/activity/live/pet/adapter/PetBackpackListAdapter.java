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
 * Outer list where each row is a group shown in a 3-column sub-grid. The group list itself is an
 * element of items.
 */
public class PetBackpackListAdapter implements MultiTypeAdapter.ItemViewDelegate {

    private List items;

    private final PetBackpackListListener listener;

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_pet_backpack_list;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new PetBackpackListHolder(view);
    }

    private void bindBackpackHolder(PetBackpackListHolder holder, int position) {
        // Each element of items must be a List for the row's sub-grid.
        List items = (List) this.items.get(position);
        holder.subAdapter.updateGroup(position, items);
        holder.subDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBackpackHolder((PetBackpackListHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public PetBackpackListAdapter(PetBackpackListListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    /**
     * Only swaps the reference; the caller must notify the hosting adapter.
     */
    public void updateItems(List items) {
        this.items = items;
    }

    private class PetBackpackListHolder extends RecyclerView.ViewHolder {

        CustomRecyclerView subRecyclerView;
        PetBackpackSubListAdapter subAdapter;
        MultiTypeAdapter subDelegateAdapter;

        private PetBackpackListHolder(View itemView) {
            super(itemView);
            initSubList(itemView);
        }

        /**
         * Each row holder owns its own sub-adapter, which is rebound to a new group on every bind.
         */
        private void initSubList(View view) {
            subRecyclerView = view.findViewById(R.id.adapterPetBackpackList_customRecyclerView);
            subRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
            // Turning off the animator stops flicker when a rebind fully reloads the grid.
            subRecyclerView.setItemAnimator(null);
            List delegates = new ArrayList();
            subAdapter = new PetBackpackSubListAdapter(listener);
            delegates.add(subAdapter);
            subDelegateAdapter = new MultiTypeAdapter(view.getContext(), delegates);
            subRecyclerView.setAdapter(subDelegateAdapter);
        }

    }

    public interface PetBackpackListListener {

        void onBackpackItemClick(int groupIndex, int pos);

        void onBackpackItemSend(int groupIndex, int pos);

    }

}

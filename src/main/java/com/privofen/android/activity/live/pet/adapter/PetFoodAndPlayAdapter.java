package com.privofen.android.activity.live.pet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomActionEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Lists food or play actions. feedMode is passed back on each click so one listener can handle
 * both modes.
 */
public class PetFoodAndPlayAdapter implements MultiTypeAdapter.ItemViewDelegate {

    private final OnFoodAndPlayClickListener listener;
    private List items;
    private boolean feedMode;

    public PetFoodAndPlayAdapter(OnFoodAndPlayClickListener listener, List items, boolean feedMode) {
        this.listener = listener;
        this.items = items;
        this.feedMode = feedMode;
    }

    private class FoodAndPlayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImageView icon;
        TextView countText;
        TextView nameText;
        TextView priceText;

        private FoodAndPlayViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            // The whole row is the click target. The switch below has no cases, so every click
            // goes to the listener.
            itemView.setOnClickListener(this);
            icon = itemView.findViewById(R.id.fragmentPetFoodAndPlay_iconFrescoImageView);
            countText = itemView.findViewById(R.id.fragmentPetFoodAndPlay_countTextView);
            nameText = itemView.findViewById(R.id.fragmentPetFoodAndPlay_nameTextView);
            priceText = itemView.findViewById(R.id.fragmentPetFoodAndPlay_priceTextView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
            // Passes the current feedMode, which setFeedMode may have changed after the holder was
            // created.
            listener.onItemClick(getLayoutPosition(), feedMode);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new FoodAndPlayViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FoodAndPlayViewHolder) holder, position);
    }

    private void bindItem(FoodAndPlayViewHolder h, int position) {
        Context context = h.itemView.getContext();
        PetRoomActionEntity item = (PetRoomActionEntity) items.get(position);

        h.icon.setUriString(item.getIconUrl()).loadImage();
        // A count of -1 hides the badge. The text is still set, so a hidden badge holds "-1".
        h.countText.setVisibility(item.getCount() != -1 ? View.VISIBLE : View.GONE);
        h.countText.setText(String.valueOf(item.getCount()));
        h.nameText.setText(item.getName());
        // A price of zero or less shows a fixed string instead of the number.
        h.priceText.setText(item.getPrice() > 0 ? String.valueOf(item.getPrice()) : context.getString(R.string.ipartapp_string00004264));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pet_food_and_play;
    }

    /**
     * Only affects later clicks. Items already bound do not change.
     */
    public void setFeedMode(boolean feedMode) {
        this.feedMode = feedMode;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public interface OnFoodAndPlayClickListener {
        void onItemClick(int position, boolean feedMode);
    }
}

package com.privofen.android.activity.live.pet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomListEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Lists rooms. A click reports only the position, and the listener looks up the item.
 */
public class PetSendGiftRoomAdapter implements MultiTypeAdapter.ItemViewDelegate {
    private final OnRoomClickListener listener;
    private List items;

    /**
     * Items may be null. getItemCount then reports zero, so nothing is bound.
     */
    public PetSendGiftRoomAdapter(OnRoomClickListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    private class SendGiftRoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View roomLayout;
        FrescoImageView photo;
        TextView nameText;

        private SendGiftRoomViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            roomLayout = itemView.findViewById(R.id.adapterSendGiftRoom_roomLinearLayout);
            // Only the room layout is clickable. The photo and name are not wired to this holder.
            roomLayout.setOnClickListener(this);
            photo = itemView.findViewById(R.id.adapterSendGiftRoom_photoFrescoImageView);
            // Decodes at 240x240 and crops the photo to a circle. This is set once per holder, not
            // on each bind.
            photo.setResizeOptions(240, 240).setRoundAsCircle(true);
            nameText = itemView.findViewById(R.id.adapterSendGiftRoom_nameTextView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.adapterSendGiftRoom_roomLinearLayout:
                    // The layout position is read at click time, so it follows changes made after
                    // binding.
                    listener.onRoomClick(getLayoutPosition());
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new SendGiftRoomViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SendGiftRoomViewHolder) holder, position);
    }

    private void bindItem(SendGiftRoomViewHolder h, int position) {
        PetRoomListEntity item = (PetRoomListEntity) items.get(position);

        // The highlight follows the entity flag, so the caller must update isSelected and rebind
        // to move it.
        h.roomLayout.setSelected(item.isSelected());
        h.photo
                .setUriString(item.getPhotoUrl())
                .loadImage();
        h.nameText.setText(item.getPetName());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pet_send_gift_room;
    }

    /**
     * Replaces the list reference without notifying. The caller has to refresh the adapter.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public interface OnRoomClickListener {
        void onRoomClick(int position);
    }
}

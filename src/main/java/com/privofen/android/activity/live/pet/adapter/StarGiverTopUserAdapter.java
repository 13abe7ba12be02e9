package com.privofen.android.activity.live.pet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.LiveStarGiverTopItemEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Lists top givers. A click reports the position, and the selection mark comes from each item.
 */
public class StarGiverTopUserAdapter implements MultiTypeAdapter.ItemViewDelegate {

    private final OnStarGiverClickListener listener;
    private List items;

    public StarGiverTopUserAdapter(OnStarGiverClickListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    private class StarGiverTopUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImageView photo;
        ImageView selectIcon;
        TextView nicknameText;

        private StarGiverTopUserViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            // The whole row is clickable. The empty switch means every click is forwarded.
            itemView.setOnClickListener(this);
            photo = itemView.findViewById(R.id.adapterStarGiverTopUser_photoFrescoImageView);
            // Decodes the photo at 240x240 and shows it as a circle.
            photo.setResizeOptions(240, 240).setRoundAsCircle(true);
            selectIcon = itemView.findViewById(R.id.adapterStarGiverTopUser_selectImageView);
            nicknameText = itemView.findViewById(R.id.adapterStarGiverTopUser_nicknameTextView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
            listener.onUserClick(getLayoutPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new StarGiverTopUserViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StarGiverTopUserViewHolder) holder, position);
    }

    private void bindItem(StarGiverTopUserViewHolder h, int position) {
        LiveStarGiverTopItemEntity item = (LiveStarGiverTopItemEntity) items.get(position);

        h.photo
                .setUriString(item.getPhotoUrl())
                .loadImage();
        // GONE rather than INVISIBLE, so an unselected row takes no space for the mark.
        h.selectIcon.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        h.nicknameText.setText(item.getNickname());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_star_giver_top_user;
    }

    /**
     * Swaps the list without notifying. The caller must refresh.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public interface OnStarGiverClickListener {
        void onUserClick(int position);
    }
}

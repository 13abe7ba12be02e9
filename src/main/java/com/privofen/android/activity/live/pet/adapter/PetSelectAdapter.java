package com.privofen.android.activity.live.pet.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.pet.entity.PetItemEntity;

import adapter.MultiTypeAdapter.ItemViewDelegate;

import java.util.List;

/**
 * Delegate showing pet photos in a grid with a mark on the selected pet.
 */
public class PetSelectAdapter implements ItemViewDelegate {
    private List<PetItemEntity> entities;
    private final PetSelectListener listener;

    public interface PetSelectListener {
        void onPetSelected(int position);
    }

    public PetSelectAdapter(PetSelectListener listener, List<PetItemEntity> entities) {
        this.listener = listener;
        this.entities = entities;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_pet_select;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPet(((PetSelectViewHolder)holder), position);
    }

    private void bindPet(PetSelectViewHolder holder, int position) {
        PetItemEntity entity = entities.get(position);
        holder.photo.setUriString(entity.getPhotoUrl()).loadImage();
        // The mark follows the entity's select flag; the click only reports the position, so the
        // owner updates the flags and rebinds.
        holder.selectIcon.setVisibility(entity.isSelect() ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new PetSelectViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public void setEntities(List<PetItemEntity> entities) {
        this.entities = entities;
    }

    private class PetSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImageView photo;
        ImageView selectIcon;

        private PetSelectViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            view.setOnClickListener(this);
            photo = view.findViewById(R.id.adapterPetSelect_photoFrescoImageView);
            // CENTER_INSIDE shows the whole photo without cropping inside the 360 by 360 decode
            // size.
            photo.setResizeOptions(360, 360).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            selectIcon = view.findViewById(R.id.adapterPetSelect_selectImageView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default: {
                    // The row itself is the only registered view, so every click selects the pet.
                    listener.onPetSelected(getLayoutPosition());
                    break;
                }
            }
        }
    }
}

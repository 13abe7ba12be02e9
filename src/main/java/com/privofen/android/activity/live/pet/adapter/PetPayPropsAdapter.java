package com.privofen.android.activity.live.pet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.activity.live.pet.entity.PetPayPropsItemEntity;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.DateUtils;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Lists purchasable items with their remaining time.
 */
public class PetPayPropsAdapter implements MultiTypeAdapter.ItemViewDelegate {

    private static final int LAYOUT_ID = R.layout.adapter_pet_pay_props;

    private final PropsPayListener listener;
    private List<PetPayPropsItemEntity> items;

    public PetPayPropsAdapter(@NonNull PropsPayListener listener, List<PetPayPropsItemEntity> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull View itemView) {
        return new PropsViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PropsViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    private class PropsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FrescoImageView iconPhoto;
        TextView timeText;

        private PropsViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(@NonNull View itemView) {
            iconPhoto = itemView.findViewById(R.id.adapterPetPayProps_iconFrescoImageView);
            iconPhoto.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);

            timeText = itemView.findViewById(R.id.adapterPetPayProps_timeTextView);

            itemView.findViewById(R.id.adapterPetPayProps_payTextView).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The switch is empty, so any click on a registered view triggers the pay callback.
            switch (view.getId()) {
            }
            // This passes the layout position at click time.
            listener.onPayClick(getLayoutPosition());
        }
    }

    private void bindItem(PropsViewHolder holder, int position) {
        PetPayPropsItemEntity entity = items.get(position);

        // bind views
        holder.iconPhoto.setUriString(entity.getIconUrl()).loadImage();
        // The timestamp is in seconds and is converted to milliseconds before subtracting now. The
        // result is negative once the time has passed. The int cast is exact only for differences
        // under about 24.8 days. Example: 90 s ahead gives 90000.
        int remainTime = (int) (entity.getLastTimeStamp() * 1000L - System.currentTimeMillis());
        // The text is computed once per bind, so it does not count down unless the row is rebound.
        holder.timeText.setText(DateUtils.formatTime("hh:mm", remainTime));
    }

    /**
     * This replaces the list without notifying the view; the caller must refresh it.
     */
    public void setItems(List<PetPayPropsItemEntity> items) {
        this.items = items;
    }

    public interface PropsPayListener {
        void onPayClick(int position);
    }
}

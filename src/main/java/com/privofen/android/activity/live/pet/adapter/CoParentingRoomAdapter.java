package com.privofen.android.activity.live.pet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.pet.entity.CoParentEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetCoParentingListDataEntity;

import adapter.MultiTypeAdapter.ItemViewDelegate;

import java.util.List;

/**
 * Delegate for co-parenting rooms; every row uses the same description text, and a click anywhere
 * on the room layout reports its position.
 */
public class CoParentingRoomAdapter implements ItemViewDelegate {
    private List<PetCoParentingListDataEntity> entities;
    private final CoParentingRoomListener listener;

    public interface CoParentingRoomListener {
        void onRoomClick(int position);
    }

    public CoParentingRoomAdapter(CoParentingRoomListener listener,
                                  List<PetCoParentingListDataEntity> entities) {
        this.listener = listener;
        this.entities = entities;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_pet_co_parenting_room;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRoom(((CoParentingRoomViewHolder)holder), position);
    }

    private void bindRoom(CoParentingRoomViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        PetCoParentingListDataEntity entity = entities.get(position);

        holder.petPhoto.setUriString(entity.getPetPhotoUrl()).loadImage();
        holder.petNameText.setText(entity.getPetName());
        // Selected only for type 1 while the text tests for 0, as in the room list.
        holder.publicText.setSelected(entity.getIsPublicType() == 1);
        holder.publicText.setText(entity.getIsPublicType() == 0 ?
                R.string.ipartapp_string00004564 : R.string.ipartapp_string00004563);

        CoParentEntity coParentEntity = entity.getCoParentEntity();
        // When there is no co-parent the nickname is cleared, so a recycled holder does not keep the
        // nickname of the row it showed before.
        if (coParentEntity != null) {
            holder.coParentNicknameText.setText(coParentEntity.getNickname());
        } else {
            holder.coParentNicknameText.setText("");
        }
        // "##" is removed, leaving the text without a value.
        holder.coParentDescriptionText.setText(context.getString(R.string.ipartapp_string00004608)
                .replaceAll("##", ""));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new CoParentingRoomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public void setEntities(List<PetCoParentingListDataEntity> entities) {
        this.entities = entities;
    }

    private class CoParentingRoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImageView petPhoto;
        TextView petNameText;
        TextView publicText;
        TextView coParentNicknameText;
        TextView coParentDescriptionText;

        private CoParentingRoomViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            View roomLayout = view.findViewById(R.id.adapterPetCoParentingRoom_roomLinearLayout);
            roomLayout.setOnClickListener(this);
            petPhoto = view.findViewById(R.id.adapterPetCoParentingRoom_petPhotoFrescoImageView);
            petPhoto.setResizeOptions(240, 240).setRoundAsCircle(true);
            petNameText = view.findViewById(R.id.adapterPetCoParentingRoom_petNameTextView);
            publicText = view.findViewById(R.id.adapterPetCoParentingRoom_publicTextView);
            coParentNicknameText = view.findViewById(R.id.adapterPetCoParentingRoom_coParentNicknameTextView);
            coParentDescriptionText = view.findViewById(R.id.adapterPetCoParentingRoom_coParentDescriptionTextView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the room layout has this holder as listener, so this is the only case that
                // fires.
                case R.id.adapterPetCoParentingRoom_roomLinearLayout: {
                    listener.onRoomClick(getLayoutPosition());
                    break;
                }
            }
        }
    }
}

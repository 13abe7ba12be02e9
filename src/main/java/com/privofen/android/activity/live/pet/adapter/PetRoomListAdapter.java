package com.privofen.android.activity.live.pet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.pet.entity.CoParentEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomListEntity;

import adapter.MultiTypeAdapter.ItemViewDelegate;

import java.util.List;

/**
 * Delegate that draws one pet room per row. A row shows room data when the entity has a pet id;
 * otherwise, only for an editable list outside reorder mode, it shows a created or empty slot with
 * its open level.
 */
public class PetRoomListAdapter implements ItemViewDelegate {
    private List<PetRoomListEntity> entities;

    private final RoomActionListener listener;
    private final boolean editable;

    /**
     * Read on every bind, so after changing it the list has to be rebound for the buttons to
     * switch.
     */
    private boolean reorderMode;

    public interface RoomActionListener {
        void onEditRoomClick(int position);
        void onCreateRoomClick(int position);
        void onUpRoomClick(int position);
        void onDownRoomClick(int position);
    }

    public PetRoomListAdapter(RoomActionListener listener,
                              List<PetRoomListEntity> entities, boolean editable) {
        this.listener = listener;
        this.entities = entities;
        this.editable = editable;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_pet_room_list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRoom(((PetRoomViewHolder)holder), position);
    }

    private void bindRoom(PetRoomViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        PetRoomListEntity entity = entities.get(position);
        // All three sections are hidden first because holders are recycled; a row with no pet id
        // in a read-only list or in reorder mode ends up with nothing shown.
        holder.roomDataLayout.setVisibility(View.GONE);
        holder.createdRoomFrame.setVisibility(View.GONE);
        holder.emptyRoomLayout.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(entity.getPetId())) {
            holder.roomDataLayout.setVisibility(View.VISIBLE);
            holder.petBackgroundPhoto.setUriString(entity.getBackgroundPhotoUrl()).loadImage();
            holder.petPhoto.setUriString(entity.getPhotoUrl()).loadImage();
            holder.petNameText.setText(entity.getPetName());
            holder.publicText.setVisibility(editable ? View.VISIBLE : View.GONE);
            // Only type 1 marks the label selected, while the text tests for 0, so any other value
            // gets the selected text without the selected state.
            holder.publicText.setSelected(entity.getIsPublicType() == 1);
            holder.publicText.setText(entity.getIsPublicType() == 0 ?
                    R.string.ipartapp_string00004564 : R.string.ipartapp_string00004563);

            CoParentEntity coParentEntity = entity.getCoParentEntity();
            // With no co-parent the nickname is hidden and the same text as a non-editable,
            // unaccepted co-parent is shown.
            if (coParentEntity == null) {
                holder.coParentNicknameText.setVisibility(View.GONE);
                holder.coParentDescriptionText.setText(R.string.ipartapp_string00004613);
            } else if (coParentEntity.getStatusType() == 1) {
                holder.coParentNicknameText.setVisibility(View.VISIBLE);
                holder.coParentNicknameText.setText(coParentEntity.getNickname());
                // The "##" placeholder is removed rather than filled, so the text reads without a
                // value.
                holder.coParentDescriptionText.setText(context.getString(R.string.ipartapp_string00004608)
                        .replaceAll("##", ""));
            } else {
                holder.coParentNicknameText.setVisibility(View.GONE);
                holder.coParentDescriptionText.setText(editable ?
                        R.string.ipartapp_string00004650 : R.string.ipartapp_string00004613);
            }

            // In reorder mode the edit button gives way to the up and down buttons.
            holder.editRoomButton.setVisibility(editable && !reorderMode ? View.VISIBLE : View.GONE);
            // The first row gets no up button and the last row no down button, so a single room
            // shows neither.
            holder.upRoomButton.setVisibility(editable && reorderMode && position != 0 ?
                    View.VISIBLE : View.GONE);
            holder.downRoomButton.setVisibility(editable && reorderMode &&
                    position < entities.size() - 1 ? View.VISIBLE : View.GONE);
        } else if (editable && !reorderMode) {
            if (entity.getAvailableType() == 1) {
                holder.createdRoomFrame.setVisibility(View.VISIBLE);
                // "##" is replaced with the open level, e.g. a level of 5 puts "5" where "##"
                // stood.
                holder.createdLevelText.setText(context.getString(R.string.ipartapp_string00004616)
                        .replaceAll("##", String.valueOf(entity.getOpenLevel())));
            } else {
                holder.emptyRoomLayout.setVisibility(View.VISIBLE);
                holder.emptyLevelText.setText(context.getString(R.string.ipartapp_string00004649)
                        .replaceAll("##", String.valueOf(entity.getOpenLevel())));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new PetRoomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but bindRoom reads the list without a null check.
        return entities == null ? 0 : entities.size();
    }

    /**
     * Only swaps the reference; the owner must notify the adapter to redraw.
     */
    public void setEntities(List<PetRoomListEntity> entities) {
        this.entities = entities;
    }

    public void setReorderMode(boolean reorderMode) {
        this.reorderMode = reorderMode;
    }

    private class PetRoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View roomDataLayout;
        FrescoImageView petBackgroundPhoto;
        FrescoImageView petPhoto;
        TextView petNameText;
        TextView publicText;
        TextView coParentNicknameText;
        TextView coParentDescriptionText;
        ImageView editRoomButton;
        ImageView upRoomButton;
        ImageView downRoomButton;

        View createdRoomFrame;
        TextView createdLevelText;
        View emptyRoomLayout;
        TextView emptyTitleText;
        TextView emptyLevelText;

        private PetRoomViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            roomDataLayout = view.findViewById(R.id.adapterPetRoomList_roomDataLinearLayout);
            petBackgroundPhoto = view.findViewById(R.id.adapterPetRoomList_petBackgroundPhotoFrescoImageView);
            petBackgroundPhoto.setResizeOptions(240, 240).setRoundAsCircle(true);
            petPhoto = view.findViewById(R.id.adapterPetRoomList_petPhotoFrescoImageView);
            petPhoto.setResizeOptions(240, 240).setRoundAsCircle(true);
            petNameText = view.findViewById(R.id.adapterPetRoomList_petNameTextView);
            publicText = view.findViewById(R.id.adapterPetRoomList_publicTextView);
            coParentNicknameText = view.findViewById(R.id.adapterPetRoomList_coParentNicknameTextView);
            coParentDescriptionText = view.findViewById(R.id.adapterPetRoomList_coParentDescriptionTextView);
            editRoomButton = view.findViewById(R.id.adapterPetRoomList_editRoomImageView);
            editRoomButton.setOnClickListener(this);
            upRoomButton = view.findViewById(R.id.adapterPetRoomList_upRoomImageView);
            upRoomButton.setOnClickListener(this);
            downRoomButton = view.findViewById(R.id.adapterPetRoomList_downRoomImageView);
            downRoomButton.setOnClickListener(this);

            createdRoomFrame = view.findViewById(R.id.adapterPetRoomList_createdRoomFrameLayout);
            createdRoomFrame.setOnClickListener(this);
            createdLevelText = view.findViewById(R.id.adapterPetRoomList_createdLevelTextView);
            emptyRoomLayout = view.findViewById(R.id.adapterPetRoomList_emptyRoomLinearLayout);
            emptyTitleText = view.findViewById(R.id.adapterPetRoomList_emptyTitleTextView);
            emptyLevelText = view.findViewById(R.id.adapterPetRoomList_emptyLevelTextView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.adapterPetRoomList_editRoomImageView: {
                    // getLayoutPosition is the position as last laid out, which can lag behind the
                    // data while an update is pending.
                    listener.onEditRoomClick(getLayoutPosition());
                    break;
                }
                case R.id.adapterPetRoomList_upRoomImageView: {
                    listener.onUpRoomClick(getLayoutPosition());
                    break;
                }
                case R.id.adapterPetRoomList_downRoomImageView: {
                    listener.onDownRoomClick(getLayoutPosition());
                    break;
                }
                case R.id.adapterPetRoomList_createdRoomFrameLayout: {
                    listener.onCreateRoomClick(getLayoutPosition());
                    break;
                }
            }
        }
    }
}

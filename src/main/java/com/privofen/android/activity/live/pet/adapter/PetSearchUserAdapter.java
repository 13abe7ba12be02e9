package com.privofen.android.activity.live.pet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.LiveSearchUserDataEntity;

import adapter.MultiTypeAdapter.ItemViewDelegate;

import java.util.List;

/**
 * Delegate listing searched users with a check icon that reflects each entity's selection.
 */
public class PetSearchUserAdapter implements ItemViewDelegate {
    private final UserSelectListener listener;
    private final List<LiveSearchUserDataEntity> entities;

    public interface UserSelectListener {
        void onUserClick(int position);
    }

    public PetSearchUserAdapter(UserSelectListener listener, List<LiveSearchUserDataEntity> entities) {
        this.listener = listener;
        this.entities = entities;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_pet_search_user;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUser(((PetSearchUserViewHolder)holder), position);
    }

    private void bindUser(PetSearchUserViewHolder holder, int position) {
        LiveSearchUserDataEntity entity = entities.get(position);
        holder.itemView.setBackgroundResource(getBackgroundRes(position));
        // The divider is hidden on the first row so it only sits between rows.
        holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.photo.setUriString(entity.getPhotoUrl()).loadImage();
        holder.memberIdText.setText(entity.getMemberId());
        holder.nicknameText.setText(entity.getNickname());
        // Selection is read from the entity, so the caller must change the entity and rebind for
        // the icon to follow a click.
        holder.checkIcon.setSelected(entity.isSelect());
    }

    /**
     * Rounds the group as a whole: one row is rounded all round, otherwise the first row at the
     * top, the last at the bottom and middle rows are square. With three users this gives top,
     * rectangle, bottom.
     */
    private int getBackgroundRes(int position) {
        return entities.size() == 1 ?
                R.drawable.button_white_transparent_black_round16 : position == 0 ?
                R.drawable.button_white_transparent_black_top_round16 : position == entities.size() - 1 ?
                R.drawable.button_white_transparent_black_bottom_round16 :
                R.drawable.button_white_transparent_black_rectangle;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new PetSearchUserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    private class PetSearchUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View lineView;
        FrescoImageView photo;
        TextView memberIdText;
        TextView nicknameText;
        ImageView checkIcon;

        private PetSearchUserViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            // The whole row is the click target, so onClick always reports the user regardless of
            // which child was touched.
            view.setOnClickListener(this);
            lineView = view.findViewById(R.id.adapterPetSearchUser_lineView);
            photo = view.findViewById(R.id.adapterPetSearchUser_photoFrescoImageView);
            photo.setResizeOptions(240, 240).setRoundAsCircle(true);
            memberIdText = view.findViewById(R.id.adapterPetSearchUser_memberIdTextView);
            nicknameText = view.findViewById(R.id.adapterPetSearchUser_nicknameTextView);
            checkIcon = view.findViewById(R.id.adapterPetSearchUser_checkImageView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default: {
                    listener.onUserClick(getLayoutPosition());
                    break;
                }
            }
        }
    }
}

package com.privofen.android.activity.live.pet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.pet.entity.PetRankDataEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Ranking list where row 0 uses a separate, larger layout and the others share the standard row.
 */
public class PetRankAdapter implements MultiTypeAdapter.ItemViewDelegate {

    private List items;

    private final OnRankClickListener listener;

    public PetRankAdapter(OnRankClickListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    public void updateItems(List items) {
        this.items = items;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_pet_rank;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new PetRankHolder(view);
    }

    private void bindRankHolder(PetRankHolder holder, int position) {
        Context context = holder.itemView.getContext();
        PetRankDataEntity entity = (PetRankDataEntity) items.get(position);
        // Only position 0 decides which layout is shown, whatever the entity's own ranking.
        if (position == 0) {
            holder.firstRow.setVisibility(View.VISIBLE);
            holder.rankRow.setVisibility(View.GONE);
            holder.firstPhoto.setUriString(entity.getPhotoUrl()).loadImage();
            holder.firstNickname.setText(entity.getNickname());
            // Every "##" in the template is replaced by the count. replaceAll treats the
            // replacement as a regex replacement string, so a '$' or '\' in the value would be
            // interpreted.
            holder.firstCount.setText(context.getString(R.string.ipartapp_string00004571).replaceAll("##", entity.getCount()));
            holder.firstPoint.setText(context.getString(R.string.ipartapp_string00004572).replaceAll("##", entity.getPoint()));
        } else {
            holder.firstRow.setVisibility(View.GONE);
            holder.rankRow.setVisibility(View.VISIBLE);
            // Positions 1 and 2 show an icon in place of a number. From position 3 on the ranking
            // number is shown and the icon is cleared, because holders are recycled.
            switch (position) {
                case 1:
                    holder.rankText.setCompoundDrawablesWithIntrinsicBounds(2131232594, 0, 0, 0);
                    holder.rankText.setText("");
                    break;
                case 2:
                    holder.rankText.setCompoundDrawablesWithIntrinsicBounds(2131232592, 0, 0, 0);
                    holder.rankText.setText("");
                    break;
                default:
                    holder.rankText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.rankText.setText(String.valueOf(entity.getRanking()));
                    break;
            }
            holder.photo.setUriString(entity.getPhotoUrl()).loadImage();
            holder.nickname.setText(entity.getNickname());
            holder.count.setText(context.getString(R.string.ipartapp_string00004571).replaceAll("##", entity.getCount()));
            holder.point.setText(context.getString(R.string.ipartapp_string00004572).replaceAll("##", entity.getPoint()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRankHolder((PetRankHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private class PetRankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View firstRow;
        FrescoImageView firstPhoto;
        TextView firstNickname;
        TextView firstCount;
        TextView firstPoint;

        View rankRow;
        TextView rankText;
        FrescoImageView photo;
        TextView nickname;
        TextView count;
        TextView point;

        private PetRankHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            firstRow = view.findViewById(R.id.adapterPetRank_firstRelativeLayout);
            firstRow.setOnClickListener(this);
            firstPhoto = view.findViewById(R.id.adapterPetRank_firstPhotoFrescoImageView);
            // Decodes at 240x240 and crops the photo to a circle.
            firstPhoto.setResizeOptions(240, 240).setRoundAsCircle(true);
            firstNickname = view.findViewById(R.id.adapterPetRank_firstNicknameTextView);
            firstCount = view.findViewById(R.id.adapterPetRank_firstCountTextView);
            firstPoint = view.findViewById(R.id.adapterPetRank_firstPointTextView);

            rankRow = view.findViewById(R.id.adapterPetRank_rankLinearLayout);
            rankRow.setOnClickListener(this);
            rankText = view.findViewById(R.id.adapterPetRank_rankTextView);
            photo = view.findViewById(R.id.adapterPetRank_photoFrescoImageView);
            photo.setResizeOptions(240, 240).setRoundAsCircle(true);
            nickname = view.findViewById(R.id.adapterPetRank_nicknameTextView);
            count = view.findViewById(R.id.adapterPetRank_countTextView);
            point = view.findViewById(R.id.adapterPetRank_pointTextView);
        }

        /**
         * Both row layouts report the same layout position.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.adapterPetRank_firstRelativeLayout) {
                listener.onRankItemClick(getLayoutPosition());
            } else if (view.getId() == R.id.adapterPetRank_rankLinearLayout) {
                listener.onRankItemClick(getLayoutPosition());
            }
        }
    }

    public interface OnRankClickListener {

        void onRankItemClick(int pos);

    }

}

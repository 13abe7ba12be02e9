package com.privofen.android.activity.live.pet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.DateUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.pet.entity.PetFurnitureDataEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Binds the furniture items of one group. The group index comes from PetFurnitureListAdapter
 * through setGroupData.
 */
public class PetFurnitureSubListAdapter implements MultiTypeAdapter.ItemViewDelegate {
    private final boolean editMode;
    private final PetFurnitureListAdapter.OnFurnitureListListener listener;

    private List items;
    private int groupPosition;

    public PetFurnitureSubListAdapter(PetFurnitureListAdapter.OnFurnitureListListener listener, boolean editMode) {
        this.listener = listener;
        this.editMode = editMode;
    }

    private class FurnitureSubViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView lastTimeText;
        View iconFrame;
        FrescoImageView furnitureImage;
        ImageView inUseIcon;
        ImageView checkboxIcon;
        TextView addText;

        private FurnitureSubViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            lastTimeText = itemView.findViewById(R.id.adapterPetFurnitureSubList_lastTimeTextView);
            iconFrame = itemView.findViewById(R.id.adapterPetFurnitureSubList_iconFrameLayout);
            furnitureImage = itemView.findViewById(R.id.adapterPetFurnitureSubList_furnitureFrescoImageView);
            furnitureImage.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            inUseIcon = itemView.findViewById(R.id.adapterPetFurnitureSubList_inUseImageView);
            checkboxIcon = itemView.findViewById(R.id.adapterPetFurnitureSubList_checkboxImageView);
            checkboxIcon.setOnClickListener(this);
            addText = itemView.findViewById(R.id.adapterPetFurnitureSubList_addTextView);
            addText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.adapterPetFurnitureSubList_checkboxImageView:
                case R.id.adapterPetFurnitureSubList_furnitureFrescoImageView:
                    // The image only reaches this handler when bindItem gave it a listener, which
                    // does not happen in edit mode, for type -1, or for lockPayType 1.
                    listener.onItemClick(groupPosition, getLayoutPosition());
                    break;
                case R.id.adapterPetFurnitureSubList_addTextView:
                    // The add button triggers edit in edit mode and add otherwise.
                    if (editMode) {
                        listener.onItemEditClick(groupPosition, getLayoutPosition());
                    } else {
                        listener.onItemAddClick(groupPosition, getLayoutPosition());
                    }
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new FurnitureSubViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FurnitureSubViewHolder) holder, position);
    }

    /**
     * Every view state is reset on each bind because holders are recycled.
     */
    private void bindItem(FurnitureSubViewHolder h, int position) {
        Context context = h.itemView.getContext();
        PetFurnitureDataEntity item = (PetFurnitureDataEntity) items.get(position);

        // The timestamp is in seconds and is turned into milliseconds as a long. For example,
        // 1700000000 becomes 1700000000000.
        String time = DateUtils.timeUntilText(context, item.getLastTimeStamp() * 1000L);
        if (StringUtils.isEmpty(time)) {
            // An empty time text shows a label only in edit mode with no days left, and it appears
            // disabled with a selected frame.
            if (!editMode || item.getLastDay() > 0) {
                h.lastTimeText.setVisibility(View.INVISIBLE);
                h.iconFrame.setSelected(false);
            } else {
                h.lastTimeText.setVisibility(View.VISIBLE);
                h.lastTimeText.setText(R.string.ipartapp_string00004602);
                h.lastTimeText.setEnabled(false);
                h.iconFrame.setSelected(true);
            }
        } else {
            h.lastTimeText.setVisibility(View.VISIBLE);
            h.lastTimeText.setEnabled(true);
            h.lastTimeText.setSelected(true);
            // The day prefix replaces "##" with the day count. For example, 5 days gives the
            // template with "5" followed by the time.
            if (item.getLastDay() > 0) {
                time = context.getString(R.string.ipartapp_string00004595).replace("##", String.valueOf(item.getLastDay())) + time;
            }
            h.lastTimeText.setText(time);
            h.iconFrame.setSelected(false);
        }

        h.furnitureImage
                .setUriString(item.getIconUrl())
                .loadImage();
        // Same rule as the checkbox visibility below, so a hidden checkbox also means the image
        // cannot be clicked.
        h.furnitureImage.setOnClickListener(editMode || item.getType() == -1 || item.getLockPayType() == 1 ? null : h);

        h.inUseIcon.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);

        h.checkboxIcon.setVisibility(editMode || item.getType() == -1 || item.getLockPayType() == 1 ?
                View.GONE : View.VISIBLE);
        h.checkboxIcon.setSelected(item.isSelected());

        if (editMode) {
            // time includes any day prefix, so it is empty only if the original text was empty.
            if (StringUtils.isEmpty(time) && item.getLastDay() <= 0)
                h.addText.setVisibility(View.GONE);
            else {
                h.addText.setVisibility(View.VISIBLE);
                if (item.getType() == -1)
                    h.addText.setText(R.string.ipartapp_string00004594);
                else
                    h.addText.setText(item.getStatus() == 0 && !item.isPreviewEnable() ?
                            R.string.ipartapp_string00004594 : R.string.ipartapp_string00003130);
            }
        } else {
            // The button shows only when lockPayType is 0, and its look follows showPayType.
            h.addText.setVisibility(item.getLockPayType() != 0 ? View.GONE : View.VISIBLE);
            // background drawable resource ids, chosen by pay type
            h.addText.setBackgroundResource(item.getShowPayType() == 0 ?
                    2131231003 : 2131231005);
            h.addText.setText(item.getShowPayType() == 0 ?
                    R.string.ipartapp_string00004590 : R.string.ipartapp_string00004542);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pet_furniture_sub_list;
    }

    /**
     * Set this before notifying the inner adapter so the rows bind the new list and group.
     */
    public void setGroupData(int groupPosition, List items) {
        this.groupPosition = groupPosition;
        this.items = items;
    }
}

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
import com.privofen.android.webservice.task.live.pet.entity.PetDressUpDataEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Binds one item of a single group (row) of dress-up items. The group index is set from outside
 * through setGroupData, so every callback reports both the group and the position inside it.
 */
public class PetDressUpSubListAdapter implements MultiTypeAdapter.ItemViewDelegate {
    private final boolean editMode;
    private final DressUpListAdapter.DressUpListener listener;

    private List items;
    private int groupPosition;

    public PetDressUpSubListAdapter(DressUpListAdapter.DressUpListener listener, boolean editMode) {
        this.listener = listener;
        this.editMode = editMode;
    }

    private class PetDressUpViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView lastTimeText;
        View iconFrame;
        FrescoImageView dressUpImage;
        ImageView inUseIcon;
        ImageView checkboxIcon;
        TextView addText;

        private PetDressUpViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            lastTimeText = itemView.findViewById(R.id.adapterPetDressUpSubList_lastTimeTextView);
            iconFrame = itemView.findViewById(R.id.adapterPetDressUpSubList_iconFrameLayout);
            dressUpImage = itemView.findViewById(R.id.adapterPetDressUpSubList_dressUpFrescoImageView);
            dressUpImage.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            inUseIcon = itemView.findViewById(R.id.adapterPetDressUpSubList_inUseImageView);
            checkboxIcon = itemView.findViewById(R.id.adapterPetDressUpSubList_checkboxImageView);
            checkboxIcon.setOnClickListener(this);
            addText = itemView.findViewById(R.id.adapterPetDressUpSubList_addTextView);
            addText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.adapterPetDressUpSubList_checkboxImageView:
                case R.id.adapterPetDressUpSubList_dressUpFrescoImageView:
                    // The image is also routed here, but it only has this holder as its listener
                    // when bindItem allows selection. In edit mode, for type -1, or when
                    // lockPayType is 1, the image listener is null.
                    listener.onItemSelected(groupPosition, getLayoutPosition());
                    break;
                case R.id.adapterPetDressUpSubList_addTextView:
                    // The same add button means two things. In edit mode it reports a change;
                    // otherwise it reports a deselect.
                    if (editMode) {
                        listener.onItemChanged(groupPosition, getLayoutPosition());
                    } else {
                        listener.onItemDeselected(groupPosition, getLayoutPosition());
                    }
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new PetDressUpViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PetDressUpViewHolder) holder, position);
    }

    /**
     * Each bind must set every view property again, because holders are reused and a stale
     * visibility or selected state would carry over.
     */
    private void bindItem(PetDressUpViewHolder h, int position) {
        Context context = h.itemView.getContext();
        PetDressUpDataEntity item = (PetDressUpDataEntity) items.get(position);

        // The entity timestamp is in seconds and is scaled to milliseconds. For example,
        // 1700000000 becomes 1700000000000. Multiplying by 1000L keeps the arithmetic in long.
        String time = DateUtils.timeUntilText(context, item.getLastTimeStamp() * 1000L);
        if (StringUtils.isEmpty(time)) {
            // With no time text, the label is only shown in edit mode when no days remain. In that
            // case it shows a disabled label and a selected icon frame.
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
            // When days remain, the day prefix goes before the time text. The "##" in the template
            // becomes the day count, so 3 days gives the template with "3" followed by the time.
            if (item.getLastDay() > 0) {
                time = context.getString(R.string.ipartapp_string00004595).replace("##", String.valueOf(item.getLastDay())) + time;
            }
            h.lastTimeText.setText(time);
            h.iconFrame.setSelected(false);
        }

        h.dressUpImage
                .setUriString(item.getIconUrl())
                .loadImage();
        // Selection is blocked for type -1 and for lockPayType 1, in the same cases where the
        // checkbox is hidden below.
        h.dressUpImage.setOnClickListener(editMode || item.getType() == -1 || item.getLockPayType() == 1 ? null : h);

        h.inUseIcon.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);

        h.checkboxIcon.setVisibility(editMode || item.getType() == -1 || item.getLockPayType() == 1 ?
                View.GONE : View.VISIBLE);
        h.checkboxIcon.setSelected(item.isSelected());

        if (editMode) {
            // Uses the time after the day prefix was added. It is empty only when the original
            // text was empty, so this matches the branch above.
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
            // Only lockPayType 0 shows the button outside edit mode. The background and text are
            // still set even when the button is hidden.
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
        return R.layout.adapter_pet_dress_up_sub_list;
    }

    /**
     * The group position comes back to the listener unchanged. Call this before notifying the
     * inner adapter, or the old rows will be bound.
     */
    public void setGroupData(int groupPosition, List items) {
        this.groupPosition = groupPosition;
        this.items = items;
    }

}

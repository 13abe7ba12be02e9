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
import com.privofen.android.webservice.task.live.pet.entity.PetBackpackDataEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * One cell of a backpack group. Clicks report the group index set by updateGroup together with the
 * cell position.
 */
public class PetBackpackSubListAdapter implements MultiTypeAdapter.ItemViewDelegate {

    private int groupIndex;

    private List items;

    private final PetBackpackListAdapter.PetBackpackListListener listener;

    public PetBackpackSubListAdapter(PetBackpackListAdapter.PetBackpackListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_pet_backpack_sub_list;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new PetBackpackSubListHolder(view);
    }

    private void bindSubHolder(PetBackpackSubListHolder holder, int position) {
        Context context = holder.itemView.getContext();
        PetBackpackDataEntity entity = (PetBackpackDataEntity) items.get(position);
        // The timestamp is multiplied by 1000, so it is taken to be in seconds.
        String timeUntil = DateUtils.timeUntilText(context, entity.getLastTimeStamp() * 1000L);
        // Disabled only when no days are left and there is no remaining-time text.
        boolean enabled = entity.getLastDay() <= 0 && StringUtils.isEmpty(timeUntil) ? false : true;

        holder.lastTimeText.setEnabled(enabled);
        // Selected state is set on every bind, as marquee-style text scrolling in a TextView needs
        // it.
        holder.lastTimeText.setSelected(true);
        holder.lastTimeText.setText(enabled ?
                context.getString(R.string.ipartapp_string00004595).replaceAll("##", String.valueOf(entity.getLastDay())) + timeUntil :
                context.getString(R.string.ipartapp_string00004602));

        holder.backpackPhoto.setUriString(entity.getIconUrl()).loadImage();
        holder.checkbox.setSelected(entity.isSelected());

        // Lock type 1 hides the checkbox and send button and drops the photo click. Any other
        // value is treated as 0.
        switch (entity.getLockPayType()) {
            case 1:
                holder.backpackPhoto.setOnClickListener(null);
                holder.checkbox.setVisibility(View.GONE);
                holder.sendText.setVisibility(View.GONE);
                break;
            case 0:
            default:
                // Disabled cells drop the photo click, but the checkbox and send button keep the
                // listeners set in initViews.
                holder.backpackPhoto.setOnClickListener(enabled ? holder : null);
                holder.checkbox.setVisibility(View.VISIBLE);
                holder.sendText.setVisibility(View.VISIBLE);
                holder.sendText.setBackgroundResource(enabled ? 2131231002 : 2131231005);
                holder.sendText.setText(enabled ? R.string.ipartapp_string00004590 : R.string.ipartapp_string00004542);
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSubHolder((PetBackpackSubListHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Must be called before the sub-grid is notified, so that clicks report the right group.
     */
    public void updateGroup(int groupIndex, List items) {
        this.groupIndex = groupIndex;
        this.items = items;
    }

    private class PetBackpackSubListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView lastTimeText;
        FrescoImageView backpackPhoto;
        ImageView checkbox;
        TextView sendText;

        private PetBackpackSubListHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            lastTimeText = view.findViewById(R.id.adapterPetBackpackSubList_lastTimeTextView);
            backpackPhoto = view.findViewById(R.id.adapterPetBackpackSubList_backpackFrescoImageView);
            backpackPhoto.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE).setOnClickListener(this);
            checkbox = view.findViewById(R.id.adapterPetBackpackSubList_checkboxImageView);
            checkbox.setOnClickListener(this);
            sendText = view.findViewById(R.id.adapterPetBackpackSubList_sendTextView);
            sendText.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.adapterPetBackpackSubList_backpackFrescoImageView:
                case R.id.adapterPetBackpackSubList_checkboxImageView:
                    listener.onBackpackItemClick(groupIndex, getLayoutPosition());
                    break;
                case R.id.adapterPetBackpackSubList_sendTextView:
                    listener.onBackpackItemSend(groupIndex, getLayoutPosition());
                    break;
            }
        }

    }

}

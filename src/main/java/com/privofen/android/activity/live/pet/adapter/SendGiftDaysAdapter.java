package com.privofen.android.activity.live.pet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.webservice.task.live.pet.entity.PetPayItemEntity;

import adapter.MultiTypeAdapter.ItemViewDelegate;

import java.util.List;

/**
 * Delegate for a stacked list of day options for sending a gift, with disabled and selected states
 * taken from each entity.
 */
public class SendGiftDaysAdapter implements ItemViewDelegate {
    private List<PetPayItemEntity> entities;
    private final SendGiftDaysListener listener;

    public interface SendGiftDaysListener {
        void onDayClick(int position);
    }

    public SendGiftDaysAdapter(SendGiftDaysListener listener, List<PetPayItemEntity> entities) {
        this.listener = listener;
        this.entities = entities;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_pet_send_gift_days;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDayItem(((SendGiftDaysViewHolder)holder), position);
    }

    private void bindDayItem(SendGiftDaysViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        PetPayItemEntity entity = entities.get(position);

        // Unlike the search list, a single row gets the top-rounded background, since position 0
        // is tested first.
        int resId = position == 0 ? R.drawable.button_transparent_black_top_round16 :
                position == entities.size() - 1 ?
                        R.drawable.button_transparent_black_bottom_round16 :
                        R.drawable.button_transparent_black_rectangle;
        holder.dayText.setBackgroundResource(resId);
        // "##" becomes the day count, e.g. 7 days puts "7" in the text.
        holder.dayText.setText(context.getString(R.string.ipartapp_string00004595)
                .replaceAll("##", String.valueOf(entity.getDays())));
        // A disabled text view ignores clicks, so onDayClick only fires for enabled days.
        holder.dayText.setEnabled(entity.isEnable());
        holder.dayText.setSelected(entity.isSelected());
        // The divider is hidden on the first row so it only separates rows.
        holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new SendGiftDaysViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public void setEntities(List<PetPayItemEntity> entities) {
        this.entities = entities;
    }

    private class SendGiftDaysViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView dayText;
        View lineView;

        private SendGiftDaysViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            dayText = view.findViewById(R.id.adapterPetSendGiftDays_dayTextView);
            dayText.setOnClickListener(this);
            lineView = view.findViewById(R.id.adapterPetSendGiftDays_lineView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.adapterPetSendGiftDays_dayTextView: {
                    listener.onDayClick(getLayoutPosition());
                    break;
                }
            }
        }
    }
}

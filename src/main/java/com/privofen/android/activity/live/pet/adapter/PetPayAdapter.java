package com.privofen.android.activity.live.pet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.webservice.task.live.pet.entity.PetPayItemEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * One row per pay option. The shown price is the unit price times the current quantity, so
 * changing quantity needs a rebind to show.
 */
public class PetPayAdapter implements MultiTypeAdapter.ItemViewDelegate {

    private static final int LAYOUT_ID = R.layout.adapter_pet_gift_pay;

    private final PayItemListener listener;
    /**
     * May be null, in which case the count is zero. setItems replaces the reference and does not
     * notify the list, so the caller must refresh it.
     */
    private List<PetPayItemEntity> items;
    private int quantity;

    public PetPayAdapter(@NonNull PayItemListener listener, List<PetPayItemEntity> items, int quantity) {
        this.listener = listener;
        this.items = items;
        this.quantity = quantity;
    }

    @Override
    public int getLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull View itemView) {
        return new PayViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PayViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    private class PayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View mainView;
        TextView dayTextView;
        TextView priceTextView;
        View lineView;

        private PayViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(@NonNull View itemView) {
            mainView = itemView.findViewById(R.id.adapterPetGiftPay_mainView);
            mainView.setOnClickListener(this);
            dayTextView = itemView.findViewById(R.id.adapterPetGiftPay_dayTextView);
            priceTextView = itemView.findViewById(R.id.adapterPetGiftPay_priceTextView);
            lineView = itemView.findViewById(R.id.adapterPetGiftPay_lineView);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.adapterPetGiftPay_mainView:
                    // Layout position is read at click time, so the index matches what is on
                    // screen even if rows moved since binding.
                    listener.onPayItemClick(getLayoutPosition());
                    break;
            }
        }
    }

    private void bindItem(PayViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        PetPayItemEntity entity = items.get(position);

        // bind views
        int background = R.drawable.button_transparent_black_rectangle;
        // The first row gets the rounded top and the last the rounded bottom. A single-item list
        // takes the top shape only, because the first branch wins.
        if (position == 0) {
            background = R.drawable.button_transparent_black_top_round16;
        } else if (position == items.size() - 1) {
            background = R.drawable.button_transparent_black_bottom_round16;
        }
        holder.mainView.setBackgroundResource(background);
        holder.mainView.setSelected(entity.isSelected());
        // replaceAll treats "##" as a regex; the number is the only inserted text, so no escaping
        // is needed.
        holder.dayTextView.setText(context.getString(R.string.ipartapp_string00004595).replaceAll("##", String.valueOf(entity.getDays())));
        // Example: a price of 30 with quantity 3 shows 90. The int product can overflow for large
        // values.
        holder.priceTextView.setText(context.getString(R.string.ipartapp_string00004469).replaceAll("##", String.valueOf(entity.getPrice() * quantity)));
        // The divider is hidden above the first row only.
        holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setItems(List<PetPayItemEntity> items) {
        this.items = items;
    }

    public interface PayItemListener {

        void onPayItemClick(int position);
    }
}

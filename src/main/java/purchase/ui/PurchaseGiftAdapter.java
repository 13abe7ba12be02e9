package purchase.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;

import java.util.List;

/**
 * Inner delegate that shows each gift tag string as one chip.
 */
public class PurchaseGiftAdapter implements adapter.MultiTypeAdapter.ItemDelegate {

    /**
     * Replaced through setItems; the owner must call notifyDataSetChanged afterwards.
     */
    private List items;

    public PurchaseGiftAdapter() { }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_purchase_i_coin_gift_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ItemViewHolder)viewHolder, position);
    }

    public void setItems(List items) {
        this.items = items;
    }

    private void bindItem(ItemViewHolder viewHolder, int position) {
        // Items must be CharSequence values, or the cast fails.
        viewHolder.giftText.setText((CharSequence) items.get(position));
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView giftText;

        private ItemViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            giftText = (TextView) view.findViewById(R.id.adapterPurchaseICoinGiftItem_giftTextView);
        }
    }
}

package purchase.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.PriceUtils;
import com.privofen.android.webservice.task.purchase.entity.PurchaseItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Row delegate for the i-coin purchase list, with a nested wrapping list of gift tags.
 */
public class PurchaseICoinAdapter implements adapter.MultiTypeAdapter.ItemDelegate {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final OnItemClickListener listener;

    private final List items;

    public PurchaseICoinAdapter(OnItemClickListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_purchase_i_coin_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ItemViewHolder)viewHolder, position);
    }

    private void bindItem(ItemViewHolder viewHolder, int position) {
        PurchaseItemEntity purchaseItemEntity = (PurchaseItemEntity) items.get(position);

        if (purchaseItemEntity.getTagStringList() != null && !purchaseItemEntity.getTagStringList().isEmpty()) {
            viewHolder.giftRecycler.setVisibility(View.VISIBLE);
            // The list is swapped on the holder's own gift delegate, then its shared
            // MultiTypeAdapter is refreshed so the recycled nested list redraws.
            viewHolder.giftItemAdapter.setItems(purchaseItemEntity.getTagStringList());
            viewHolder.giftAdapter.notifyDataSetChanged();
        } else {
            // INVISIBLE rather than GONE keeps the space reserved, so rows with and without gifts
            // stay the same height.
            viewHolder.giftRecycler.setVisibility(View.INVISIBLE);
        }

        viewHolder.iCoinText.setText(purchaseItemEntity.getProductName());

        // Bonus and extra are summed into one label; for example, bonus 10 plus extra 5 shows "+
        // 15".
        if (purchaseItemEntity.getBonus() > 0 || purchaseItemEntity.getExtra() > 0) {
            viewHolder.freeICoinText.setVisibility(View.VISIBLE);
            String free = "+ " + (purchaseItemEntity.getBonus() + purchaseItemEntity.getExtra());
            viewHolder.freeICoinText.setText(free);
        } else {
            viewHolder.freeICoinText.setVisibility(View.GONE);
        }

        String price = null;
        ProductDetails productDetails = purchaseItemEntity.getProductDetails();
        if (productDetails != null) {
            // The double is concatenated directly, so the text follows Java's default double
            // formatting.
            double priceMicros = PriceUtils.getPriceAmount(productDetails);
            price = PriceUtils.currencySymbol(PriceUtils.getCurrencyCode(productDetails)) + priceMicros;
        } else {
            price = PriceUtils.currencySymbol(purchaseItemEntity.getCurrency()) + purchaseItemEntity.getPrice();
        }
        viewHolder.priceText.setText(price);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView iCoinText;
        TextView freeICoinText;
        TextView priceText;
        CustomRecyclerView giftRecycler;
        adapter.MultiTypeAdapter giftAdapter;
        PurchaseGiftAdapter giftItemAdapter;

        private ItemViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * The whole row is clickable here, unlike the coin adapter's background view.
         */
        private void bindViews(View view) {
            view.setOnClickListener(this);
            iCoinText = (TextView) view.findViewById(R.id.adapterPurchaseICoinItem_iCoinTextView);
            freeICoinText = (TextView) view.findViewById(R.id.adapterPurchaseICoinItem_freeICoinTextView);
            priceText = (TextView) view.findViewById(R.id.adapterPurchaseICoinItem_priceTextView);
            giftRecycler = (CustomRecyclerView) view.findViewById(R.id.adapterPurchaseICoinItem_giftCustomRecyclerView);
            // Rows wrap left to right and align to the start, so tags flow onto new lines.
            FlexboxLayoutManager giftLayoutManager = new FlexboxLayoutManager(view.getContext());
            giftLayoutManager.setFlexDirection(FlexDirection.ROW);
            giftLayoutManager.setFlexWrap(FlexWrap.WRAP);
            giftLayoutManager.setAlignItems(AlignItems.FLEX_START);
            giftLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            giftRecycler.setLayoutManager(giftLayoutManager);
            // Each holder builds its own nested adapter, so gift lists are never shared between
            // rows.
            List delegates = new ArrayList();
            giftItemAdapter = new PurchaseGiftAdapter();
            delegates.add(giftItemAdapter);
            giftAdapter = new adapter.MultiTypeAdapter(view.getContext(), delegates);
            giftRecycler.setAdapter(giftAdapter);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(getLayoutPosition());
        }
    }
}

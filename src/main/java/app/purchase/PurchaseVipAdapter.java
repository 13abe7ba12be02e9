package app.purchase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.privofen.android.R;
import com.privofen.android.util.PriceUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.purchase.entity.PurchaseItemEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Delegate that renders one VIP purchase card per item in a list. The list is held as passed, not
 * copied, so changes made to it by the caller show up here.
 */
public class PurchaseVipAdapter implements MultiTypeAdapter.ItemDelegate {

    private final int cardWidth;
    private final List items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View itemLayout;

        TextView tagView;
        TextView monthView;
        TextView monthPriceView;
        TextView discountView;
        TextView priceView;

        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(@NonNull View itemView) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Forces every card to the width given to the constructor, whatever the layout file
            // declares.
            layoutParams.width = cardWidth;

            itemLayout = itemView.findViewById(R.id.adapterPurchaseVipItem_itemLinearLayout);
            itemLayout.setOnClickListener(this);
            tagView = itemView.findViewById(R.id.adapterPurchaseVipItem_tagTextView);
            monthView = itemView.findViewById(R.id.adapterPurchaseVipItem_monthTextView);
            monthPriceView = itemView.findViewById(R.id.adapterPurchaseVipItem_monthPriceTextView);
            discountView = itemView.findViewById(R.id.adapterPurchaseVipItem_discountTextView);
            priceView = itemView.findViewById(R.id.adapterPurchaseVipItem_priceTextView);
        }

        @Override
        public void onClick(View v) {
            // Reports the layout position, which can lag behind the adapter position while list
            // updates are still pending.
            listener.onItemClick(getLayoutPosition());
        }
    }

    public PurchaseVipAdapter(OnItemClickListener listener, List purchaseItemList, int cardWidth) {
        this.listener = listener;
        this.items = purchaseItemList;
        this.cardWidth = cardWidth;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_purchase_vip_item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull View itemView) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Context context = itemViewHolder.itemView.getContext();
        // Items must be PurchaseItemEntity instances, or this cast throws.
        PurchaseItemEntity entity = (PurchaseItemEntity) items.get(position);

        // The selected state drives the card's selector drawables, so the highlight follows
        // entity.isSelect().
        itemViewHolder.itemView.setSelected(entity.isSelect());

        if (StringUtils.isEmpty(entity.getLabel())) {
            itemViewHolder.tagView.setVisibility(View.GONE);
        } else {
            itemViewHolder.tagView.setVisibility(View.VISIBLE);
            itemViewHolder.tagView.setText(entity.getLabel());
        }

        itemViewHolder.monthView.setText(entity.getMonth());

        String price;
        String currencyCode;
        double priceAmount;
        ProductDetails productDetails = entity.getProductDetails();
        // Store product details win when present. Otherwise the server's price string and currency
        // are used, and a price that is not numeric makes parseDouble throw.
        if (productDetails != null) {
            priceAmount = PriceUtils.getPriceAmount(productDetails);
            currencyCode = PriceUtils.getCurrencyCode(productDetails);
            // The raw double is concatenated, so 300.0 shows with its trailing ".0".
            price = PriceUtils.currencySymbol(currencyCode) + priceAmount;
        } else {
            priceAmount = Double.parseDouble(entity.getPrice());
            currencyCode = entity.getCurrency();
            price = PriceUtils.currencySymbol(entity.getCurrency()) + priceAmount;
        }

        // Per-month price divides the total by the month count, e.g. 300 over "6" gives 50.0. A
        // non-numeric month throws, and "0" gives Infinity.
        float monthPrice = (float) (priceAmount / Float.parseFloat(entity.getMonth()));
        String monthPriceFormat = String.format("%s%.1f /%s",
                PriceUtils.currencySymbol(currencyCode),
                monthPrice,
                context.getString(R.string.ipartapp_string00004255));

        itemViewHolder.monthPriceView.setText(monthPriceFormat);
        itemViewHolder.priceView.setText(price);

        if (StringUtils.isEmpty(entity.getDiscount())) {
            // INVISIBLE rather than GONE keeps the space, so cards with and without a discount
            // line up.
            itemViewHolder.discountView.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.discountView.setVisibility(View.VISIBLE);
            itemViewHolder.discountView.setText(entity.getDiscount());
        }
    }
}

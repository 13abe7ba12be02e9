package purchase.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.privofen.android.R;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.PriceUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.purchase.entity.PurchaseExpBadgeEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseItemEntity;

import java.util.List;

/**
 * Row delegate for the coin purchase list; expMode picks the experience entity and palette instead
 * of the badge ones.
 */
public class LivePurchaseCoinAdapter implements adapter.MultiTypeAdapter.ItemDelegate {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final OnItemClickListener listener;

    /**
     * Holds PurchaseItemEntity objects; bindItem casts each one, so any other type fails at bind
     * time.
     */
    private final List items;

    private final boolean expMode;

    public LivePurchaseCoinAdapter(OnItemClickListener listener, List items, boolean expMode) {
        this.listener = listener;
        this.items = items;
        this.expMode = expMode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; bindItem is never reached for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_live_purchase_coin_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ItemViewHolder)viewHolder, position);
    }

    /**
     * Every view property is set on both branches, so a recycled holder never keeps styling from
     * an earlier row.
     */
    private void bindItem(ItemViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        PurchaseItemEntity data = (PurchaseItemEntity) items.get(position);
        // The item at position 4 is shown highlighted
        boolean isRecommend = false;
        // Only the fifth row (index 4) is highlighted; with fewer than five items none is.
        if (position == 4) {
            isRecommend = true;
        }
        // The chosen entity is dereferenced below without a null check, so each item must carry
        // the one matching expMode.
        PurchaseExpBadgeEntity expBadgeEntity = expMode ? data.getPurchaseExpEntity() : data.getPurchaseBadgeEntity();
        int frameDrawableId;
        int frontFrameDrawableId;
        int ribbonDrawable;
        int memoBgDrawableId;
        int itemNameTextColorId;
        int memoTextColorId;
        if (isRecommend) {
            if (expMode) {
                frameDrawableId = R.drawable.button_transparent_stork_exp_darkest_transparent_black_round12;
                frontFrameDrawableId = R.drawable.bg_exp_shadow_bottom_round12;
                ribbonDrawable = R.color.ribbon_exp;
            } else {
                frameDrawableId = R.drawable.button_transparent_stork_new_middle_transparent_black_round12;
                frontFrameDrawableId = R.drawable.bg_new_mid_shadow_bottom_round12;
                ribbonDrawable = R.color.ribbon_new;
            }
            memoBgDrawableId = R.drawable.bg_transparent_black_1_round4;
            itemNameTextColorId = R.color.white;
            memoTextColorId = R.color.white;
        } else {
            if (expMode) {
                frameDrawableId = R.drawable.button_transparent_stork_exp_lighter_transparent_black_round12;
                frontFrameDrawableId = R.drawable.bg_transparent_stroke_exp_lighter_bottom_round12;
                ribbonDrawable = R.color.ribbon_common;
                itemNameTextColorId = R.color.exp_darkest;
                memoTextColorId = R.color.exp_darker;
                memoBgDrawableId = R.drawable.bg_exp_lightest_round4;
            } else {
                frameDrawableId = R.drawable.button_transparent_stork_new_lighter_transparent_black_round12;
                frontFrameDrawableId = R.drawable.bg_transparent_stroke_new_lighter_bottom_round12;
                ribbonDrawable = R.color.ribbon_common;
                itemNameTextColorId = R.color.new_middle;
                memoTextColorId = R.color.new_darkest;
                memoBgDrawableId = R.drawable.bg_new_lightest_round4;
            }
        }

        viewHolder.backgroundView.setBackground(ContextCompat.getDrawable(context, frameDrawableId));

        String tag = expBadgeEntity.getTag();
        if (StringUtils.isEmpty(tag)) {
            viewHolder.discountText.setVisibility(View.GONE);
        } else {
            viewHolder.discountText.setVisibility(View.VISIBLE);
            viewHolder.discountText.setText(tag);
            // Dark text only on the highlighted experience ribbon; every other ribbon uses white.
            int discountTextColor = isRecommend && expMode ? R.color.ink_black : R.color.white;
            viewHolder.discountText.setTextColor(ContextCompat.getColor(context, discountTextColor));
            viewHolder.discountText.setBackgroundColor(ContextCompat.getColor(context, ribbonDrawable));
        }

        int string2Id = expMode ? R.string.ipartapp_string00004468 : R.string.ipartapp_string00004469;
        String content = context.getString(string2Id);
        SpannableString titleSpannableString = null;

        // The "##" placeholder is replaced by the name, which is then enlarged and styled
        int classifierStartNameIndex = content.indexOf("##");
        int classifierEndNameIndex = classifierStartNameIndex + expBadgeEntity.getName().length();
        String name = content.replace("##", expBadgeEntity.getName());
        titleSpannableString = new SpannableString(name);
        // If "##" is missing, indexOf gives -1 and no span is applied; an empty name gives end
        // equal to start, which is also skipped.
        if (classifierStartNameIndex >= 0 && classifierEndNameIndex >= 0 && classifierEndNameIndex > classifierStartNameIndex) {
            titleSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(context, 32)), classifierStartNameIndex, classifierEndNameIndex, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            titleSpannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), classifierStartNameIndex, classifierEndNameIndex, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        viewHolder.titleText.setText(titleSpannableString);
        viewHolder.titleText.setTextColor(ContextCompat.getColor(context, itemNameTextColorId));

        viewHolder.coinExpText.setText(expBadgeEntity.getMemo());
        viewHolder.coinExpText.setTextColor(ContextCompat.getColor(context, memoTextColorId));
        viewHolder.coinExpText.setBackground(ContextCompat.getDrawable(context, memoBgDrawableId));

        String price = null;
        ProductDetails productDetails = data.getProductDetails();
        if (productDetails != null) {
            // The amount is concatenated as a double, so it prints in Java's default double form,
            // such as "30.0".
            double priceMicros = PriceUtils.getPriceAmount(productDetails);
            price = PriceUtils.currencySymbol(PriceUtils.getCurrencyCode(productDetails)) + priceMicros;
        } else {
            // Without billing details, the server-supplied currency and price are shown.
            price = PriceUtils.currencySymbol(data.getCurrency()) + data.getPrice();
        }
        viewHolder.moneyText.setText(price);
        viewHolder.moneyText.setTextColor(ContextCompat.getColor(context, isRecommend ? R.color.white : R.color.steel_gray));
        viewHolder.moneyText.setBackground(ContextCompat.getDrawable(context, frontFrameDrawableId));
    }

    /**
     * Non-static so a click can reach the adapter's listener.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View backgroundView;
        TextView discountText;
        TextView titleText;
        TextView coinExpText;
        TextView moneyText;

        private ItemViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            backgroundView = view.findViewById(R.id.adapterLivePurchaseCoinItem_backgroundItemView);
            // Only the background view takes clicks, not the whole row.
            backgroundView.setOnClickListener(this);
            discountText = (TextView) view.findViewById(R.id.adapterLivePurchaseCoinItem_discountTextView);
            titleText = (TextView) view.findViewById(R.id.adapterLivePurchaseCoinItem_titleTextView);
            coinExpText = (TextView) view.findViewById(R.id.adapterLivePurchaseCoinItem_coinExpTextView);
            moneyText = (TextView) view.findViewById(R.id.adapterLivePurchaseCoinItem_moneyTextView);
        }

        @Override
        public void onClick(View view) {
            // Reports the layout position, which can differ from the adapter position while
            // updates are pending.
            listener.onItemClick(getLayoutPosition());
        }
    }
}

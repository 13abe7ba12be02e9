package com.privofen.android.activity.purchase.icoin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.PriceUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.task.purchase.PurchaseItemListTask;
import com.privofen.android.webservice.task.purchase.PurchasePayIdTask;
import com.privofen.android.webservice.task.purchase.PurchaseTrackEventTask;
import com.privofen.android.webservice.task.purchase.entity.PurchaseDataEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseItemEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseResponseDataEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseTypeItemEntity;

import java.util.ArrayList;
import java.util.List;

import billing.PurchaseBillingHelper;

import purchase.ui.LivePurchaseCoinAdapter;

import v4.android.WebViewActivity;

import app.binding.LivePurchaseCoinDialogBinding;

/**
 * Bottom-sheet style coin purchase dialog. Flow: item list task, billing init, product details
 * query, optional pay id request, then the billing purchase flow.
 */
public class LivePurchaseCoinDialogActivity extends BaseIPairActivity implements View.OnClickListener, PurchaseBillingHelper.PurchaseQueryListener,
        PurchaseBillingHelper.PurchaseUpdateListener, PurchaseItemListTask.PurchaseItemListTaskListener, PurchaseBillingHelper.ProductDetailsListener,
        PurchaseBillingHelper.PurchaseActionListener, LivePurchaseCoinAdapter.OnItemClickListener, PurchasePayIdTask.PurchasePayIdTaskListener {
    private List productDetailsList;
    private MultiTypeAdapter adapter;
    private boolean isExp;
    private String fromWhereType;
    private LivePurchaseCoinDialogBinding binding;
    private PurchaseItemEntity selectedItem;
    private boolean productsLoaded;
    private final List purchaseItems = new ArrayList();

    /**
     * Codes 3, 5, 6 and -1 show a dialog whose button calls onRetry; -2 only shows a message with
     * the code appended; -3 and 2 show the generic web client error; any other code is ignored.
     */
    private void handlePurchaseError(int errorType) {
        int messgaeId = PurchaseBillingHelper.getErrorMessageRes(errorType);
        switch (errorType) {
            case -3:
            case 2:
                showError(ErrorType.WEB_CLIENT_ERROR, false);
                break;

            case -2:
                showMessage(getString(messgaeId) + "#" + errorType);
                return;

            case -1:
                showErrorDialog(messgaeId);
                return;


            case 3:
            case 5:
            case 6:
                showErrorDialog(messgaeId);
                return;
            default:
                return;
        }
    }

    private void bindContentView() {
        bindMainViewClick();
        updateSubtitle();
        bindPromptClick();
        updateTitle();
        setupLayoutManager();
    }

    /**
     * The adapter wraps the purchaseItems list itself rather than a copy, so later changes to that
     * list appear after notifyDataSetChanged.
     */
    private void updateAdapter() {
        RecyclerView recyclerView = binding.customRecyclerView;
        if (adapter == null) {
            List adapterList = new ArrayList();
            adapterList.add(new LivePurchaseCoinAdapter(this, purchaseItems, isExp));
            adapter = new MultiTypeAdapter(this, adapterList);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Two columns, with the fifth item spanning both, which fits the list being capped at five
     * items.
     */
    private void setupLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the fifth item spans both columns
                if (position == 4) {
                    return 2;
                }
                return 1;
            }
        });
        binding.customRecyclerView.setLayoutManager(layoutManager);
    }

    private void updateTitle() {
        binding.descriptionTextView.setText(isExp ? R.string.ipartapp_string00004467 : R.string.ipartapp_string00004464);
    }

    private void bindMainViewClick() {
        binding.rootFrame.setOnClickListener(this);
    }

    private void bindPromptClick() {
        binding.promptImageView.setOnClickListener(this);
    }

    private void updateSubtitle() {
        binding.titleTextView.setText(isExp ? R.string.ipartapp_string00004466 : R.string.ipartapp_string00004463);
    }

    private List buildProductQueryParams() {
        List productList = new ArrayList();
        if (purchaseItems != null) {
            for (PurchaseItemEntity item : (List<PurchaseItemEntity>) purchaseItems) {
                productList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(item.getProductCode())
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
            }
        }
        return productList;
    }

    /**
     * Attaches ProductDetails by case-insensitive product code. Items with no match are dropped
     * only when their purchase type mode is 1; other unmatched items stay without details.
     */
    private void matchProductDetails(List productDetailsList) {
        if (purchaseItems == null) {
            return;
        }
        // Removal is collected first, because removing from purchaseItems while iterating it would
        // throw ConcurrentModificationException.
        List itemsToRemove = new ArrayList();

        for (PurchaseItemEntity itemEntity : (List<PurchaseItemEntity>) purchaseItems) {
            boolean hasData = false;

            for (ProductDetails details : (List<ProductDetails>) productDetailsList) {
                if (StringUtils.equalsIgnoreCaseSafe(itemEntity.getProductCode(), details.getProductId())) {
                    itemEntity.setProductDetails(details);
                    hasData = true;
                }
            }

            if (!hasData && itemEntity.getPurchaseTypeMode() == 1) {
                //标记要移除的item
                itemsToRemove.add(itemEntity);
            }
        }
        //统一移除没有数据的item
        purchaseItems.removeAll(itemsToRemove);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        fromWhereType = intent.getStringExtra("STRING_FROM_WHERE_TYPE");
        // When the extra is absent, isExp defaults to true.
        isExp = intent.getBooleanExtra("BOOLEAN_IS_EXP", true);
    }

    private void queryPurchaseItems() {
        startTask(new PurchaseItemListTask(this, PurchaseItemListTask.PurchaseType.I_COIN));
    }

    private void requestPayId() {
        startTask(new PurchasePayIdTask(this));
    }

    private void trackPayEvent() {
        // Needs selectedItem to be set; it is only assigned in onItemClick.
        startTask(new PurchaseTrackEventTask(fromWhereType, selectedItem.getPayId()));
    }

    /**
     * Reports one Adjust revenue event for each product id in each purchase that matches a loaded
     * ProductDetails, using that product's price and currency.
     */
    private void trackAdjustRevenue(List purchases) {
        if (purchases != null && productDetailsList != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                for (String productId : purchase.getProducts()) {
                    for (ProductDetails details : (List<ProductDetails>) productDetailsList) {
                        //匹配到productId相同的ProductDetails
                        if (StringUtils.equalsIgnoreCaseSafe(productId, details.getProductId())) {
                            //向Adjust上报事件
                            AdjustEvent event = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
                            event.setRevenue(PriceUtils.getPriceAmount(details), PriceUtils.getCurrencyCode(details));
                            event.setOrderId(details.getProductId());
                            Adjust.trackEvent(event);
                        }
                    }
                }
            }
        }
    }

    private void showMessageDialog(String title, String message, boolean canClicked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(canClicked);
        builder.setNegativeButton(R.string.ipartapp_string00000222, null);
        builder.show();
    }

    private void showErrorDialog(int MessageID) {
        showCustomMessageView(null, 0, MessageID, -1, R.string.ipartapp_string00004206, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    @Override
    public void onPurchasesUpdateFailed(int errorType) {
        int messageResId = PurchaseBillingHelper.getErrorMessageRes(errorType);
        switch (errorType) {
            case BillingClient.BillingResponseCode.USER_CANCELED://用户取消
                //用户取消时toast
                Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
                break;
            default:
                // An empty title is passed, so the dialog shows only the message with the error
                // code appended.
                showMessageDialog("", getString(messageResId) + "#" + errorType, true);
                break;
        }
    }

    @Override
    public void onProductDetailsQueried(String queryProductDetailsResult, List productDetailsResponse) {
        // Kept for trackAdjustRevenue and for onRetry, which requeries only while this is null.
        productDetailsList = productDetailsResponse;
        matchProductDetails(productDetailsResponse);
        showDataView();
        updateAdapter();
    }

    @Override
    public void onPurchasesUpdated(List purchases) {
        trackPayEvent();
        trackAdjustRevenue(purchases);

        // This message is shown before the purchases are processed.
        showProgress("", getString(R.string.ipartapp_string00004060));
        for (Purchase purchase : (List<Purchase>) purchases) {
            PurchaseBillingHelper.processPurchase(this, BillingClient.ProductType.INAPP, this, purchase);
        }
        // The pay id is cleared after a success so the next click on this item requests a fresh
        // one.
        if (selectedItem != null) {
            selectedItem.setPayId("");
        }
    }

    @Override
    public void onQueryPurchasesFailed(int errorType) {
        handlePurchaseError(errorType);
    }

    @Override
    public void onProductDetailsFailed(int errorType) {
        handlePurchaseError(errorType);
    }

    @Override
    public void onSubscriptionProductsQueried(List purchaseItems) {
        // productsLoaded becomes true once the billing helper reports items ready, before product
        // details arrive. The list argument shadows the field and is not used; the query is built
        // from the field.
        productsLoaded = true;
        PurchaseBillingHelper.queryProductDetails(this, BillingClient.ProductType.INAPP, buildProductQueryParams());
    }

    @Override
    public void onPurchaseAcknowledged() {

    }

    @Override
    public void onItemClick(int position) {
        // isRapidClick guards against double taps, and the bounds check guards against stale
        // adapter positions.
        if (!isRapidClick() && position >= 0 && purchaseItems != null && position < purchaseItems.size()) {
            selectedItem = (PurchaseItemEntity) purchaseItems.get(position);
            // With no pay id yet, one is requested first, and onPurchasePayIdTaskSuccess then
            // starts the purchase flow.
            if (StringUtils.isEmpty(selectedItem.getPayId())) {
                showProgress("", getString(R.string.ipartapp_string00004060));
                requestPayId();
            } else {
                PurchaseBillingHelper.launchPurchaseFlow(this, selectedItem.getProductDetails(), selectedItem.getPayId());
            }
        }
    }

    /**
     * Resumes at the first stage that has not completed. purchaseItems is final and initialized,
     * so the first branch never runs.
     */
    @Override
    protected void onRetry() {
        if (!isRapidClick()) {
            showLoading();
            if (purchaseItems == null) {
                queryPurchaseItems();
            } else if (!productsLoaded) {
                PurchaseBillingHelper.init(this, this, this);
            } else if (productDetailsList == null) {
                PurchaseBillingHelper.queryProductDetails(this, BillingClient.ProductType.INAPP, buildProductQueryParams());
            }
        }
    }

    @Override
    public void onPurchaseFailed() {
        dismissProgressDialog();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    protected void animateDialog(boolean isEnterAnimation) {
        final View contentView = binding.contentView;
        // Enter slides up from 480dp below; exit slides down by the content's measured height,
        // then finishes the activity.
        float startY = isEnterAnimation ? DisplayUtil.dpToPx(this, 480) : 0;
        float endY = isEnterAnimation ? 0 : contentView.getMeasuredHeight();
        contentView.setTranslationY(startY);

        Animator translationYAnimator = ObjectAnimator.ofFloat(contentView, "translationY", startY, endY);
        translationYAnimator.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is made visible only when the animation starts, so it does not flash at
                // its resting position before sliding in.
                if (isEnterAnimation) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isEnterAnimation) {
                    contentView.setVisibility(View.GONE);
                    finish();
                }
            }
        });

        animatorSet.setDuration(200);
        animatorSet.playTogether(translationYAnimator);
        animatorSet.start();
    }

    @Override
    public void onBackPressed() {
        // Back plays the exit animation, which calls finish at its end, instead of closing at
        // once.
        animateDialog(false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.activityLivePurchaseCoinDialog_mainView:
                animateDialog(false);
                break;
            case R.id.activityLivePurchaseCoinDialog_promptImageView:
                String promotePurchaseUrl = WebServiceHostCenter.getServiceHost("/api/apps/pay/newuser_plan.php");
                WebViewActivity.startBottomSheet(this, promotePurchaseUrl);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = LivePurchaseCoinDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDataView(R.id.activityLivePurchaseCoinDialog_customRecyclerView);

        readIntentExtras();
        bindContentView();
        // The enter animation is delayed 250ms so the content view has been laid out and the alpha
        // transition has started.
        Handler mainHandler = new Handler(Looper.myLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateDialog(true);
            }
        }, 250);

        showLoading();
        queryPurchaseItems();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared billing helper so it does not keep this activity as its listener.
        PurchaseBillingHelper.release();
        super.onDestroy();
    }

    @Override
    public void onPurchaseItemListTaskFailed(int errorCode, String errorMessage) {
        showErrorMessage(errorCode, errorMessage);
        // Both the standard error handling and a plain message with the error text are shown.
        showMessage(errorMessage);
    }

    @Override
    public void onPurchaseItemListTaskNetworkError(ErrorType errorType) {
        showError(errorType, false);
    }

    @Override
    public void onPurchaseItemListTaskSuccess(PurchaseResponseDataEntity dataEntity) {
        PurchaseDataEntity entity = dataEntity.getiCoinPurchaseDataEntity();
        // Collection stops at five items, and an item is taken only when it has both exp and badge
        // data and includes a type with purchase id 112.
        if (entity != null && entity.getPurchaseItemEntityList() != null && !entity.getPurchaseItemEntityList().isEmpty()) {
            for (PurchaseItemEntity purchaseItemEntity : entity.getPurchaseItemEntityList()) {
                if (purchaseItemEntity.getPurchaseExpEntity() != null && purchaseItemEntity.getPurchaseBadgeEntity() != null) {
                    List<PurchaseTypeItemEntity> typesList = purchaseItemEntity.getPurchaseTypeItemEntityList();
                    for (PurchaseTypeItemEntity purchaseTypeItemEntity : typesList) {
                        if (purchaseTypeItemEntity.getPurchaseId() == 112) {
                            purchaseItems.add(purchaseItemEntity);
                            break;
                        }
                    }
                    if (purchaseItems.size() >= 5) {
                        break;
                    }
                }
            }
            if (!purchaseItems.isEmpty()) {
                // move the icoin_30 item to the end for non-exp users, otherwise keep at most four items
                boolean isICoin30First = StringUtils.equalsIgnoreCaseSafe("icoin_30", ((PurchaseItemEntity) purchaseItems.get(0)).getProductCode());
                if (isICoin30First && !isExp) {
                    purchaseItems.add(purchaseItems.size(), (PurchaseItemEntity) purchaseItems.get(0));
                    purchaseItems.remove(0);
                }
                if (!isICoin30First && purchaseItems.size() >= 5) {
                    purchaseItems.remove(4);
                }
            }
        }
        // Billing is started only after the item list is built, because the product query depends
        // on it.
        PurchaseBillingHelper.init(this, this, this);
    }

    @Override
    public void onPurchasePayIdTaskFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onPurchasePayIdTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onPurchasePayIdTaskSuccess(String payId) {
        // Stored on the item so that a later tap reuses it instead of requesting another.
        selectedItem.setPayId(payId);
        dismissProgressDialog();
        PurchaseBillingHelper.launchPurchaseFlow(this, selectedItem.getProductDetails(), payId);
    }

    @Override
    public void onPurchaseConsumed() {
        dismissProgressDialog();
        animateDialog(false);
    }

    @Override
    public void onConsumeFailed() {
        dismissProgressDialog();
    }
}

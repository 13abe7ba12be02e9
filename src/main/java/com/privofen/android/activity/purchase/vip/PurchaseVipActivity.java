package com.privofen.android.activity.purchase.vip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.MultiTypeAdapter;

import banner.PurchaseBannerFragment;

import billing.PurchaseBillingHelper;

import app.binding.PurchaseVipBinding;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.purchase.PurchasePageType;
import com.privofen.android.activity.purchase.entity.PurchaseInputDataEntity;
import com.privofen.android.activity.purchase.vip.entity.VipTypeEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.SmoothScrollCenterLinearLayoutManager;
import com.privofen.android.ui.viewpager.CustomViewPager;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.PriceUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.task.purchase.PurchaseCheckOtherPayTask;
import com.privofen.android.webservice.task.purchase.PurchaseItemListTask;
import com.privofen.android.webservice.task.purchase.PurchasePayIdTask;
import com.privofen.android.webservice.task.purchase.entity.PurchaseBannerItemEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseDataEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseItemEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseResponseDataEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseTypeItemEntity;

import app.helper.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ActivityNavigator;

import app.base.FragmentListPagerAdapter;

import app.purchase.PurchaseVipAdapter;

import app.vip.dialog.VipTypeFragment;

/**
 * Bottom-sheet VIP purchase screen. Flow: fetch item list from the server, init billing, query
 * owned purchases, query INAPP and SUBS product details, match them to items, then bind the pagers
 * and list. Each step starts from the previous step's callback.
 */
public class PurchaseVipActivity
        extends BaseIPairActivity
        implements View.OnClickListener,
        ViewPager.OnPageChangeListener,
        PurchaseBillingHelper.PurchaseQueryListener,
        PurchaseBillingHelper.PurchaseUpdateListener,
        PurchaseItemListTask.PurchaseItemListTaskListener,
        PurchaseBillingHelper.ProductDetailsListener,
        PurchaseBillingHelper.PurchaseActionListener,
        PurchaseVipAdapter.OnItemClickListener,
        PurchasePayIdTask.PurchasePayIdTaskListener,
        PurchaseCheckOtherPayTask.PurchaseCheckOtherPayTaskListener {

    private List vipTypeEntities;
    private List bannerEntities;
    private List purchaseItems;
    private PurchaseInputDataEntity inputData;

    private List inappProductDetails;
    private List subsProductDetails;
    private PurchaseVipBinding viewBinding;
    private List purchasedSkus;

    private boolean skuLoaded;
    private PurchaseItemEntity selectedItem;
    private boolean subsQueryPending;
    private boolean inappQueryPending;
    private List likeMePhotoUrls;
    private List visitMePhotoUrls;
    private MultiTypeAdapter adapter;

    private PurchaseBannerFragment createBannerFragment(PurchaseBannerItemEntity bannerItemEntity) {
        PurchaseBannerFragment fragment = new PurchaseBannerFragment();
        Bundle arguments = new Bundle();
        arguments.putString(PurchaseBannerFragment.ARG_BANNER_ENTITY, new Gson().toJson(bannerItemEntity));
        fragment.setArguments(arguments);
        return fragment;
    }

    private VipTypeFragment createVipTypeFragment(VipTypeEntity typeEntity) {
        VipTypeFragment vipTypeFragment = new VipTypeFragment();
        Bundle arguments = new Bundle();
        arguments.putString(VipTypeFragment.VIP_TYPE_ARG, new Gson().toJson(typeEntity));
        vipTypeFragment.setArguments(arguments);
        return vipTypeFragment;
    }

    private void readInputData() {
        String stringJsonPurchaseInputDataEntity = getIntent().getStringExtra("STRING_JSON_PURCHASE_INPUT_DATA_ENTITY");
        if (StringUtils.isEmpty(stringJsonPurchaseInputDataEntity)) {
            finish();
            return;
        }
        inputData = new Gson().fromJson(stringJsonPurchaseInputDataEntity, PurchaseInputDataEntity.class);
    }

    private void startPayment() {
        // Without a payId, one is requested first; onPurchasePayIdTaskSuccess then launches the
        // billing flow.
        if (StringUtils.isEmpty(selectedItem.getPayId())) {
            showProgress("", getString(R.string.ipartapp_string00004060));
            requestPayId();
        } else {
            PurchaseBillingHelper.launchPurchaseFlow(PurchaseVipActivity.this, this.selectedItem.getProductDetails(), this.selectedItem.getPayId());
        }
    }

    private void startOtherPayCheck(PurchaseTypeItemEntity typeItemEntity) {
        showProgress("", getString(R.string.ipartapp_string00004060));
        requestOtherPayCheck(typeItemEntity);
    }

    private void onPurchaseClicked() {
        if (selectedItem == null) {
            return;
        }

        List<PurchaseTypeItemEntity> purchaseTypeItemEntityList = selectedItem.getPurchaseTypeItemEntityList();

        if (purchaseTypeItemEntityList == null) {
            return;
        }

        // A single in-app option (id 112) skips the chooser and goes straight to billing. If no
        // payId is cached yet, one is fetched from the server first.
        if (purchaseTypeItemEntityList.size() == 1 && purchaseTypeItemEntityList.get(0).getPurchaseId() == 112) { // 112=>inapp purchase
            if (StringUtils.isEmpty(selectedItem.getPayId())) {
                showProgress("", getString(R.string.ipartapp_string00004060));
                requestPayId();
            } else {
                PurchaseBillingHelper.launchPurchaseFlow(this, selectedItem.getProductDetails(), selectedItem.getPayId());
            }
        } else {
            showPurchaseTypeDialog();
        }
    }

    private void requestOtherPayCheck(PurchaseTypeItemEntity typeItemEntity) {
        PurchaseCheckOtherPayTask purchaseCheckOtherPayTask = new PurchaseCheckOtherPayTask(this, typeItemEntity);
        startTask(purchaseCheckOtherPayTask);
    }

    private void requestPurchaseItemList() {
        PurchaseItemListTask itemListTask = new PurchaseItemListTask(this, PurchaseItemListTask.PurchaseType.VIP);
        startTask(itemListTask);
    }

    private void requestPayId() {
        startTask(new PurchasePayIdTask(this));
    }

    private void trackPurchaseEvents(List<Purchase> purchases) {
        if (purchases == null || selectedItem == null) {
            return;
        }

        ProductDetails productDetails = selectedItem.getProductDetails();
        for (Purchase purchase : purchases) {
            List<String> products = purchase.getProducts();
            for (String s : products) {
                // Reports revenue only for products matching the selected item. Other products in
                // the same purchase are skipped.
                if (!StringUtils.equalsIgnoreCaseSafe(s, productDetails.getProductId())) {
                    continue;
                }
                AdjustEvent adjustEvent = new AdjustEvent("xv1c8m");
                adjustEvent.setRevenue(PriceUtils.getPriceAmount(productDetails), PriceUtils.getCurrencyCode(productDetails));
                adjustEvent.setOrderId(productDetails.getProductId());
                Adjust.trackEvent(adjustEvent);
            }
        }
    }

    private void showMessageDialog(String title, String message, boolean cancelAble) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelAble);
        builder.setNegativeButton(R.string.ipartapp_string00000222, null);
        builder.show();
    }

    private void showErrorWithRetry(int errorMessageRes) {
        showCustomMessageView(null, 0,
                errorMessageRes, -1,
                R.string.ipartapp_string00004206, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetry();
                    }
                });
    }

    private void showPurchaseTypeDialog() {
        List<PurchaseTypeItemEntity> typeItemEntities = this.selectedItem.getPurchaseTypeItemEntityList();
        String[] valueItems = new String[typeItemEntities.size()];
        for (int i = 0; i < typeItemEntities.size(); i++) {
            PurchaseTypeItemEntity purchaseTypeItemEntity = typeItemEntities.get(i);
            String finalText = purchaseTypeItemEntity.getPurchaseName();
            if (!StringUtils.isEmpty(purchaseTypeItemEntity.getPrompt())) {
                finalText += "(" + purchaseTypeItemEntity.getPrompt() + ")";
            }
            valueItems[i] = finalText;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.ipartapp_string00001024);
        builder.setItems(valueItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PurchaseTypeItemEntity typeItemEntity = typeItemEntities.get(which);
                // Any option other than Play in-app (112) is checked with the server, then opened
                // as a web page.
                if (typeItemEntity.getPurchaseId() != 112) {
                    startOtherPayCheck(typeItemEntity);
                } else {
                    startPayment();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.ipartapp_string00003130, null);
        builder.show();
    }

    private void handleErrorCode(int responseCode) {
        int errorMessageRes = PurchaseBillingHelper.getErrorMessageRes(responseCode);
        switch (responseCode) {
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.ERROR:
                showErrorWithRetry(errorMessageRes);
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            // 12 is treated as a network error, alongside SERVICE_UNAVAILABLE.
            case 12: // network error
                showError(ErrorType.WEB_CLIENT_ERROR, false);
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                showMessage(getString(errorMessageRes) + "#" + responseCode);
                break;
        }
    }

    private void bindContentView() {
        bindPurchaseClickListener();
        setupItemLayoutManager();
        bindCloseClickListener();
    }

    private void setupItemList() {
        RecyclerView recyclerView = viewBinding.recyclerView;
        if (adapter == null) {
            List items = new ArrayList();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Three items fit across the screen after a 24 dp margin. For example, 1080 px minus
            // 72 px (24 dp at 3x) is 1008, divided by 3 gives 336 px per item.
            int itemWidth = (displayMetrics.widthPixels - DisplayUtil.dpToPx(PurchaseVipActivity.this, 24)) / 3;
            items.add(new PurchaseVipAdapter(this, purchaseItems, itemWidth));
            recyclerView.setAdapter(adapter = new MultiTypeAdapter(PurchaseVipActivity.this, items));
        }
        adapter.notifyDataSetChanged();
        // Scrolling is deferred so the list can lay out after notifyDataSetChanged; otherwise the
        // scroll target may not exist yet.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToSelectedItem();
            }
        }, 100);
    }

    private void bindData() {
        setupVipPager();
        setupBannerPager();
        setupItemList();
    }

    private void setupBannerPager() {
        CustomViewPager bannerPager = viewBinding.bannerPager;
        if (bannerEntities == null || bannerEntities.isEmpty()) {
            bannerPager.setVisibility(View.GONE);
            return;
        }
        bannerPager.setVisibility(View.VISIBLE);
        int bannerWith = getResources().getDisplayMetrics().widthPixels - DisplayUtil.dpToPx(this, 72);
        ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
        // 7:2
        layoutParams.height = (int) (bannerWith / 3.5f);

        List fragmentList = new ArrayList();
        // Image height is half the pager height (width / 6). For 1008 px that is 168 px.
        int imageHeight = bannerWith / 6;
        for (Object itemEntity : bannerEntities) {
            PurchaseBannerItemEntity bannerItemEntity = (PurchaseBannerItemEntity) itemEntity;
            bannerItemEntity.setImageHeight(imageHeight);
            fragmentList.add(createBannerFragment(bannerItemEntity));
        }
        // Keeps every banner page in memory. With one banner the limit is 0, which ViewPager
        // raises to its minimum.
        bannerPager.setOffscreenPageLimit(fragmentList.size() - 1);
        bannerPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList));
        bannerPager.setPageMargin(DisplayUtil.dpToPx(this, 16));
        bannerPager.startAutoPlayWithResume(3000, false);
    }

    private void setupItemLayoutManager() {
        RecyclerView recyclerView = viewBinding.recyclerView;
        recyclerView.setLayoutManager(new SmoothScrollCenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    private void bindPurchaseClickListener() {
        viewBinding.rootFrame.setOnClickListener(this);
    }

    private void bindCloseClickListener() {
        viewBinding.purchaseTextView.setOnClickListener(this);
    }

    private void setupVipPager() {
        viewBinding.vipTypeLayout.setVisibility(View.VISIBLE);
        CustomViewPager vipTypePager = viewBinding.vipTypePager;
        List fragmentList = new ArrayList();
        for (Object entity : vipTypeEntities = buildVipTypeList()) {
            fragmentList.add(createVipTypeFragment((VipTypeEntity) entity));
        }
        vipTypePager.setOffscreenPageLimit(fragmentList.size() - 1);
        vipTypePager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList));
        vipTypePager.addOnPageChangeListener(this);
        vipTypePager.startAutoPlayWithResume(3000, true);
        viewBinding.progressView.setPageCount(vipTypeEntities.size());
        // Applies the first page's background and progress index at once, since the listener does
        // not fire for the initial page.
        onPageSelected(0);
    }

    private void scrollToSelectedItem() {
        for (Object itemEntity : purchaseItems) {
            PurchaseItemEntity purchaseItemEntity = (PurchaseItemEntity) itemEntity;
            if (purchaseItemEntity.isSelect()) {
                viewBinding.recyclerView.smoothScrollToPosition(purchaseItems.indexOf(purchaseItemEntity));
            }
        }
    }

    private List buildQueryProducts(String productType) {
        List products = new ArrayList();
        if (purchaseItems != null) {
            for (Object itemEntity : purchaseItems) {
                PurchaseItemEntity purchaseItemEntity = (PurchaseItemEntity) itemEntity;
                switch (productType) {
                    case BillingClient.ProductType.SUBS:
                        if (purchaseItemEntity.isAutoRenewing()) {
                            products.add(QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(purchaseItemEntity.getProductCode())
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build());
                        }
                        break;
                    case BillingClient.ProductType.INAPP:
                        if (!purchaseItemEntity.isAutoRenewing()) {
                            products.add(QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(purchaseItemEntity.getProductCode())
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build());
                        }
                        break;
                }
            }
        }

        return products;
    }

    private void matchProductDetails() {
        if (purchaseItems == null || purchaseItems.isEmpty()) {
            return;
        }

        List needRemove = new ArrayList();
        List productDetails = new ArrayList();
        if (inappProductDetails != null) {
            productDetails.addAll(inappProductDetails);
        }
        if (subsProductDetails != null) {
            productDetails.addAll(subsProductDetails);
        }

        boolean haveDefault = false;
        for (Object itemEntity : purchaseItems) {
            PurchaseItemEntity purchaseItemEntity = (PurchaseItemEntity) itemEntity;
            boolean bindSuccess = false;
            for (Object productDetailObj : productDetails) {
                ProductDetails productDetail = (ProductDetails) productDetailObj;
                if (StringUtils.equalsIgnoreCaseSafe(purchaseItemEntity.getProductCode(), productDetail.getProductId())) {
                    purchaseItemEntity.setProductDetails(productDetail);
                    bindSuccess = true;
                    // Applies only to products already owned. Their in-app (112) pay options are
                    // removed, and if no option is left, the item is dropped below.
                    for (Object skuStringObj : purchasedSkus) {
                        String skuString = (String) skuStringObj;
                        if (!StringUtils.equalsIgnoreCaseSafe(skuString, productDetail.getProductId())
                                || purchaseItemEntity.getPurchaseTypeItemEntityList() == null) {
                            continue;
                        }

                        List removeInapp = new ArrayList();
                        for (Object typeItemEntityObj : purchaseItemEntity.getPurchaseTypeItemEntityList()) {
                            PurchaseTypeItemEntity itemEntity1 = (PurchaseTypeItemEntity) typeItemEntityObj;
                            if (itemEntity1.getPurchaseId() == 112) {
                                removeInapp.add(itemEntity1);
                            }
                        }
                        purchaseItemEntity.getPurchaseTypeItemEntityList().removeAll(removeInapp);
                        if (purchaseItemEntity.getPurchaseTypeItemEntityList().isEmpty()) {
                            bindSuccess = false;
                        }
                    }

                    // The first matched item with a non-empty label becomes the default selection.
                    // Later labelled items are not selected, so only one item is ever preselected
                    // here.
                    if (!StringUtils.isEmpty(purchaseItemEntity.getLabel()) && !haveDefault) {
                        purchaseItemEntity.setSelect(true);
                        selectedItem = purchaseItemEntity;
                        haveDefault = true;
                    }
                }
            }

            // Items with no matching store product, or with every pay option removed, are removed
            // before display. Buying needs ProductDetails.
            if (!bindSuccess) {
                needRemove.add(purchaseItemEntity);
            }
        }

        purchaseItems.removeAll(needRemove);

        // Falls back to the first remaining item. If the list ended up empty, selectedItem stays
        // as it was.
        if (!haveDefault && !purchaseItems.isEmpty()) {
            selectedItem = (PurchaseItemEntity) purchaseItems.get(0);
            selectedItem.setSelect(true);
        }
    }

    private VipTypeEntity createVipType(PurchasePageType purchasePageType, String title, String subtitle) {
        VipTypeEntity vipTypeEntity = new VipTypeEntity();
        vipTypeEntity.setPurchasePageType(purchasePageType);
        vipTypeEntity.setTitle(title);
        vipTypeEntity.setSubtitle(subtitle);
        switch (purchasePageType) {
            case LIKE_ME:
                vipTypeEntity.setUserPhotoUrlList(likeMePhotoUrls);
                break;
            case LOOK_ME:
                vipTypeEntity.setUserPhotoUrlList(visitMePhotoUrls);
                break;
        }
        return vipTypeEntity;
    }

    private List buildVipTypeList() {
        List vipTypeEntityList = new ArrayList();
        vipTypeEntityList.add(createVipType(PurchasePageType.MESSAGE,
                getString(R.string.ipartapp_string00004234),
                getString(R.string.ipartapp_string00004235)));
        vipTypeEntityList.add(createVipType(PurchasePageType.LIKE_ME,
                getString(R.string.ipartapp_string00003054),
                getString(R.string.ipartapp_string00004236)));
        vipTypeEntityList.add(createVipType(PurchasePageType.LOOK_ME,
                getString(R.string.ipartapp_string00004237),
                getString(R.string.ipartapp_string00004239)));
        vipTypeEntityList.add(createVipType(PurchasePageType.FEED,
                getString(R.string.ipartapp_string00004238),
                getString(R.string.ipartapp_string00004240)));
        vipTypeEntityList.add(createVipType(PurchasePageType.APPLY_DATING,
                getString(R.string.ipartapp_string00002004),
                getString(R.string.ipartapp_string00004241)));
        for (Object obj : vipTypeEntityList) {
            VipTypeEntity vipTypeEntity = (VipTypeEntity) obj;
            // Moves the entry for the page type the screen was opened for to the front, so it
            // shows first. The loop breaks right after the remove/add, so the list is not iterated
            // after being changed.
            if (inputData.getPurchasePageType() == vipTypeEntity.getPurchasePageType()) {
                vipTypeEntityList.remove(vipTypeEntity);
                vipTypeEntityList.add(0, vipTypeEntity);
                break;
            }
        }
        return vipTypeEntityList;
    }

    @Override
    public void onPurchasesUpdated(List purchases) {
        trackPurchaseEvents(purchases);
        showProgress("", getString(R.string.ipartapp_string00004060));
        for (Object purchaseObj : purchases) {
            Purchase purchase = (Purchase) purchaseObj;
            // Product type is inferred from isAutoRenewing: auto-renewing purchases are handled as
            // SUBS, all others as INAPP.
            PurchaseBillingHelper.processPurchase(this,
                    purchase.isAutoRenewing() ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP,
                    PurchaseVipActivity.this, purchase);
        }
        // Clears the cached payId after a purchase so the next purchase asks the server for a
        // fresh one.
        if (selectedItem != null) {
            selectedItem.setPayId("");
        }
    }

    @Override
    public void onQueryPurchasesFailed(int responseCode) {
        handleErrorCode(responseCode);
    }

    @Override
    public void onProductDetailsFailed(int responseCode) {
        handleErrorCode(responseCode);
    }

    @Override
    public void onSubscriptionProductsQueried(List purchases) {
        this.purchasedSkus = purchases;
        this.skuLoaded = true;
        // INAPP and SUBS are queried separately. Each sets its pending flag first, so
        // onProductDetailsLoaded waits for both. If a list is empty, no query is made and its flag
        // stays false.
        List inappProducts = buildQueryProducts(BillingClient.ProductType.INAPP);
        if (!inappProducts.isEmpty()) {
            this.inappQueryPending = true;
            PurchaseBillingHelper.queryProductDetails(PurchaseVipActivity.this, BillingClient.ProductType.INAPP, inappProducts);
        }

        List subProducts = buildQueryProducts(BillingClient.ProductType.SUBS);
        if (!subProducts.isEmpty()) {
            this.subsQueryPending = true;
            PurchaseBillingHelper.queryProductDetails(this, BillingClient.ProductType.SUBS, subProducts);
        }
    }

    protected void animatePanel(boolean show) {
        View contentView = this.viewBinding.contentView;
        float GDP_660 = DisplayUtil.dpToPx(this, 660);
        // Showing slides up from 660 dp below; hiding slides down by the content's measured
        // height, then finishes the activity when the animation ends.
        float beforeY = show ? GDP_660 : 0;
        float afterY = show ? 0 : contentView.getMeasuredHeight();
        contentView.setTranslationY(beforeY);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentView, "translationY",
                new float[]{beforeY, afterY});
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    contentView.setVisibility(View.GONE);
                    finish();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        });
        animatorSet.setDuration(200);
        animatorSet.playTogether(new Animator[]{objectAnimator});
        animatorSet.start();
    }

    @Override
    public void onPurchaseAcknowledged() {
        dismissProgressDialog();
        animatePanel(false);
    }

    @Override
    public void onItemClick(int position) {
        if (position < 0 || purchaseItems == null || position >= purchaseItems.size()) {
            return;
        }
        for (Object itemEntity : purchaseItems) {
            PurchaseItemEntity pie = (PurchaseItemEntity) itemEntity;
            pie.setSelect(false);
        }
        selectedItem = (PurchaseItemEntity) purchaseItems.get(position);
        selectedItem.setSelect(true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        scrollToSelectedItem();
    }

    @Override
    protected void onRetry() {
        if (isRapidClick()) {
            return;
        }
        showLoading();
        if (purchaseItems == null) {
            requestPurchaseItemList();
        } else if (!this.skuLoaded) {
            PurchaseBillingHelper.init(PurchaseVipActivity.this, this, this);
        } else {
            // A retry re-runs only the step that failed: item list, then billing init, then
            // whichever product-detail queries are still pending.
            if (inappQueryPending) {
                PurchaseBillingHelper.queryProductDetails(this, BillingClient.ProductType.INAPP, buildQueryProducts(BillingClient.ProductType.INAPP));
            }

            if (subsQueryPending) {
                PurchaseBillingHelper.queryProductDetails(this, BillingClient.ProductType.SUBS, buildQueryProducts(BillingClient.ProductType.SUBS));
            }
        }
    }

    @Override
    public void onPurchaseFailed() {
        dismissProgressDialog();
    }

    /**
     * Applies the fade transition on every exit path, including the one at the end of the panel
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onProductDetailsQueried(String productType, List list) {
        switch (productType) {
            case BillingClient.ProductType.INAPP:
                inappQueryPending = false;
                this.inappProductDetails = list;
                break;
            case BillingClient.ProductType.SUBS:
                subsQueryPending = false;
                this.subsProductDetails = list;
                break;
        }

        // Binds only once no query is pending. If neither query was started (no items), this
        // method is never called from here.
        if (!this.inappQueryPending && !this.subsQueryPending) {
            matchProductDetails();

            // all query complete
            showDataView();
            bindData();
        }
    }

    @Override
    public void onBackPressed() {
        animatePanel(false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (isRapidClick()) {
            return;
        }
        switch (v.getId()) {

            case R.id.activityPurchaseVip_mainView:
                animatePanel(false);
                break;

            case R.id.activityPurchaseVip_purchaseTextView:
                onPurchaseClicked();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        viewBinding = PurchaseVipBinding.inflate((getLayoutInflater()));
        setContentView(viewBinding.getRoot());
        setDataView(R.id.activityPurchaseVip_contentContainer);
        readInputData();
        bindContentView();
        Handler handler = new Handler(Looper.myLooper());
        // Delays the slide-in until the window has been laid out and the alpha transition has
        // begun.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatePanel(true);
            }
        }, 250);
        showLoading();
        requestPurchaseItemList();
    }

    @Override
    protected void onDestroy() {
        // Releases billing with the activity so later callbacks don't reach a destroyed screen.
        PurchaseBillingHelper.release();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        VipTypeEntity vipTypeEntity = (VipTypeEntity) vipTypeEntities.get(position);
        int segmentRes;
        switch (vipTypeEntity.getPurchasePageType()) {
            case LIKE_ME:
                segmentRes = R.drawable.bg_like_me_top_round20;
                break;
            case LOOK_ME:
                segmentRes = R.drawable.bg_look_me_top_round20;
                break;
            case FEED:
                segmentRes = R.drawable.bg_feed_top_round20;
                break;
            case APPLY_DATING:
                segmentRes = R.drawable.bg_apply_dating_top_round20;
                break;
            default:
                segmentRes = R.drawable.bg_message_top_round20;
                break;
        }
        this.viewBinding.vipTypePager.setBackgroundResource(segmentRes);
        this.viewBinding.progressView.setCurrentPageIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPurchaseCheckOtherPayTaskFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onPurchaseCheckOtherPayTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onPurchaseCheckOtherPayTaskSuccess(PurchaseTypeItemEntity purchaseTypeItemEntity) {
        dismissProgressDialog();
        // Builds the confirm URL from the session cookies, the hashed member id and the chosen
        // option's mode, id and cid. REF is URL-decoded before being appended.
        String url = WebServiceHostCenter.getServiceHost("/api/apps/pay/android/apps_confirm.api.php?") +
                "CID" +
                "=" +
                CommonUtils.md5("CID_SALT_PLACEHOLDER" +
                        UserSession.getInstance().getMemberId()) +
                "&" +
                "SID" +
                "=" +
                CommonUtils.getCookieValue("SID") +
                "&" +
                "REF" +
                "=" +
                Uri.decode(CommonUtils.getCookieValue("REF")) +
                "&" +
                "mode" +
                "=" +
                purchaseTypeItemEntity.getMode() +
                "&" +
                "ptype_id" +
                "=" +
                purchaseTypeItemEntity.getPurchaseId() +
                "&" +
                "cid" +
                "=" +
                purchaseTypeItemEntity.getCid() +
                "&" +
                "ticket_type" +
                "=" +
                "null" +
                "&" +
                "version" +
                "=" +
                "7.5.9" +
                "&" +
                "vn" +
                "=" +
                "1359";
        ActivityNavigator.openUrl(this, url);
        Adjust.trackEvent(new AdjustEvent("pk7uv8"));
    }

    @Override
    public void onPurchaseItemListTaskFailed(int errorCode, String errorMessage) {
        showErrorMessage(errorCode, errorMessage);
        showMessage(errorMessage);
    }

    @Override
    public void onPurchaseItemListTaskNetworkError(ErrorType errorType) {
        showError(errorType, false);
    }

    @Override
    public void onPurchaseItemListTaskSuccess(PurchaseResponseDataEntity result) {
        PurchaseDataEntity vipPurchaseDataEntity = result.getVipPurchaseDataEntity();
        if (vipPurchaseDataEntity != null) {
            bannerEntities = vipPurchaseDataEntity.getPurchaseBannerItemEntityList();
            purchaseItems = vipPurchaseDataEntity.getPurchaseItemEntityList();
            likeMePhotoUrls = vipPurchaseDataEntity.getLikeMeUserPhotoUrlList();
            visitMePhotoUrls = vipPurchaseDataEntity.getVisitMeUserPhotoUrlList();
        }
        PurchaseBillingHelper.init(PurchaseVipActivity.this, this, this);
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
        // Caches the payId on the item, so a later retry of the same item skips the server
        // request.
        this.selectedItem.setPayId(payId);
        dismissProgressDialog();
        PurchaseBillingHelper.launchPurchaseFlow(PurchaseVipActivity.this, selectedItem.getProductDetails(), payId);
    }

    @Override
    public void onPurchaseConsumed() {
        dismissProgressDialog();
        animatePanel(false);
    }

    @Override
    public void onConsumeFailed() {
        dismissProgressDialog();
    }

    @Override
    public void onPurchasesUpdateFailed(int responseCode) {
        int errorMessageRes = PurchaseBillingHelper.getErrorMessageRes(responseCode);
        switch (responseCode) {
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Toast.makeText(PurchaseVipActivity.this, errorMessageRes, Toast.LENGTH_SHORT).show();
                break;
            default:
                showMessageDialog("", getString(errorMessageRes) + "#" + responseCode, true);
                break;
        }
    }
}

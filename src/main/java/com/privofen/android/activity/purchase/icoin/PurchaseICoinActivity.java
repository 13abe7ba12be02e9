package com.privofen.android.activity.purchase.icoin;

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
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.MultiTypeAdapter;

import banner.PurchaseBannerFragment;

import app.base.FragmentListPagerAdapter;

import billing.PurchaseBillingHelper;

import app.binding.PurchaseICoinBinding;

import app.purchase2.ICoinFragment;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.other.entity.WebViewDataEntity;
import com.privofen.android.activity.purchase.icoin.entity.ICoinTypeEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.viewpager.CustomViewPager;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.PriceUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.task.purchase.PurchaseCheckOtherPayTask;
import com.privofen.android.webservice.task.purchase.PurchaseItemListTask;
import com.privofen.android.webservice.task.purchase.PurchasePayIdTask;
import com.privofen.android.webservice.task.purchase.PurchaseTrackEventTask;
import com.privofen.android.webservice.task.purchase.entity.PurchaseBannerItemEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseDataEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseItemEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseResponseDataEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseTypeItemEntity;

import app.config.ServerUrls;

import app.helper.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ActivityNavigator;

import purchase.ui.PurchaseICoinAdapter;

/**
 * Bottom-sheet style screen for buying coins. Flow: load item list from server, init billing,
 * query Play product details, then show banners and items. Retry resumes from whichever of these
 * stages has not completed yet.
 */
public class PurchaseICoinActivity extends BaseIPairActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener,
        PurchaseBillingHelper.PurchaseQueryListener,
        PurchaseBillingHelper.PurchaseUpdateListener,
        PurchaseItemListTask.PurchaseItemListTaskListener,
        PurchaseBillingHelper.ProductDetailsListener,
        PurchaseBillingHelper.PurchaseActionListener,
        PurchaseICoinAdapter.OnItemClickListener,
        PurchasePayIdTask.PurchasePayIdTaskListener,
        PurchaseCheckOtherPayTask.PurchaseCheckOtherPayTaskListener {

    private PurchaseICoinBinding binding;

    private List<PurchaseBannerItemEntity> bannerItems;
    private List<PurchaseItemEntity> purchaseItems;
    private List<ProductDetails> productDetailsList;

    private MultiTypeAdapter adapter;
    private boolean queried;
    private PurchaseItemEntity selectedItem;

    /**
     * Slides the content panel vertically over 200 ms. Entering starts 480dp below and ends at 0;
     * leaving ends at the panel's measured height and finishes the activity when the animation
     * ends, so every close path goes through here.
     */
    protected void animatePanel(boolean enter) {
        final View panel = binding.contentView;
        final int offsetIn = DisplayUtil.dpToPx(this, 480);
        final float from = enter ? offsetIn : 0;
        // Exit distance uses the measured height so the panel fully leaves its own area regardless
        // of screen size.
        final float to = enter ? 0 : panel.getMeasuredHeight();
        panel.setTranslationY(from);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(panel, View.TRANSLATION_Y, from, to);
        yAnimator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (enter) {
                    // Made visible only once the animation starts, so the panel is not seen at its
                    // resting position before sliding in.
                    panel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!enter) {
                    panel.setVisibility(View.GONE);
                    // finish() runs only after the exit animation, otherwise the slide-out would
                    // be cut off.
                    finish();
                }
            }
        });
        animatorSet.setDuration(200);
        animatorSet.playTogether(yAnimator);
        animatorSet.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = PurchaseICoinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDataView(R.id.activityPurchaseICoin_contentContainer);
        bindContentView();
        // Entry animation is delayed 250 ms so it runs after the activity's alpha transition has
        // begun and the layout has been measured.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                animatePanel(true);
            }
        }, 250);
        // Loading is shown before the request; showDataView() in onProductsLoaded replaces it once
        // product details arrive.
        showLoading();
        loadItemList();
    }

    private void bindContentView() {
        setupDetailClick();
        setupButtonClick();
        setupCoinPager();
        setupLayoutManager();
    }

    private void setupLayoutManager() {
        binding.customRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
    }

    /**
     * The adapter is created once and reused; later calls only notify, since PurchaseICoinAdapter
     * holds the purchaseItems list itself and sees removals done in applyProductDetails.
     */
    private void setupItemList() {
        RecyclerView recyclerView = binding.customRecyclerView;
        if (adapter == null) {
            List<Object> items = new ArrayList<>();
            items.add(new PurchaseICoinAdapter(this, purchaseItems));
            adapter = new MultiTypeAdapter(this, items);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    private void setupButtonClick() {
        binding.detailTextView.setOnClickListener(this);
    }

    private void setupCoinPager() {
        CustomViewPager viewPager = binding.iCoinTypeCustomViewPager;
        List<Fragment> fragments = new ArrayList<>();
        // 정보 표시
        List<ICoinTypeEntity> entities = buildCoinTypes();
        for (ICoinTypeEntity entity : entities) {
            fragments.add(createCoinFragment(entity));
        }
        // Keeps every page alive, e.g. 2 coin types give a limit of 1, so auto-play never
        // recreates fragments.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);
        viewPager.startAutoPlayWithResume(3 * 1000, true);
        binding.pageStateProgressView.setPageCount(fragments.size());
        binding.pageStateProgressView.setProgressPointBackgroundColorResourcesId(R.color.page_dot_background);
        binding.pageStateProgressView.setProgressPointColorResourcesId(R.color.page_dot);
        // The listener is not called for the initial page, so the indicator is set to page 0 by
        // hand.
        onPageSelected(0);
    }

    private void setupDetailClick() {
        binding.rootContainer.setOnClickListener(this);
    }

    private ICoinTypeEntity createCoinType(int resourcesId, String title, String subtitle) {
        ICoinTypeEntity entity = new ICoinTypeEntity();
        entity.setIconResourcesId(resourcesId);
        entity.setTitle(title);
        entity.setSubtitle(subtitle);
        return entity;
    }

    private List<ICoinTypeEntity> buildCoinTypes() {
        List<ICoinTypeEntity> items = new ArrayList<>();
        items.add(createCoinType(R.drawable.icon_vip_live, getString(R.string.ipartapp_string00003472), getString(R.string.ipartapp_string00004242)));
        items.add(createCoinType(R.drawable.icon_vip_quickhi, getString(R.string.ipartapp_string00002255), getString(R.string.ipartapp_string00004243)));
        return items;
    }

    private void loadItemList() {
        startTask(new PurchaseItemListTask(this, PurchaseItemListTask.PurchaseType.I_COIN));
    }

    private PurchaseBannerFragment createBannerFragment(PurchaseBannerItemEntity entity) {
        PurchaseBannerFragment fragment = new PurchaseBannerFragment();
        final String args = new Gson().toJson(entity);
        Bundle bundle = new Bundle();
        bundle.putString(PurchaseBannerFragment.ARG_BANNER_ITEM, args);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Fragment createCoinFragment(ICoinTypeEntity entity) {
        Fragment fragment = new ICoinFragment();
        final String args = new Gson().toJson(entity);
        Bundle bundle = new Bundle();
        bundle.putString(ICoinFragment.ICOIN_TYPE_KEY, args);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshViews() {
        setupBanner();
        setupItemList();
    }

    private void setupBanner() {
        CustomViewPager viewPager = binding.bannerCustomViewPager;
        // Hidden when the server returns no banners, which also avoids an offscreen limit of -1
        // from an empty list.
        if (bannerItems == null || bannerItems.isEmpty()) {
            viewPager.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            final int width = getResources().getDisplayMetrics().widthPixels - DisplayUtil.dpToPx(this, 32);
            // Banner height is a fixed ratio of the usable width (screen minus 32dp margins), e.g.
            // 1080px wide gives 1080 - 32dp; at density 3 that is 984px, height 281px, image
            // height 164px.
            viewPager.getLayoutParams().height = (int) (width / 3.5f);
            List<Fragment> fragments = new ArrayList<>();
            final float imageHeight = width / 6.0f;
            for (PurchaseBannerItemEntity entity : bannerItems) {
                entity.setImageHeight((int) imageHeight);
                fragments.add(createBannerFragment(entity));
            }
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
            viewPager.setPageMargin(DisplayUtil.dpToPx(this, 16));
            viewPager.startAutoPlayWithResume(3000, false);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared billing helper; init is called again on the next launch or retry.
        PurchaseBillingHelper.release();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300,
                R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        binding.pageStateProgressView.setCurrentPageIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPurchaseConsumed() {
        dismissProgressDialog();
        animatePanel(false);
    }

    @Override
    public void onItemClick(int position) {
        // Guards against double taps and positions outside the current list, which can shrink
        // after product details are applied.
        if (isRapidClick() || position < 0 || purchaseItems == null || position >= purchaseItems.size()) {
            return;
        }
        selectedItem = purchaseItems.get(position);
        List<PurchaseTypeItemEntity> typeItems = selectedItem.getPurchaseTypeItemEntityList();
        if (typeItems == null) {
            return;
        }
        // A single payment type with id 112 goes straight to the store flow; any other set of
        // types lets the user choose.
        if (typeItems.size() == 1 && typeItems.get(0).getPurchaseId() == 112) {
            // 기본 결제 방식
            launchDefaultPayment(this);
        } else {
            showPurchaseTypeDialog();
        }
    }

    private static void launchDefaultPayment(PurchaseICoinActivity activity) {
        activity.startPayment();
    }

    /**
     * A pay id is fetched from the server before the first store purchase of an item; it is
     * cleared after each completed purchase so every purchase gets a new one.
     */
    private void startPayment() {
        if (StringUtils.isEmpty(selectedItem.getPayId())) {
            showProgress("", getString(R.string.ipartapp_string00004060));
            requestPayId();
        } else {
            PurchaseBillingHelper.launchPurchaseFlow(this, selectedItem.getProductDetails(), selectedItem.getPayId());
        }
    }

    private static void launchOtherPayment(PurchaseICoinActivity activity, PurchaseTypeItemEntity item) {
        activity.requestOtherPayCheck(item);
    }

    private void requestOtherPayCheck(PurchaseTypeItemEntity item) {
        showProgress("", getString(R.string.ipartapp_string00004060));
        executeOtherPayCheck(item);
    }

    private void executeOtherPayCheck(PurchaseTypeItemEntity item) {
        startTask(new PurchaseCheckOtherPayTask(this, item));
    }

    private void showPurchaseTypeDialog() {
        List<PurchaseTypeItemEntity> typeItems = selectedItem.getPurchaseTypeItemEntityList();
        String[] typeTexts = new String[typeItems.size()];
        for (int i = 0; i < typeItems.size(); i++) {
            PurchaseTypeItemEntity typeEntity = typeItems.get(i);
            String typeText = typeEntity.getPurchaseName();
            if (!StringUtils.isEmpty(typeEntity.getPrompt())) {
                typeText += "(" + typeEntity.getPrompt() + ")";
            }
            typeTexts[i] = typeText;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.ipartapp_string00001024);
        builder.setItems(typeTexts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Id 112 selects the store flow; all other ids are checked by the server and then
                // opened in a browser.
                PurchaseTypeItemEntity item = typeItems.get(which);
                if (item.getPurchaseId() != 112) {
                    launchOtherPayment(PurchaseICoinActivity.this, item);
                } else {
                    launchDefaultPayment(PurchaseICoinActivity.this);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.ipartapp_string00003130, null);
        builder.show();
    }

    private void requestPayId() {
        startTask(new PurchasePayIdTask(this));
    }

    /**
     * Every item is queried as a one-time (INAPP) product keyed by its product code.
     */
    private List<QueryProductDetailsParams.Product> buildProductQueries() {
        List<QueryProductDetailsParams.Product> queries = new ArrayList<>();
        if (purchaseItems != null) {
            for (PurchaseItemEntity itemEntity : purchaseItems) {
                queries.add(
                        QueryProductDetailsParams.Product.newBuilder()
                                // 필수 파라미터(unique).
                                .setProductId(itemEntity.getProductCode())
                                // SUBS는 정기 결제, INAPP은 일회성 상품
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                );
            }
        }
        return queries;
    }

    /**
     * Attaches store details to items by product code, case-insensitively. Items with no store
     * match are dropped only when their purchase type mode is 1; other modes stay listed without
     * product details.
     */
    private void applyProductDetails(List<ProductDetails> productDetailsList) {
        if (purchaseItems == null) {
            return;
        }
        List<PurchaseItemEntity> willRemove = new ArrayList<>();
        for (PurchaseItemEntity itemEntity : purchaseItems) {
            boolean needRemove = true;
            for (ProductDetails productDetails : productDetailsList) {
                if (StringUtils.equalsIgnoreCaseSafe(itemEntity.getProductCode(), productDetails.getProductId())) {
                    // 스토어에 등록된 상품 상세정보 설정
                    itemEntity.setProductDetails(productDetails);
                    needRemove = false;
                }
            }
            // Removal is collected first and applied after the loop, since removing while
            // iterating the same list would throw.
            if (needRemove && itemEntity.getPurchaseTypeMode() == 1) {
                willRemove.add(itemEntity);
            }
        }
        purchaseItems.removeAll(willRemove);
    }

    @Override
    public void onBackPressed() {
        animatePanel(false);
    }

    @Override
    public void onPurchaseFailed() {
        dismissProgressDialog();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (isRapidClick()) {
            return;
        }
        final int id = v.getId();
        if (id == R.id.activityPurchaseICoin_detailTextView) {
            // 상세 정보
            String host = ServerUrls.httpScheme + ServerUrls.apiHost;
            host += "/api/apps/user/app_ipoint_acc.new.php?";
            WebViewDataEntity entity = new WebViewDataEntity();
            entity.setTitle(getString(R.string.ipartapp_string00004244));
            entity.setWebUrl(host);
            ActivityNavigator.openWebView(this, entity);
        } else if (id == R.id.activityPurchaseICoin_mainView) {
            animatePanel(false);
        }
    }

    @Override
    public void onSubscriptionProductsQueried(List<String> purchases) {
        // Marks that billing init finished, so onRetry skips init and only re-queries product
        // details.
        queried = true;
        PurchaseBillingHelper.queryProductDetails(this, BillingClient.ProductType.INAPP, buildProductQueries());
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // Uses selectedItem's pay id, so tracking must run before the pay id is cleared below.
        trackBuyEvent();
        trackAdjustRevenue(purchases);
        showProgress("", getString(R.string.ipartapp_string00004060));
        for (Purchase purchase : purchases) {
            PurchaseBillingHelper.processPurchase(this, BillingClient.ProductType.INAPP, this, purchase);
        }
        if (selectedItem != null) {
            // Clears the pay id so the next purchase of this item requests a new one.
            selectedItem.setPayId("");
        }
    }

    private void trackBuyEvent() {
        if (selectedItem == null) {
            return;
        }
        startTask(new PurchaseTrackEventTask(
                PurchaseTrackEventTask.PurchaseCoinFromWhereType.BUY.getType(),
                selectedItem.getPayId()));
    }

    private void trackAdjustRevenue(List<Purchase> purchases) {
        // Revenue is reported only for products whose details were loaded; unmatched purchases are
        // skipped.
        if (purchases == null || productDetailsList == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            List<String> products = purchase.getProducts();
            for (String product : products) {
                for (ProductDetails detail : productDetailsList) {
                    if (StringUtils.equalsIgnoreCaseSafe(product, detail.getProductId())) {
                        // adjust 통계 이벤트
                        AdjustEvent event = new AdjustEvent("m971f5");
                        event.setRevenue(PriceUtils.getPriceAmount(detail), PriceUtils.getCurrencyCode(detail));
                        event.setOrderId(detail.getProductId());
                        Adjust.trackEvent(event);
                    }
                }
            }
        }
    }

    @Override
    public void onProductDetailsQueried(@BillingClient.ProductType String productType, List<ProductDetails> productDetailsList) {
        // Kept so onRetry can tell whether the query already succeeded and revenue tracking can
        // look up prices.
        this.productDetailsList = productDetailsList;
        applyProductDetails(productDetailsList);
        showDataView();
        refreshViews();
    }

    @Override
    public void onPurchaseAcknowledged() {

    }

    @Override
    protected void onRetry() {
        if (isRapidClick()) {
            return;
        }
        showLoading();
        // Resumes at the first unfinished stage: item list, then billing init, then product
        // details. If all are done, only the loading view is shown.
        if (purchaseItems == null) {
            loadItemList();
        } else if (!queried) {
            PurchaseBillingHelper.init(this, this, this);
        } else {
            if (productDetailsList == null) {
                PurchaseBillingHelper.queryProductDetails(this, BillingClient.ProductType.INAPP, buildProductQueries());
            }
        }
    }

    @Override
    public void onQueryPurchasesFailed(int resultCode) {
        handleError(resultCode);
    }

    @Override
    public void onProductDetailsFailed(int resultCode) {
        handleError(resultCode);
    }

    private void handleError(int resultCode) {
        final int localError = PurchaseBillingHelper.getErrorMessageRes(resultCode);
        // Timeouts and unavailable service show the generic network error. Disconnection, billing
        // unavailable, developer error and general error show a retry view. Unsupported features
        // show a message with the code appended. Other codes show nothing here.
        switch (resultCode) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT, BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> showError(ErrorType.WEB_CLIENT_ERROR, false);
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.DEVELOPER_ERROR, BillingClient.BillingResponseCode.ERROR -> showRetryError(localError);
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> showMessage(getString(localError) + "#" + resultCode);
        }
    }

    @Override
    public void onPurchaseItemListTaskSuccess(PurchaseResponseDataEntity responseData) {
        // If the response has no coin data the lists stay null; billing still initialises, and the
        // item list shows empty.
        PurchaseDataEntity entity = responseData.getiCoinPurchaseDataEntity();
        if (entity != null) {
            bannerItems = entity.getPurchaseBannerItemEntityList();
            purchaseItems = entity.getPurchaseItemEntityList();
        }
        PurchaseBillingHelper.init(this, this, this);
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
    public void onPurchasePayIdTaskSuccess(String payId) {
        // Stored so a repeat tap on the same item reuses this id instead of requesting another.
        selectedItem.setPayId(payId);
        dismissProgressDialog();
        PurchaseBillingHelper.launchPurchaseFlow(this, selectedItem.getProductDetails(), payId);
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
    public void onPurchaseCheckOtherPayTaskSuccess(PurchaseTypeItemEntity itemEntity) {
        dismissProgressDialog();
        String host = WebServiceHostCenter.getServiceHost("/api/apps/pay/android/apps_confirm.api.php?");
        // CID is an md5 of a salt plus the member id; SID and REF come from cookies, with REF
        // URL-decoded before it is appended.
        host += "CID=" + CommonUtils.md5("YOUR_CID_SALT" + UserSession.getInstance().getMemberId())
                + "&SID=" + CommonUtils.getCookieValue("SID")
                + "&REF=" + Uri.decode(CommonUtils.getCookieValue("REF"))
                + "&mode=" + itemEntity.getMode()
                + "&ptype_id=" + itemEntity.getPurchaseId()
                + "&cid=" + itemEntity.getCid()
                + "&ticket_type=null&version=7.5.9&vn=1359";
        ActivityNavigator.openUrl(this, host);
        // adjust 통계 이벤트
        Adjust.trackEvent(new AdjustEvent("pk7uv8"));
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

    private void showAlertDialog(String title, String message, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setNegativeButton(R.string.ipartapp_string00000222, null);
        builder.show();
    }

    @Override
    public void onPurchasesUpdateFailed(int status) {
        final int localError = PurchaseBillingHelper.getErrorMessageRes(status);
        // A user cancel gets only a short toast; every other status shows a cancelable dialog with
        // the code appended.
        if (status == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, localError, Toast.LENGTH_SHORT).show();
        } else {
            showAlertDialog("", getString(localError) + "#" + status, true);
        }
    }

    @Override
    public void onConsumeFailed() {
        dismissProgressDialog();
    }

    /**
     * The retry button calls onRetry, which resumes the flow from the last incomplete stage.
     */
    private void showRetryError(int errorResId) {
        showCustomMessageView(null,
                0,
                errorResId,
                -1,
                R.string.ipartapp_string00004206,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetry();
                    }
                });
    }
}

package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.privofen.android.R;
import com.privofen.android.manager.GooglePlayPurchaseManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.purchase.PurchaseGooglePlaySuccessTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Static billing helper holding one shared BillingClient and the listeners for the whole app; init
 * has to run before the other calls, which do nothing while the client is null.
 */
public abstract class PurchaseBillingHelper {

    private static BillingClient         billingClient;
    private static PurchaseUpdateListener purchaseListener;
    private static PurchaseQueryListener  queryListener;

    public interface PurchaseUpdateListener {
        void onPurchasesUpdated(List<Purchase> googlePlayInAppPurchaseVerifyEntities);

        void onPurchasesUpdateFailed(int errorCode);
    }

    public interface PurchaseQueryListener {
        void onSubscriptionProductsQueried(List<String> purchaseGooglePlayProductIds);

        void onQueryPurchasesFailed(int errorCode);
    }

    public interface PurchaseActionListener {
        void onPurchaseAcknowledged();

        void onPurchaseFailed();

        void onPurchaseConsumed();

        void onConsumeFailed();
    }

    public interface ProductDetailsListener {
        void onProductDetailsQueried(String productType, List<ProductDetails> googlePlayInAppPurchaseProductIdEntities);

        void onProductDetailsFailed(int errorCode);
    }

    /**
     * The listeners are replaced on every call, but the client is only built if none exists yet,
     * so a later init keeps the client tied to the first activity.
     */
    public static void init(Activity activity, PurchaseUpdateListener purchase, PurchaseQueryListener query) {
        purchaseListener = purchase;
        queryListener = query;

        buildBillingClient(activity);

        startBillingConnection(activity);
    }

    private static void startBillingConnection(Activity activity) {
        // Connects only when the client exists and is not ready; a client that is already ready
        // goes straight to querying purchases.
        if (billingClient != null && !billingClient.isReady()) {   // 連結GPS
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    if (responseCode != BillingClient.BillingResponseCode.OK) {   // 錯誤
                        if (getQueryListener() != null) {
                            // Setup and disconnect errors reach the query listener on the main
                            // thread, and only when one is registered.
                            new Handler(Looper.getMainLooper()).post(() -> setupError(responseCode));
                        }
                        return;
                    }

                    // 有連上則查詢購買紀錄
                    requeryPurchases(activity, getQueryListener());
                }

                private static void setupError(int responseCode) {
                    getQueryListener().onQueryPurchasesFailed(responseCode);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (getQueryListener() != null) {
                        new Handler(Looper.getMainLooper()).post(() -> disconnectedError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED));
                    }
                }

                private static void disconnectedError(int code) {
                    getQueryListener().onQueryPurchasesFailed(code);
                }
            });
        } else {
            queryPurchases(activity, queryListener);
        }
    }

    /**
     * Does nothing without a client. For subscriptions the first offer's token is used, and the
     * flow is stopped quietly if the device does not support subscriptions.
     */
    public static void launchPurchaseFlow(Activity activity, ProductDetails productDetails, String obfuscatedProfileId) {
        if (billingClient == null) {
            return;
        }

        // 有訂閱方案時取第一個方案的 offerToken，否則為空字串
        String offerToken = "";
        if (productDetails.getSubscriptionOfferDetails() != null && !productDetails.getSubscriptionOfferDetails().isEmpty()) {
            offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
        }

        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
        );

        switch (productDetails.getProductType()) {
            case BillingClient.ProductType.SUBS:
                if (!isSubscriptionSupported()) {
                    return;
                }
                break;
        }

        // The member id is sent as the account id, so purchases can later be matched back to the
        // signed in member.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(UserSession.getInstance().getMemberId())
                .setObfuscatedProfileId(obfuscatedProfileId)
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Returns without calling the listener when there is no client or the product list is null or
     * empty.
     */
    public static void queryProductDetails(ProductDetailsListener listener, String type, List<QueryProductDetailsParams.Product> products) {
        if (billingClient == null) {
            return;
        }
        if (products == null || products.isEmpty()) {
            return;
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                                               (billingResult, productDetailsList) -> handleProductDetailsResult(listener, type, billingResult, productDetailsList));
    }

    private static void handleProductDetailsResult(ProductDetailsListener listener, String type, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {   // 查詢失敗
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> notifyProductError(listener, responseCode));
            }
            return;
        }

        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> notifyProductDetails(listener, type, productDetailsList));
        }
    }

    private static void notifyProductError(ProductDetailsListener listener, int responseCode) {
        listener.onProductDetailsFailed(responseCode);
    }

    private static void notifyProductDetails(ProductDetailsListener listener, String type, List<ProductDetails> productDetailsList) {
        listener.onProductDetailsQueried(type, productDetailsList);
    }

    /**
     * Queries in-app and subscription purchases at the same time; only the subscription result is
     * passed to the query listener, while in-app results are processed without one.
     */
    private static void queryPurchases(Context context, PurchaseQueryListener query) {
        if (billingClient == null) {
            return;
        }

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (queryResult, purchases) -> onInappPurchasesQueried(context, queryResult, purchases)
                                         );
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (getResult, purchases) -> onSubsPurchasesQueried(context, query, getResult, purchases)
                                         );
    }

    private static void onSubsPurchasesQueried(Context context, PurchaseQueryListener query, BillingResult getResult, List<Purchase> purchases) {
        postPurchasesResult(context, BillingClient.ProductType.SUBS, query, getResult, purchases);
    }

    private static void onInappPurchasesQueried(Context context, BillingResult getResult, List<Purchase> purchases) {
        postPurchasesResult(context, BillingClient.ProductType.INAPP, null, getResult, purchases);
    }

    /**
     * A null result drops the callback without telling any listener.
     */
    private static void postPurchasesResult(Context context, String type, PurchaseQueryListener query, BillingResult getResult, List<Purchase> purchases) {
        if (getResult == null) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(() ->
                                      handlePurchasesResult(getResult, type, query, purchases, context));
    }

    private static void handlePurchasesResult(@NonNull BillingResult billingResult, String type, PurchaseQueryListener query, List<Purchase> purchases, Context context) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {   // 查詢失敗
            if (query != null) {
                query.onQueryPurchasesFailed(responseCode);
            }
            return;
        }

        // For subscriptions the listener gets every product id first; then purchases whose order
        // ids are already saved are taken out so they are not sent to the server again.
        switch (type) {
            case BillingClient.ProductType.SUBS:
                if (query != null) {
                    query.onSubscriptionProductsQueried(removeDuplicate(purchases));
                }

                removeKnownPurchases(purchases);
                break;
        }

        // Only purchases whose account id matches the current member, ignoring case, are sent on;
        // those with no account identifiers are skipped.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getAccountIdentifiers() == null
                        || !StringUtils.equalsIgnoreCaseSafe(purchase.getAccountIdentifiers().getObfuscatedAccountId(), UserSession.getInstance().getMemberId())) {
                    continue;
                }

                processPurchase(context, type, null, purchase);
            }
        }
    }

    /**
     * Despite its name, this flattens the product ids of every purchase and keeps duplicates.
     */
    private static List<String> removeDuplicate(List<Purchase> purchases) {
        List<String> productIds = new ArrayList<>();
        if (purchases == null) {
            return productIds;
        }

        for (Purchase purchase : purchases) {
            productIds.addAll(purchase.getProducts());
        }
        return productIds;
    }

    /**
     * Removes from the given list, in place, every purchase whose order id matches a saved order
     * id, ignoring case.
     */
    private static void removeKnownPurchases(List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }

        List<String> knownOrderIds = GooglePlayPurchaseManager.getInstance().getOrderIds();
        List<Purchase> unprocessedPurchases = new ArrayList<>();
        for (String orderId : knownOrderIds) {
            for (Purchase purchase : purchases) {
                String orderIdOfPurchase = purchase.getOrderId();
                if (StringUtils.equalsIgnoreCaseSafe(orderId, orderIdOfPurchase)) {
                    unprocessedPurchases.add(purchase);
                }
            }
        }
        purchases.removeAll(unprocessedPurchases);
    }

    /**
     * Sends the purchase to the server under a shared tag so release can cancel every pending task
     * of this kind.
     */
    public static void processPurchase(Context context, String type, PurchaseActionListener listener, Purchase purchase) {

        PurchaseGooglePlaySuccessTask task = new PurchaseGooglePlaySuccessTask(
                new PurchaseSuccessHandler(context, type, listener, purchase),
                purchase,
                type
        );

        WebServiceTaskManager.getInstance().startTask(task, "PURCHASES_SUCCESS_TASK");
    }

    public static int getErrorMessageRes(int responseCode) {
        switch (responseCode) {
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return R.string.ipartapp_string00004211;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return R.string.ipartapp_string00004214;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return R.string.ipartapp_string00003130;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            // Response code 12 gets the same message as SERVICE_UNAVAILABLE.
            case 12:    // 網路錯誤
                return R.string.ipartapp_string00004210;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.ERROR:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return R.string.ipartapp_string00004212;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return R.string.ipartapp_string00004213;
            default:
                return R.string.ipartapp_string00001960;
        }
    }

    private static boolean isSubscriptionSupported() {
        if (billingClient == null) {
            return false;
        }
        BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    private static void buildBillingClient(Activity activity) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                            int responseCode = billingResult.getResponseCode();
                            if (responseCode != BillingClient.BillingResponseCode.OK) {   // 購買失敗
                                if (getPurchaseListener() != null) {
                                    new Handler(Looper.getMainLooper()).post(() -> notifyPurchaseError(responseCode));
                                }
                                return;
                            }

                            if (getPurchaseListener() != null) {
                                new Handler(Looper.getMainLooper()).post(() -> notifyPurchases(purchases));
                            }
                        }

                        private static void notifyPurchases(List<Purchase> purchases) {
                            getPurchaseListener().onPurchasesUpdated(purchases);
                        }

                        private static void notifyPurchaseError(int responseCode) {
                            getPurchaseListener().onPurchasesUpdateFailed(responseCode);
                        }
                    })
                    .enablePendingPurchases()
                    .build();
        }
    }

    /**
     * The client is ended and set to null only while it is ready; a client that is not connected
     * stays in place and is reused by the next init.
     */
    public static void release() {
        WebServiceTaskManager.getInstance().cancelTasks("PURCHASES_SUCCESS_TASK");

        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    static PurchaseUpdateListener getPurchaseListener() {
        return purchaseListener;
    }

    static PurchaseQueryListener getQueryListener() {
        return queryListener;
    }

    static void saveOrder(Purchase purchase) {
        saveOrderId(purchase);
    }

    /**
     * Adds to the list from the manager and stores it back, so the order id counts as known on
     * later queries.
     */
    private static void saveOrderId(Purchase purchase) {
        List<String> orderIdList = GooglePlayPurchaseManager.getInstance().getOrderIds();
        orderIdList.add(purchase.getOrderId());
        GooglePlayPurchaseManager.getInstance().setOrderIds(orderIdList);
    }

    static void handleSubsPurchase(PurchaseActionListener listener, Purchase purchase) {
        acknowledgePurchase(listener, purchase);
    }

    static void consumeInappPurchase(Context context, PurchaseActionListener listener, String purchaseToken) {
        consumePurchase(context, listener, purchaseToken);
    }

    static void requeryPurchases(Context context, PurchaseQueryListener query) {
        queryPurchases(context, query);
    }

    private static void acknowledgePurchase(PurchaseActionListener listener, Purchase purchase) {
        if (billingClient == null) {
            return;
        }

        // Purchases that are not in the PURCHASED state, such as pending ones, are reported as
        // failed and are not acknowledged.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(listener::onPurchaseFailed);
            }
            return;
        }

        // The order id is saved only after the acknowledge succeeds; a purchase that is already
        // acknowledged is saved and reported right away.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    if (responseCode != BillingClient.BillingResponseCode.OK) {
                        if (listener != null) {
                            new Handler(Looper.getMainLooper()).post(listener::onPurchaseFailed);
                        }
                    } else {

                        // 保存交易單號
                        saveOrder(purchase);

                        if (listener != null) {
                            new Handler(Looper.getMainLooper()).post(listener::onPurchaseAcknowledged);
                        }
                    }
                }
            });
            return;
        }

        saveOrderId(purchase);

        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onPurchaseAcknowledged);
        }
    }

    private static void consumePurchase(Context context, PurchaseActionListener listener, String purchaseToken) {
        if (billingClient == null) {
            return;
        }

        ConsumeParams consumeParams =
            ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();

        billingClient.consumeAsync(
                consumeParams,
                new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String outToken) {
                        int responseCode = billingResult.getResponseCode();
                        // The toast appears only when a listener is present, and shows the error
                        // text followed by '#' and the response code.
                        if (responseCode != BillingClient.BillingResponseCode.OK) {   // 錯誤
                            if (listener != null) {
                                int resId = getErrorMessageRes(responseCode);
                                Toast.makeText(context, context.getString(resId) + '#' + responseCode, Toast.LENGTH_SHORT).show();
                                new Handler(Looper.getMainLooper()).post(listener::onConsumeFailed);
                            }
                            return;
                        }

                        if (listener != null) {
                            new Handler(Looper.getMainLooper()).post(listener::onPurchaseConsumed);
                        }
                    }
                }
        );
    }
}

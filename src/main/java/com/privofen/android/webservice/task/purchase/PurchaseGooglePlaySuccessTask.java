package com.privofen.android.webservice.task.purchase;

import com.android.billingclient.api.Purchase;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Sends a Google Play purchase's original JSON and signature to the server for verification.
 */
public class PurchaseGooglePlaySuccessTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
    private final PurchaseGooglePlaySuccessTaskListener listener;
    private final Purchase purchaseEntity;
    private final String productType;

    public PurchaseGooglePlaySuccessTask(PurchaseGooglePlaySuccessTaskListener listener, Purchase purchaseEntity, String productType) {
        this.listener = listener;
        this.purchaseEntity = purchaseEntity;
        this.productType = productType;

        addBody("gD", purchaseEntity.getOriginalJson());
        addBody("gS", purchaseEntity.getSignature());

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        // "inapp" and "subs" are the Play Billing product types; any other value falls through to
        // the subscription endpoint.
        switch (productType) {
            case "inapp":
                return WebServiceHostCenter.getServiceHost("/api/apps/pay/apps.google.checkout.php");
            case "subs":
                return WebServiceHostCenter.getServiceHost("/api/apps/pay/apps.google_serial.checkout.php");
        }
        return WebServiceHostCenter.getServiceHost("/api/apps/pay/apps.google_serial.checkout.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onPurchasesGooglePlaySuccessNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> responseEntity) {
        // Return code 0 means the server accepted the purchase with nothing to do, 1 means it was
        // processed, and any other code is an error.
        switch (responseEntity.getReturnCode()) {
            case 0:
                listener.onPurchasesGooglePlaySuccessAndDoNothing(purchaseEntity);
                break;
            case 1:
                listener.onPurchasesGooglePlaySuccessResponseSuccess(purchaseEntity);
                break;
            default:
                listener.onPurchasesGooglePlaySuccessResponseError(responseEntity.getReturnCode(), responseEntity.getSysDesc());
                break;
        }
    }

    public interface PurchaseGooglePlaySuccessTaskListener {
        void onPurchasesGooglePlaySuccessNetworkError(ErrorType errorType);

        void onPurchasesGooglePlaySuccessAndDoNothing(Purchase purchase);

        void onPurchasesGooglePlaySuccessResponseSuccess(Purchase purchase);

        void onPurchasesGooglePlaySuccessResponseError(int errorCode, String errorDescription);
    }
}

package com.privofen.android.webservice.task.purchase;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.purchase.entity.PurchaseResponseDataEntity;

import java.lang.reflect.Type;

/**
 * Fetches the list of purchasable items for one category, chosen by the mode query.
 */
public class PurchaseItemListTask extends GetWebServiceTask<ResponseEntity<PurchaseResponseDataEntity>> {

    private final PurchaseItemListTaskListener listener;

    public PurchaseItemListTask(PurchaseItemListTaskListener listener, PurchaseType mode) {
        this.listener = listener;
        // The mode parameter must not be null, because the call to getType() dereferences it.
        addUrlQuery("mode", mode.getType());

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return false;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/pay/apps.android.iap_v3.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<PurchaseResponseDataEntity>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<PurchaseResponseDataEntity> responseEntity) {
        if (responseEntity.getReturnCode() == 1) {
            listener.onPurchaseItemListTaskSuccess(responseEntity.getData());
        } else {
            listener.onPurchaseItemListTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onPurchaseItemListTaskNetworkError(errorType);
    }

    public interface PurchaseItemListTaskListener {
        void onPurchaseItemListTaskSuccess(PurchaseResponseDataEntity purchaseItemList);

        void onPurchaseItemListTaskFailed(int errorCode, String errorDescription);

        void onPurchaseItemListTaskNetworkError(ErrorType errorType);
    }

    /**
     * The wire values sent as the mode query: "all", "vip" or "icoin".
     */
    public enum PurchaseType {
        ALL("all"),
        VIP("vip"),
        I_COIN("icoin");

        private final String type;

        PurchaseType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

}

package com.privofen.android.webservice.task.purchase;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.purchase.entity.PurchaseStatusEntity;

import java.lang.reflect.Type;

/**
 * Reads the member's purchase status along with the three advertising ids; the full entity goes to
 * the listener on success.
 */
public class PurchaseStatusTask extends PostFormDataWebServiceTask<PurchaseStatusEntity> {

    private final PurchaseStatusTaskListener listener;

    public PurchaseStatusTask(PurchaseStatusTaskListener listener) {
        this.listener = listener;

        // "t=get" selects the read operation of this endpoint.
        addBody("t", "get");
        // The ad ids are read once, when the task is built, so a later change is not reflected in
        // this request.
        addBody("adid", AppPreferences.getInstance().getAdjustAdId());
        addBody("googleadid", AppPreferences.getInstance().getGoogleAdId());
        addBody("amazonadid", AppPreferences.getInstance().getAmazonAdId());

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_pay_ipoint_checkV4.php");
    }

    @Override
    public Type getResultType() {
        return PurchaseStatusEntity.class;
    }

    @Override
    public void onTaskSucceed(PurchaseStatusEntity responseEntity) {
        if (responseEntity.getReturnCode() == 1) {
            listener.onPurchaseStatusTaskSuccess(responseEntity);
        } else {
            listener.onPurchaseStatusTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onPurchaseStatusTaskNetworkError(errorType);
    }

    public interface PurchaseStatusTaskListener {
        void onPurchaseStatusTaskSuccess(PurchaseStatusEntity purchaseStatusEntity);

        void onPurchaseStatusTaskFailed(int errorCode, String errorDescription);

        void onPurchaseStatusTaskNetworkError(ErrorType errorType);
    }

}

package com.privofen.android.webservice.task.purchase;

import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.purchase.entity.PurchasePayIdEntity;

import java.lang.reflect.Type;

/**
 * Requests a pay id for the logged-in member before a purchase; the response is parsed straight
 * into PurchasePayIdEntity, with no ResponseEntity wrapper.
 */
public class PurchasePayIdTask extends PostFormDataWebServiceTask<PurchasePayIdEntity> {

    private final PurchasePayIdTaskListener listener;

    public PurchasePayIdTask(PurchasePayIdTaskListener listener) {
        this.listener = listener;
        // "NO" carries the member id from the current session, so a session must exist when this
        // task is built.
        addBody("NO", UserSession.getInstance().getMemberId());

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/pay/apps.google.pay_deal.php");
    }

    @Override
    public Type getResultType() {
        return PurchasePayIdEntity.class;
    }

    @Override
    public void onTaskSucceed(PurchasePayIdEntity responseEntity) {
        if (responseEntity.getReturnCode() == 1) {
            // Only the pay id is passed to the listener; the rest of the entity is dropped.
            listener.onPurchasePayIdTaskSuccess(responseEntity.getPayId());
        } else {
            listener.onPurchasePayIdTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onPurchasePayIdTaskNetworkError(errorType);
    }

    public interface PurchasePayIdTaskListener {
        void onPurchasePayIdTaskSuccess(String payId);

        void onPurchasePayIdTaskFailed(int errorCode, String errorDescription);

        void onPurchasePayIdTaskNetworkError(ErrorType errorType);
    }

}

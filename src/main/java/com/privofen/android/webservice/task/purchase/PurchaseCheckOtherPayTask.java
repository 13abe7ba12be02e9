package com.privofen.android.webservice.task.purchase;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.purchase.entity.PurchaseTypeItemEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Confirms a purchase made through a non-Google payment path for the given item; the item is
 * handed back to the listener on success.
 */
public class PurchaseCheckOtherPayTask extends GetWebServiceTask<ResponseEntity<Void>> {
    private final PurchaseCheckOtherPayTaskListener listener;
    private final PurchaseTypeItemEntity purchaseTypeItemEntity;

    public PurchaseCheckOtherPayTask(PurchaseCheckOtherPayTaskListener listener, PurchaseTypeItemEntity purchaseTypeItemEntity) {
        this.listener = listener;
        this.purchaseTypeItemEntity = purchaseTypeItemEntity;

        // CID is the MD5 of a salt followed by the member id, so the server can check the member
        // without receiving the raw id.
        addUrlQuery("CID", CommonUtils.md5("YOUR_CID_SALT" + UserSession.getInstance().getMemberId()));
        addUrlQuery("SID", CommonUtils.getCookieValue("SID"));
        // The REF cookie value is URL-decoded here because addUrlQuery is expected to encode it
        // again when the URL is built.
        addUrlQuery("REF", Uri.decode(CommonUtils.getCookieValue("REF")));
        addUrlQuery("mode", purchaseTypeItemEntity.getMode());
        addUrlQuery("ptype_id", String.valueOf(purchaseTypeItemEntity.getPurchaseId()));
        addUrlQuery("cid", purchaseTypeItemEntity.getCid());
        // The text "null" is sent as a literal string value, not as a missing parameter.
        addUrlQuery("ticket_type", "null");
        // "back_chk" selects the confirm-back check mode of this endpoint.
        addUrlQuery("confirm_type", "back_chk");

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/pay/android/apps_confirm.api.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onPurchaseCheckOtherPayTaskNetworkError(errorType);
   }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> responseEntity) {
        if (responseEntity.getReturnCode() == 1) {
            listener.onPurchaseCheckOtherPayTaskSuccess(purchaseTypeItemEntity);
        } else {
            listener.onPurchaseCheckOtherPayTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
        }
    }

    public interface PurchaseCheckOtherPayTaskListener {
        void onPurchaseCheckOtherPayTaskSuccess(PurchaseTypeItemEntity purchaseTypeItemEntity);

        void onPurchaseCheckOtherPayTaskFailed(int errorCode, String errorDescription);

        void onPurchaseCheckOtherPayTaskNetworkError(ErrorType errorType);
    }
}

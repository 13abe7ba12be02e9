package com.privofen.android.webservice.task.purchase;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Reports where a purchase started and its pay id as a one-way call; both the success and failure
 * callbacks ignore the result.
 */
public class PurchaseTrackEventTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
    public PurchaseTrackEventTask(String purchaseFrom, String payId) {
        addBody("purchaseFrom", purchaseFrom);
        addBody("pay_id", payId);
        // The token is the MD5 of the login token, the pay id and purchaseFrom concatenated in
        // that order, so the server can check both fields came from this session.
        addBody("token", StringUtils.md5(UserSession.getInstance().getLoginToken() + payId + purchaseFrom));

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return false;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/error_report/PushCallBackV2.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> responseEntity) {

    }

    @Override
    public void onTaskFailed(ErrorType errorType) {

    }

    /**
     * The wire values for purchaseFrom; each constant maps to the exact string the server expects.
     */
    public enum PurchaseCoinFromWhereType {
        BUY("buy"),
        ONE_MIN("1minute"),
        POKE("poke"),
        GIFT_MESSAGE_1("Gift_Lv_1"),
        GIFT_MESSAGE_2("Gift_Lv_2"),
        GIFT_MESSAGE_3("Gift_iCoin_3"),
        RED_BAG_MESSAGE_1("Hongbao_iCoin_1"),
        RED_BAG_MESSAGE_2("Hongbao_Lv_1"),
        RED_BAG_MESSAGE_3("Hongbao_Lv_2"),
        HOUR_TIME_MESSAGE_1("Countdown_iCoin_1"),
        HOUR_TIME_MESSAGE_2("Countdown_iCoin_2");

        private final String type;

        PurchaseCoinFromWhereType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}

package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Sends a gift to another user's pet; giftNumber goes in the "days" field.
 */
public class PetSendGiftTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface PetSendGiftTaskListener {
        void onPetSendGiftTaskSuccess();

        void onPetSendGiftTaskFailed(int returnCode, String errorMessage);

        void onPetSendGiftTaskNetworkError(ErrorType errorType);
    }

    private final PetSendGiftTaskListener listener;

    public PetSendGiftTask(final PetSendGiftTaskListener listener,
                           final String toUserNo,
                           final String petId,
                           final String giftId,
                           final String giftNumber) {
        this.listener = listener;

        addBody("user_no", toUserNo);
        addBody("pet_id", petId);
        addBody("props_id", giftId);
        addBody("days", giftNumber);

        // Token order is login token, gift number, pet id, gift id, recipient user number, unlike
        // the body field order.
        String token = StringUtils.md5(UserSession.getInstance()
                                                  .getLoginToken() + giftNumber + petId + giftId + toUserNo);
        addBody("token", token);
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/PetRoom/give.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        this.listener.onPetSendGiftTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        // Return code 1 is the only success; unlike the paid tasks, no separate coin-shortage code
        // is handled here.
        if (result.getReturnCode() == 1) {
            this.listener.onPetSendGiftTaskSuccess();
        } else {
            this.listener.onPetSendGiftTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }
}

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
 * Pays for the pet leaving home and separates a shortage of coins from other server failures.
 */
public class PetLeaveHomePayMoneyTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface PetLeaveHomePayMoneyTaskListener {
        void onPetLeaveHomePayMoneyTaskSuccess();

        void onPetLeaveHomePayMoneyTaskICoinNotEnough();

        void onPetLeaveHomePayMoneyTaskFailed(int returnCode, String errorMessage);

        void onPetLeaveHomePayMoneyTaskNetworkError(ErrorType errorType);
    }

    private final PetLeaveHomePayMoneyTaskListener listener;

    public PetLeaveHomePayMoneyTask(final PetLeaveHomePayMoneyTaskListener listener, final String userNo, final String petId) {
        this.listener = listener;

        addBody("user_no", userNo);
        addBody("pet_id", petId);

        // Token order is login token, pet id, user number, which differs from the body field
        // order; keep both in step with the server.
        String token = StringUtils.md5(UserSession.getInstance()
                                                  .getLoginToken() + petId + userNo);
        addBody("token", token);
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/PetRoom/protection.php");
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
        this.listener.onPetLeaveHomePayMoneyTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        switch (result.getReturnCode()) {
            case 1:
                this.listener.onPetLeaveHomePayMoneyTaskSuccess();
                break;
            // Return code -1002 means too few coins and gets its own callback instead of the
            // generic failure.
            case -1002:
                this.listener.onPetLeaveHomePayMoneyTaskICoinNotEnough();
                break;
            default:
                this.listener.onPetLeaveHomePayMoneyTaskFailed(result.getReturnCode(), result.getSysDesc());
                break;
        }
    }
}

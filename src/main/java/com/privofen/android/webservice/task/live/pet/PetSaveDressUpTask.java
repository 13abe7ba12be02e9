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
 * Saves the pet's gear choice together with an icon file name.
 */
public class PetSaveDressUpTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface PetSaveDressUpTaskListener {
        void onPetSaveDressUpTaskSuccess();

        void onPetSaveDressUpTaskFailed(int returnCode, String errorMessage);

        void onPetSaveDressUpTaskNetworkError(ErrorType errorType);
    }

    private final PetSaveDressUpTaskListener listener;

    public PetSaveDressUpTask(final PetSaveDressUpTaskListener listener,
                              final String petId,
                              final String gearsId,
                              final String iconFileName) {
        this.listener = listener;

        addBody("pet_id", petId);
        addBody("gearsID", gearsId);
        // The icon name is sent in the body but is not part of the token.
        addBody("icon_content", iconFileName);

        // Token is MD5 of login token, gears id and pet id, in that order.
        String token = StringUtils.md5(UserSession.getInstance()
                                                  .getLoginToken() + gearsId + petId);
        addBody("token", token);
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/PetRoom/use_gears.php");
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
        this.listener.onPetSaveDressUpTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        // Return code 1 is the only success; other codes go to the failure callback.
        if (result.getReturnCode() == 1) {
            this.listener.onPetSaveDressUpTaskSuccess();
        } else {
            this.listener.onPetSaveDressUpTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }
}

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
 * Saves the furniture arrangement of a pet room as one items string.
 */
public class PetSaveFurnitureTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface PetSaveFurnitureTaskListener {
        void onPetSaveFurnitureTaskSuccess();

        void onPetSaveFurnitureTaskFailed(int returnCode, String errorMessage);

        void onPetSaveFurnitureTaskNetworkError(ErrorType errorType);
    }

    private final PetSaveFurnitureTaskListener listener;

    public PetSaveFurnitureTask(final PetSaveFurnitureTaskListener listener,
                                final String petId,
                                final String saveFurnitureItems) {
        this.listener = listener;

        addBody("pet_id", petId);
        addBody("items", saveFurnitureItems);

        // The whole items string goes into the token before the pet id, so any change in how the
        // items are written alters the token.
        String token = StringUtils.md5(UserSession.getInstance()
                                                  .getLoginToken() + saveFurnitureItems + petId);
        addBody("token", token);
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/PetRoom/use_items.php");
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
        this.listener.onPetSaveFurnitureTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        // Return code 1 is the only success; others are reported with the server description.
        if (result.getReturnCode() == 1) {
            this.listener.onPetSaveFurnitureTaskSuccess();
        } else {
            this.listener.onPetSaveFurnitureTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }
}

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
 * Asks the server to sort the pet room for one pet.
 */
public class PetRoomSortTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface PetRoomSortTaskListener {
        void onPetRoomSortTaskSuccess();

        void onPetRoomSortTaskFailed(int returnCode, String errorMessage);

        void onPetRoomSortTaskNetworkError(ErrorType errorType);
    }

    private final PetRoomSortTaskListener listener;

    public PetRoomSortTask(final PetRoomSortTaskListener listener, final String petId) {
        this.listener = listener;

        addBody("pet_id", petId);

        // Token is MD5 of login token and pet id only.
        String token = StringUtils.md5(UserSession.getInstance()
                                                  .getLoginToken() + petId);
        addBody("token", token);
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/PetRoom/pet_sort.php");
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
        this.listener.onPetRoomSortTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        // Only return code 1 is success; everything else is passed to the failure callback with
        // the server description.
        if (result.getReturnCode() == 1) {
            this.listener.onPetRoomSortTaskSuccess();
        } else {
            this.listener.onPetRoomSortTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }
}

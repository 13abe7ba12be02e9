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
 * Updates a pet's name, visibility flag and daddy number.
 */
public class PetRoomEditTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface PetRoomEditTaskListener {
        void onPetRoomEditTaskSuccess();

        void onPetRoomEditTaskFailed(int returnCode, String errorMessage);

        void onPetRoomEditTaskNetworkError(ErrorType errorType);
    }

    private final PetRoomEditTaskListener listener;

    public PetRoomEditTask(final PetRoomEditTaskListener listener,
                           final String petId,
                           final String name,
                           final int isPublic,
                           final String daddyNo) {
        this.listener = listener;

        addBody("pet_id", petId);
        addBody("name", name);
        addBody("is_public", String.valueOf(isPublic));
        // A null or empty daddy number is sent as an empty string so the body field and the token
        // always use the same value.
        addBody("daddy_no", StringUtils.isEmpty(daddyNo) ? "" : daddyNo);

        // Token order is login token, daddy number, isPublic, name, pet id; isPublic is appended
        // as its decimal text, e.g. 1 becomes "1".
        String token = StringUtils.md5(UserSession.getInstance()
                                                  .getLoginToken()
                                       + (StringUtils.isEmpty(daddyNo) ? "" : daddyNo)
                                       + isPublic
                                       + name
                                       + petId);
        addBody("token", token);
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/PetRoom/pet_upd.php");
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
        this.listener.onPetRoomEditTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (result.getReturnCode() == 1) {
            this.listener.onPetRoomEditTaskSuccess();
        } else {
            this.listener.onPetRoomEditTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }
}

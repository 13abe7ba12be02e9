package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomResponseEntity;

import java.lang.reflect.Type;

/**
 * Loads the pet room for a user, for one pet when a pet id is given.
 */
public class PetRoomTask extends GetWebServiceTask<PetRoomResponseEntity> {

    public interface PetRoomTaskListener {
        void onPetRoomTaskSuccess(final PetRoomResponseEntity entity);

        void onPetRoomTaskFailed(int returnCode, String errorMessage);

        void onPetRoomTaskNetworkError(ErrorType errorType);
    }

    private final PetRoomTaskListener listener;

    public PetRoomTask(final PetRoomTaskListener listener,
                       final String userNo,
                       final String petId) {
        this.listener = listener;

        addUrlQuery("user_no", userNo);
        String token;
        // pet_id is sent only when non-empty, and the token includes it only then, so query and
        // token stay consistent.
        if(!StringUtils.isEmpty(petId)) {
            addUrlQuery("pet_id", petId);
            // Token order is login token, pet id, user number.
            token = StringUtils.md5(UserSession.getInstance().getLoginToken() + petId + userNo);
        } else {
            // Without a pet id the token is MD5 of login token and user number.
            token = StringUtils.md5(UserSession.getInstance().getLoginToken() + userNo);
        }

        addUrlQuery("token", token);
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/PetRoom/room.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<PetRoomResponseEntity>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        this.listener.onPetRoomTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(PetRoomResponseEntity result) {
        if (result.getReturnCode() == 1) {
            this.listener.onPetRoomTaskSuccess(result);
        } else {
            this.listener.onPetRoomTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }
}

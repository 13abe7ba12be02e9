package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.PetPlayResponseEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomActionEntity;

import java.lang.reflect.Type;

/**
 * Uses a toy on the active pet and hands the toy entity back with the server reply on success.
 */
public class PetPlayTask extends PostFormDataWebServiceTask<PetPlayResponseEntity> {

    public interface PetPlayTaskListener {
        void onPetPlayTaskSuccess(PetRoomActionEntity actionEntity, PetPlayResponseEntity petPlayResponseEntity);

        void onPetPlayTaskICoinNotEnough();

        void onPetPlayTaskFailed(int returnCode, String errorMessage);

        void onPetPlayTaskNetworkError(ErrorType errorType);
    }

    private final PetPlayTaskListener   listener;
    private final PetRoomActionEntity   actionEntity;

    public PetPlayTask(final PetPlayTaskListener listener,
                       final String userNo,
                       final String activePetId,
                       final PetRoomActionEntity actionEntity) {
        this.listener = listener;
        // Kept so the success callback can tell the caller which action was performed, since the
        // response alone is not matched to it.
        this.actionEntity = actionEntity;

        addBody("user_no", userNo);
        addBody("pet_id", activePetId);
        // actionEntity must not be null; its id is read here and again for the token.
        addBody("toys_id", actionEntity.getId());

        // Token is MD5 of login token, pet id, toy id and user number in that order.
        String token = StringUtils.md5(UserSession.getInstance()
                                                  .getLoginToken() + activePetId + actionEntity.getId() + userNo);
        addBody("token", token);
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/PetRoom/set_toys.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<PetPlayResponseEntity>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        this.listener.onPetPlayTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(PetPlayResponseEntity result) {
        switch (result.getReturnCode()) {
            case 1:
                this.listener.onPetPlayTaskSuccess(this.actionEntity, result);
                break;
            // -1002 signals too few coins, as in the other paid pet tasks.
            case -1002:
                this.listener.onPetPlayTaskICoinNotEnough();
                break;
            default:
                this.listener.onPetPlayTaskFailed(result.getReturnCode(), result.getSysDesc());
                break;
        }
    }
}

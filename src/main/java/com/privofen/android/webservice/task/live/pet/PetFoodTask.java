package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.PetFoodResponseEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomActionEntity;

import java.lang.reflect.Type;

/**
 * Feeds a pet with the food described by actionEntity. The same entity is handed back on success
 * so the caller knows which action finished.
 */
public class PetFoodTask extends PostFormDataWebServiceTask<PetFoodResponseEntity> {

	public interface PetFoodTaskListener {
		public void onPetFoodTaskNetworkError(ErrorType errorType);

		public void onPetFoodTaskSuccess(PetRoomActionEntity actionEntity, PetFoodResponseEntity responseEntity);

		public void onPetFoodTaskFailed(int returnCode, String sysDesc);

		public void onPetFoodTaskICoinNotEnough();
	}

	private final PetFoodTaskListener listener;
	private final PetRoomActionEntity actionEntity;

	public PetFoodTask(PetFoodTaskListener listener, String userNo, String petId, PetRoomActionEntity actionEntity) {
		super();
		this.listener = listener;
		this.actionEntity = actionEntity;

		addBody("user_no", userNo);
		addBody("pet_id", petId);
		// The food id and the token both come from actionEntity, so it must not be null and must
		// hold an id at construction.
		addBody("food_id", actionEntity.getId());
		// Token order is login token, food id, petId, userNo.
		addBody("token", StringUtils.md5(UserSession.getInstance().getLoginToken()+actionEntity.getId()+petId+userNo));

		setDebug(false);
	}

	@Override
	public String generateServiceUrl() {
		return WebServiceHostCenter.getIShowIPairHost("/PetRoom/set_food.php");
	}

	@Override
	public Type getResultType() {
		return new TypeToken<PetFoodResponseEntity>() {}.getType();
	}

	@Override
	public void onTaskFailed(ErrorType errorType) {
		listener.onPetFoodTaskNetworkError(errorType);
	}

	@Override
	public void onTaskSucceed(PetFoodResponseEntity responseEntity) {
		switch (responseEntity.getReturnCode()) {
		case 1:
			listener.onPetFoodTaskSuccess(actionEntity, responseEntity);
			break;
		// Return code -1002 gets its own callback for not enough coins; every other non-1 code
		// goes to the generic failure.
		case -1002:
			listener.onPetFoodTaskICoinNotEnough();
			break;
		default:
			listener.onPetFoodTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
			break;
		}
	}

	@Override
	protected boolean isOldApi() {
		return true;
	}

}

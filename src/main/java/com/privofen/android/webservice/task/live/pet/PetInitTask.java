package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.PetInitResponseEntity;

import java.lang.reflect.Type;

/**
 * Loads the starting pet room data. No parameters and no token are sent.
 */
public class PetInitTask extends GetWebServiceTask<PetInitResponseEntity> {

	public interface PetInitTaskListener {
		public void onPetInitTaskNetworkError(ErrorType errorType);

		public void onPetInitTaskSuccess(PetInitResponseEntity entity);

		public void onPetInitTaskFailed(int returnCode, String sysDesc);
	}

	private final PetInitTaskListener listener;

	public PetInitTask(PetInitTaskListener listener) {
		super();
		this.listener = listener;

		setDebug(false);
	}

	@Override
	public String generateServiceUrl() {
		return WebServiceHostCenter.getIShowIPairHost("/PetRoom/init.php");
	}

	@Override
	public Type getResultType() {
		return new TypeToken<PetInitResponseEntity>() {}.getType();
	}

	@Override
	public void onTaskFailed(ErrorType errorType) {
		listener.onPetInitTaskNetworkError(errorType);
	}

	@Override
	public void onTaskSucceed(PetInitResponseEntity responseEntity) {
		// The whole response entity is passed on success, so the listener reads every field from
		// it.
		if (responseEntity.getReturnCode() == 1)
			listener.onPetInitTaskSuccess(responseEntity);
		else
			listener.onPetInitTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
	}

	@Override
	protected boolean isOldApi() {
		return true;
	}

}

package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.PetAdoptNewResponseEntity;

import java.lang.reflect.Type;

/**
 * Adopts a new pet; on return code 1 only the new pet id is passed on.
 */
public class PetAdoptNewTask extends PostFormDataWebServiceTask<PetAdoptNewResponseEntity> {

	public interface PetAdoptNewTaskListener {
		public void onPetAdoptNewTaskNetworkError(ErrorType errorType);

		public void onPetAdoptNewTaskSuccess(String petId);

		public void onPetAdoptNewTaskFailed(int returnCode, String sysDesc);
	}

	private final PetAdoptNewTaskListener listener;

	public PetAdoptNewTask(PetAdoptNewTaskListener listener, String categoryId, String petName, int browse, String coBreeder) {
		super();
		this.listener = listener;

		addBody("category_id", categoryId);
		addBody("pet_name", petName);
		addBody("browse", String.valueOf(browse));
		// An empty or null co-breeder is sent as "0", and the token below is built from that same
		// "0", so the defaulting must stay before both uses.
		if(StringUtils.isEmpty(coBreeder)) coBreeder = "0";
		addBody("co_breeder", coBreeder);
		// Token input order is login token, browse, categoryId, coBreeder, petName. For example,
		// browse 2, category "5", no co-breeder and name "Kiki" give token + "25" + "0" + "Kiki".
		// Reordering breaks the match with the server.
		addBody("token", StringUtils.md5(UserSession.getInstance().getLoginToken()+browse+categoryId+coBreeder+petName));

		setDebug(false);
	}

	@Override
	public String generateServiceUrl() {
		return WebServiceHostCenter.getIShowIPairHost("/PetRoom/adopt.php");
	}

	@Override
	public Type getResultType() {
		return new TypeToken<PetAdoptNewResponseEntity>() {}.getType();
	}

	@Override
	public void onTaskFailed(ErrorType errorType) {
		listener.onPetAdoptNewTaskNetworkError(errorType);
	}

	@Override
	public void onTaskSucceed(PetAdoptNewResponseEntity responseEntity) {
		if (responseEntity.getReturnCode() == 1)
			listener.onPetAdoptNewTaskSuccess(responseEntity.getPetId());
		else
			listener.onPetAdoptNewTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
	}

	@Override
	protected boolean isOldApi() {
		return true;
	}

}

package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.PetDressUpDataEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lists dress-up items for one user's pet.
 */
public class PetDressUpListTask extends GetWebServiceTask<ResponseEntity<List<PetDressUpDataEntity>>> {

	public interface PetDressUpListTaskListener {
		public void onPetDressUpListTaskNetworkError(ErrorType errorType);

		public void onPetDressUpListTaskSuccess(List<PetDressUpDataEntity> list);

		public void onPetDressUpListTaskFailed(int returnCode, String sysDesc);
	}

	private final PetDressUpListTaskListener listener;

	public PetDressUpListTask(PetDressUpListTaskListener listener, String userNo, String petId) {
		super();
		this.listener = listener;

		addUrlQuery("user_no", userNo);
		addUrlQuery("pet_id", petId);
		// Token order is login token, petId, userNo, which is the reverse of the order the query
		// parameters are added in. Only the hashed order matters to the server.
		addUrlQuery("token", StringUtils.md5(UserSession.getInstance().getLoginToken()+petId+userNo));

		setDebug(false);
	}

	@Override
	public String generateServiceUrl() {
		return WebServiceHostCenter.getIShowIPairHost("/PetRoom/my_gears.php");
	}

	@Override
	public Type getResultType() {
		return new TypeToken<ResponseEntity<List<PetDressUpDataEntity>>>() {}.getType();
	}

	@Override
	public void onTaskFailed(ErrorType errorType) {
		listener.onPetDressUpListTaskNetworkError(errorType);
	}

	@Override
	public void onTaskSucceed(ResponseEntity<List<PetDressUpDataEntity>> responseEntity) {
		// Only return code 1 counts as success; data is passed on unchecked and may be null.
		if (responseEntity.getReturnCode() == 1)
			listener.onPetDressUpListTaskSuccess(responseEntity.getData());
		else
			listener.onPetDressUpListTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
	}

	@Override
	protected boolean isOldApi() {
		return true;
	}

}

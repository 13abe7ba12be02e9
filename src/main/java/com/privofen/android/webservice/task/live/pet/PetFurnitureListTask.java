package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.PetFurnitureDataEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lists furniture items owned by one user's pet.
 */
public class PetFurnitureListTask extends GetWebServiceTask<ResponseEntity<List<PetFurnitureDataEntity>>> {

	public interface PetFurnitureListTaskListener {
		public void onPetFurnitureListTaskNetworkError(ErrorType errorType);

		public void onPetFurnitureListTaskSuccess(List<PetFurnitureDataEntity> list);

		public void onPetFurnitureListTaskFailed(int returnCode, String sysDesc);
	}

	private final PetFurnitureListTaskListener listener;

	public PetFurnitureListTask(PetFurnitureListTaskListener listener, String userNo, String petId) {
		super();
		this.listener = listener;

		addUrlQuery("user_no", userNo);
		addUrlQuery("pet_id", petId);
		// This uses the same token layout as the dress-up list: login token + petId + userNo.
		addUrlQuery("token", StringUtils.md5(UserSession.getInstance().getLoginToken()+petId+userNo));

		setDebug(false);
	}

	@Override
	public String generateServiceUrl() {
		return WebServiceHostCenter.getIShowIPairHost("/PetRoom/my_items.php");
	}

	@Override
	public Type getResultType() {
		return new TypeToken<ResponseEntity<List<PetFurnitureDataEntity>>>() {}.getType();
	}

	@Override
	public void onTaskFailed(ErrorType errorType) {
		listener.onPetFurnitureListTaskNetworkError(errorType);
	}

	@Override
	public void onTaskSucceed(ResponseEntity<List<PetFurnitureDataEntity>> responseEntity) {
		// Only return code 1 counts as success; the data list is forwarded without a null check.
		if (responseEntity.getReturnCode() == 1)
			listener.onPetFurnitureListTaskSuccess(responseEntity.getData());
		else
			listener.onPetFurnitureListTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
	}

	@Override
	protected boolean isOldApi() {
		return true;
	}

}

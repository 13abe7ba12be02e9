package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.PetBackpackDataEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fetches a pet's backpack items by type; the result list is passed on as the server returned it.
 */
public class PetBackpackListTask extends GetWebServiceTask<ResponseEntity<List<PetBackpackDataEntity>>> {

	public enum BackpackType {
		/**
		 * The type is sent as the string "0" or "1", and that same string goes into the token.
		 */
		BACKPACK("0"), GIFT_BACKPACK("1");

		private final String backpackType;

		BackpackType(String backpackType) {
			this.backpackType = backpackType;
		}

		public String getBackpackTypeString() {
			return backpackType;
		}
	}

	public interface PetBackpackListTaskListener {
		public void onPetBackpackListTaskNetworkError(ErrorType errorType);

		public void onPetBackpackListTaskSuccess(List<PetBackpackDataEntity> backpack);

		public void onPetBackpackListTaskFailed(int returnCode, String sysDesc);
	}

	private final PetBackpackListTaskListener listener;

	public PetBackpackListTask(PetBackpackListTaskListener listener, BackpackType type, String petId) {
		super();
		this.listener = listener;

		addUrlQuery("type", type.getBackpackTypeString());
		// pet_id is left out of the query when empty, but it is still put into the token.
		if (!StringUtils.isEmpty(petId)) {
			addUrlQuery("pet_id", petId);
		}
		// When petId is null, Java string concatenation inserts "null" into the hashed text. The
		// token then reads login token + "null" + "0" even though no pet_id was sent.
		addUrlQuery("token", StringUtils.md5(UserSession.getInstance().getLoginToken()+petId+type.getBackpackTypeString()));

		setDebug(false);
	}

	@Override
	public String generateServiceUrl() {
		return WebServiceHostCenter.getIShowIPairHost("/PetRoom/backpack.php");
	}

	@Override
	public Type getResultType() {
		return new TypeToken<ResponseEntity<List<PetBackpackDataEntity>>>() {}.getType();
	}

	@Override
	public void onTaskFailed(ErrorType errorType) {
		listener.onPetBackpackListTaskNetworkError(errorType);
	}

	@Override
	public void onTaskSucceed(ResponseEntity<List<PetBackpackDataEntity>> responseEntity) {
		if (responseEntity.getReturnCode() == 1)
			listener.onPetBackpackListTaskSuccess(responseEntity.getData());
		else
			listener.onPetBackpackListTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
	}

	@Override
	protected boolean isOldApi() {
		return true;
	}

}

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
 * Renews a props item on a pet for the given number of days. The response carries no data, only a
 * return code and message.
 */
public class PetGiftPayTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

	public interface PetGiftPayTaskListener {
		public void onPetGiftPayTaskNetworkError(ErrorType errorType);

		public void onPetGiftPayTaskSuccess();

		public void onPetGiftPayTaskFailed(int returnCode, String sysDesc);

		public void onPetGiftPayTaskICoinNotEnough();
	}

	private final PetGiftPayTaskListener listener;

	public PetGiftPayTask(PetGiftPayTaskListener listener, String userNo, String petId, String propsId, String days) {
		super();
		this.listener = listener;

		addBody("user_no", userNo);
		addBody("pet_id", petId);
		addBody("props_id", propsId);
		addBody("days", days);
		// Token order is login token, days, petId, propsId, userNo, which is alphabetical by
		// parameter name, not the order the body fields are added in.
		String temp = UserSession.getInstance().getLoginToken()+days+petId+propsId+userNo;
		addBody("token", StringUtils.md5(temp));

		setDebug(false);
	}

	@Override
	public String generateServiceUrl() {
		return WebServiceHostCenter.getIShowIPairHost("/PetRoom/renewal.php");
	}

	@Override
	public Type getResultType() {
		return new TypeToken<ResponseEntity<Void>>() {}.getType();
	}

	@Override
	public void onTaskFailed(ErrorType errorType) {
		listener.onPetGiftPayTaskNetworkError(errorType);
	}

	@Override
	public void onTaskSucceed(ResponseEntity<Void> responseEntity) {
		switch (responseEntity.getReturnCode()) {
		case 1:
			listener.onPetGiftPayTaskSuccess();
			break;
		// Code -1002 means the coin balance is too low and is split out from other failures.
		case -1002:
			listener.onPetGiftPayTaskICoinNotEnough();
			break;
		default:
			listener.onPetGiftPayTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
		}
	}

	@Override
	protected boolean isOldApi() {
		return true;
	}

}

package com.privofen.android.webservice.task.live.pet;

import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.LiveCheckPetRoomResponseEntity;

import java.lang.reflect.Type;

/**
 * Asks the pet room service about one user; any return code other than 1 is reported to the
 * listener as a plain failure with no code or message.
 */
public class LiveCheckPetRoomTask extends PostFormDataWebServiceTask<LiveCheckPetRoomResponseEntity> {

	public interface LiveCheckPetRoomTaskListener {
		public void onLiveCheckPetRoomTaskFailed();

		public void onLiveCheckPetRoomTaskSuccess(LiveCheckPetRoomResponseEntity responseEntity);
	}

	private final LiveCheckPetRoomTaskListener listener;

	public LiveCheckPetRoomTask(LiveCheckPetRoomTaskListener listener, String userNo) {
		super();
		this.listener = listener;

		addBody("user_no", userNo);
		// The token is the MD5 of the login token followed by userNo, so it must be built from the
		// same userNo that is sent in the body.
		addBody("token", StringUtils.md5(UserSession.getInstance().getLoginToken() + userNo));

		setDebug(false);
	}

	@Override
	public String generateServiceUrl() {
		return WebServiceHostCenter.getIShowIPairHost("/PetRoom/one.php");
	}

	@Override
	public Type getResultType() {
		return LiveCheckPetRoomResponseEntity.class;
	}

	@Override
	public void onTaskFailed(ErrorType errorType) {
		listener.onLiveCheckPetRoomTaskFailed();
	}

	@Override
	public void onTaskSucceed(LiveCheckPetRoomResponseEntity responseEntity) {
		// Network errors and server-side rejections both end in onLiveCheckPetRoomTaskFailed, so
		// the listener cannot tell them apart.
		if (responseEntity.getReturnCode() != 1)
			listener.onLiveCheckPetRoomTaskFailed();
		else
			listener.onLiveCheckPetRoomTaskSuccess(responseEntity);
	}

	@Override
	protected boolean isOldApi() {
		return true;
	}

}

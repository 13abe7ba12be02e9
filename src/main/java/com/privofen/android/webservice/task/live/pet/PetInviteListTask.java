package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.PetInviteListDataEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Pages through the invite list using the same paging rules as the co-parenting list.
 */
public class PetInviteListTask extends GetWebServiceTask<ResponseEntity<List<PetInviteListDataEntity>>> {

	public interface PetInviteListTaskListener {
		public void onPetInviteListTaskNetworkError(ErrorType errorType, boolean isFirstPage);

		public void onPetInviteListTaskFirstPageSuccess(List<PetInviteListDataEntity> list, String nextPage);

		public void onPetInviteListTaskNextPageSuccess(List<PetInviteListDataEntity> list, String nextPage);

		public void onPetInviteListTaskFailed(int returnCode, String sysDesc, boolean isFirstPage);

		public void onPetInviteListTaskEmpty(String nextPage);
	}

	private final PetInviteListTaskListener listener;
	private final String nextPage;

	public PetInviteListTask(PetInviteListTaskListener listener, String nextPage) {
		super();
		this.listener = listener;
		this.nextPage = nextPage;

		if (!StringUtils.isEmpty(nextPage)) {
			// Later pages use the server-given next URI in place of the base invite path.
			useNextUri(nextPage);
		}

		setDebug(false);
	}

	/**
	 * Whether this is the first page comes only from the nextPage given to the constructor, not
	 * from the response.
	 */
	private boolean isFirstPage() {
		return StringUtils.isEmpty(nextPage);
	}

	@Override
	public String generateServiceUrl() {
		return WebServiceHostCenter.getIShowIPairHost("/PetRoom/invite.php");
	}

	@Override
	public Type getResultType() {
		return new TypeToken<ResponseEntity<List<PetInviteListDataEntity>>>() {
		}.getType();
	}

	@Override
	public void onTaskFailed(ErrorType errorType) {
		listener.onPetInviteListTaskNetworkError(errorType, isFirstPage());
	}

	@Override
	public void onTaskSucceed(ResponseEntity<List<PetInviteListDataEntity>> responseEntity) {
		if (responseEntity.getReturnCode() == 1) {
			// An empty page still reports nextPage, so the listener decides whether to stop
			// loading. This holds for the first page and for later ones.
			if (responseEntity.getData() == null || responseEntity.getData().isEmpty()) {
				listener.onPetInviteListTaskEmpty(responseEntity.getNextPage());
			} else {
				String nextPage = responseEntity.getNextPage();
				if (isFirstPage())
					listener.onPetInviteListTaskFirstPageSuccess(responseEntity.getData(), nextPage);
				else
					listener.onPetInviteListTaskNextPageSuccess(responseEntity.getData(), nextPage);
			}
		} else {
			// The failure callback includes whether this was the first page, so the listener can
			// handle a failed first load differently from a failed later page.
			listener.onPetInviteListTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc(), isFirstPage());
		}
	}

	@Override
	protected boolean isOldApi() {
		return true;
	}

}

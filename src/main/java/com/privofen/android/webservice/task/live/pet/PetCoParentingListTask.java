package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.PetCoParentingListDataEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Pages through the co-parenting list. An empty or null nextPage means the first page; any other
 * value is the URI of the page to load.
 */
public class PetCoParentingListTask extends GetWebServiceTask<ResponseEntity<List<PetCoParentingListDataEntity>>> {

	public interface PetCoParentingListTaskListener {
		public void onPetCoParentingListTaskNetworkError(ErrorType errorType, boolean isFirstPage);

		public void onPetCoParentingListTaskFirstPageSuccess(List<PetCoParentingListDataEntity> list, String nextPage);

		public void onPetCoParentingListTaskNextPageSuccess(List<PetCoParentingListDataEntity> list, String nextPage);

		public void onPetCoParentingListTaskFailed(int returnCode, String sysDesc, boolean isFirstPage);

		public void onPetCoParentingListTaskEmpty(String nextPage);
	}

	private final PetCoParentingListTaskListener listener;
	private final String nextPage;

	public PetCoParentingListTask(PetCoParentingListTaskListener listener, String nextPage) {
		super();
		this.listener = listener;
		this.nextPage = nextPage;

		if (!StringUtils.isEmpty(nextPage)) {
			// A non-empty nextPage replaces the normal request URI, so later pages follow the
			// server's link rather than the base path.
			useNextUri(nextPage);
		}

		setDebug(false);
	}

	/**
	 * This decides which success callback runs and is also passed along on failures so the
	 * listener knows which page failed.
	 */
	private boolean isFirstPage() {
		return StringUtils.isEmpty(nextPage);
	}

	@Override
	public String generateServiceUrl() {
		return WebServiceHostCenter.getIShowIPairHost("/PetRoom/co_parenting.php");
	}

	@Override
	public Type getResultType() {
		return new TypeToken<ResponseEntity<List<PetCoParentingListDataEntity>>>() {
		}.getType();
	}

	@Override
	public void onTaskFailed(ErrorType errorType) {
		listener.onPetCoParentingListTaskNetworkError(errorType, isFirstPage());
	}

	@Override
	public void onTaskSucceed(ResponseEntity<List<PetCoParentingListDataEntity>> responseEntity) {
		if (responseEntity.getReturnCode() == 1) {
			// A null or empty data list with code 1 goes to the empty callback. This can happen on
			// any page, not only the first, and the server's nextPage is still handed over.
			if (responseEntity.getData() == null || responseEntity.getData().isEmpty()) {
				listener.onPetCoParentingListTaskEmpty(responseEntity.getNextPage());
			} else {
				String nextPage = responseEntity.getNextPage();
				if (isFirstPage())
					listener.onPetCoParentingListTaskFirstPageSuccess(responseEntity.getData(), nextPage);
				else
					listener.onPetCoParentingListTaskNextPageSuccess(responseEntity.getData(), nextPage);
			}
		} else {
			listener.onPetCoParentingListTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc(), isFirstPage());
		}
	}

	@Override
	protected boolean isOldApi() {
		return true;
	}

}

package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.pet.entity.PetRankDataEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads one page of the pet ranking; the first page is built from type and pet id, later pages
 * follow the server-supplied next URI.
 */
public class PetRankTask extends GetWebServiceTask<ResponseEntity<List<PetRankDataEntity>>> {
    public enum PetRankType {
        GROW("grow"),
        PLAY("play");

        private final String pageType;

        PetRankType(String pageType) {
            this.pageType = pageType;
        }

        public String getPageType() {
            return pageType;
        }
    }

    public interface PetRankTaskListener {
        void onPetRankTaskFirstPageSuccess(List<PetRankDataEntity> entities, String hasNextPage);

        void onPetRankTaskNextPageSuccess(List<PetRankDataEntity> entities, String hasNextPage);

        void onPetRankTaskFailed(int returnCode, String errorMessage, boolean isFirstPage);

        void onPetRankTaskEmpty(String hasNextPage);

        void onPetRankTaskNetworkError(ErrorType errorType, boolean isFirstPage);
    }

    private final PetRankTaskListener   listener;
    private final String                nextPage;

    public PetRankTask(final PetRankTaskListener listener,
                       final PetRankType petRankType,
                       final String petId,
                       final String nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;

        // An empty nextPage means first page: only then are the query fields and token added,
        // because a next URI is used as given.
        if (StringUtils.isEmpty(nextPage)) {
            addUrlQuery("type", petRankType.getPageType());
            addUrlQuery("pet_id", petId);

            // Token is MD5 of login token, pet id and ranking type string.
            String token = StringUtils.md5(UserSession.getInstance()
                                                      .getLoginToken() + petId + petRankType.getPageType());
            addUrlQuery("token", token);
        } else {
            useNextUri(nextPage);
        }

        setDebug(false);
    }


    /**
     * Derived from nextPage rather than stored, so it matches whichever branch the constructor
     * took.
     */
    private boolean isFirstPage() {
        return StringUtils.isEmpty(nextPage);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/PetRoom/ranking.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<PetRankDataEntity>>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        this.listener.onPetRankTaskNetworkError(errorType, isFirstPage());
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<PetRankDataEntity>> result) {
        if (result.getReturnCode() == 1) {
            // A null or empty list is reported as empty for both first and later pages, still
            // passing the next page value on.
            if (result.getData() == null || result.getData()
                                                  .isEmpty()) {
                this.listener.onPetRankTaskEmpty(result.getNextPage());
            } else {
                final String nextPage = result.getNextPage();
                // First and later pages get separate callbacks so the caller can replace or append
                // the list.
                if(isFirstPage()) {
                    this.listener.onPetRankTaskFirstPageSuccess(result.getData(), nextPage);
                } else {
                    this.listener.onPetRankTaskNextPageSuccess(result.getData(), nextPage);
                }
            }
        } else {
            this.listener.onPetRankTaskFailed(result.getReturnCode(), result.getSysDesc(), isFirstPage());
        }
    }
}

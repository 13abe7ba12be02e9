package com.privofen.android.webservice.task.card;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.SearchSettings;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.card.entity.NearbyListDataEntity;
import com.privofen.android.webservice.task.init.entity.DefaultSearchEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lists nearby users, either by distance from the GPS position or by city area, paged the same way
 * as the card list.
 */
public class NearbyListTask extends GetWebServiceTask<ResponseEntity<List<NearbyListDataEntity>>> {

    private final NearbyListTaskListener listener;
    private final String nextPage;

    public NearbyListTask(NearbyListTaskListener listener, String nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;

        if (StringUtils.isEmpty(nextPage)) {
            // A search type of 0 means a distance search; any other value means an area search.
            // generateServiceUrl makes the same check again.
            final boolean nearby = SearchSettings.getInstance().getSearchType() == 0;
            final String type = nearby ? "searchNearby" : "searchArea";
            addUrlQuery("type", type);

            // x is longitude and y is latitude. Both are sent for area searches too.
            addUrlQuery("x", UserSession.getInstance().getGpsLongitude());
            addUrlQuery("y", UserSession.getInstance().getGpsLatitude());

            String gender = SearchSettings.getInstance().getGender();
            if (StringUtils.isEmpty(gender)) {
                // No gender set in the search settings: derive it from the user session
                gender = UserSession.getInstance().hasGender() ? "M" : "F";
            }
            addUrlQuery("gender", gender);

            // Each page asks for 60 entries.
            addUrlQuery("size", "60");

            int min = SearchSettings.getInstance().getAgeMin();
            if (min > -1) {
                addUrlQuery("age_s", String.valueOf(min));
            }

            int max = SearchSettings.getInstance().getAgeMax();
            if (max > -1) {
                // A maximum of 65 means no upper limit and is sent as 99.
                addUrlQuery("age_e", String.valueOf(max == 65 ? 99 : max));
            }

            if (nearby) {
                int distance = SearchSettings.getInstance().getDistance();
                // The setting is an index and is turned into a distance before sending: 1→10,
                // 2→30, 3→50, 4→100, 5→500, and anything else, including 0, →5.
                switch (distance) {
                    case 1:
                        distance = 10;
                        break;
                    case 2:
                        distance = 30;
                        break;
                    case 3:
                        distance = 50;
                        break;
                    case 4:
                        distance = 100;
                        break;
                    case 5:
                        distance = 500;
                        break;
                    default:
                        distance = 5;
                        break;
                }
                addUrlQuery("d", String.valueOf(distance));
            } else {
                String city;
                // For area searches the city falls back to the default search city code, and then
                // to "1" if that entity is null or its code is 0.
                if (StringUtils.isEmpty(SearchSettings.getInstance().getCity())) {
                    DefaultSearchEntity defaultSearchEntity = UserSession.getInstance().getInitEntity().getDefaultSearchEntity();
                    if (defaultSearchEntity == null || defaultSearchEntity.getCityCode() == 0) {
                        city = "1";
                    } else {
                        city = String.valueOf(defaultSearchEntity.getCityCode());
                    }
                } else {
                    city = SearchSettings.getInstance().getCity();
                }
                addUrlQuery("from", city);
            }
        } else {
            useNextUri(nextPage);
        }

        setDebug(false);
    }

    private boolean isFirstPage() {
        return StringUtils.isEmpty(nextPage);
    }

    @Override
    public String generateServiceUrl() {
        // The endpoint comes from the current search type when the URL is built, so changing the
        // setting between construction and execution can pair one type's query with the other's
        // endpoint.
        return WebServiceHostCenter.getServiceHost(SearchSettings.getInstance().getSearchType() == 0
                ? "/api/apps/gt/location/index.php"
                : "/api/apps/gt/location/indexV4.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<NearbyListDataEntity>>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<NearbyListDataEntity>> resultEntity) {
        final int returnCode = resultEntity.getReturnCode();
        if (returnCode == 0 || returnCode == 1) {
            if (resultEntity.getData() == null || resultEntity.getData().isEmpty()) {
                listener.onNearbyListTaskEmpty(resultEntity.getNextPage());
            } else {
                // The first page and later pages get separate callbacks so the caller can replace
                // the list or append to it.
                if (isFirstPage()) {
                    listener.onNearbyListTaskFirstPageSuccess(resultEntity.getData(), resultEntity.getNextPage());
                } else {
                    listener.onNearbyListTaskNextPageSuccess(resultEntity.getData(), resultEntity.getNextPage());
                }
            }
        } else {
            listener.onNearbyListTaskFailed(resultEntity.getReturnCode(), resultEntity.getSysDesc(), isFirstPage());
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onNearbyListTaskNetworkError(errorType, isFirstPage());
    }

    public interface NearbyListTaskListener {
        void onNearbyListTaskNetworkError(ErrorType errorType, boolean isFirstPage);

        void onNearbyListTaskFailed(int errorCode, String message, boolean isFirstPage);

        void onNearbyListTaskFirstPageSuccess(List<NearbyListDataEntity> nearbyListDataEntityList, String nextPage);

        void onNearbyListTaskNextPageSuccess(List<NearbyListDataEntity> nearbyListDataEntityList, String nextPage);

        void onNearbyListTaskEmpty(String nextPage);
    }
}

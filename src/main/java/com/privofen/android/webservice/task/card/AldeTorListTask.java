package com.privofen.android.webservice.task.card;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.SearchSettings;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.card.entity.AldeTorDataEntity;
import com.privofen.android.webservice.task.card.entity.AldeTorListResponseEntity;
import com.privofen.android.webservice.task.init.entity.DefaultSearchEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads one page of cards. An empty nextPage builds a first-page query from the search settings;
 * otherwise the server-supplied next-page URI is used as it stands.
 */
public class AldeTorListTask extends GetWebServiceTask<AldeTorListResponseEntity> {

    private final AldeTorListTaskListener listener;
    private final String nextPage;

    public AldeTorListTask(AldeTorListTaskListener listener, String nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;

        if (StringUtils.isEmpty(nextPage)) {
            // Filters go on the first request only; later pages rely on the nextPage URI returned
            // by the server.
            addUrlQuery("type", "Public");

            String gender = SearchSettings.getInstance().getGender();
            if (StringUtils.isEmpty(gender)) {
                // No gender set in the search settings: derive it from the user session
                gender = UserSession.getInstance().hasGender() ? "M" : "F";
            }
            addUrlQuery("gender", gender);

            int min = SearchSettings.getInstance().getAgeMin();
            // -1 means no age bound, so the parameter is left out.
            if (min > -1) {
                addUrlQuery("age_s", String.valueOf(min));
            }

            int max = SearchSettings.getInstance().getAgeMax();
            if (max > -1) {
                // 65 is treated as the open top of the range and sent as 99; for example 65 goes
                // out as "99" and 40 goes out as "40".
                addUrlQuery("age_e", String.valueOf(max == 65 ? 99 : max));
            }

            String city;
            if (StringUtils.isEmpty(SearchSettings.getInstance().getCity())) {
                // With no city in the settings, the default search entity's city code is used; a
                // null entity or a code of 0 falls back to "1".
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
        return WebServiceHostCenter.getIShowIPartHost("/api/apps/gt/interest/indexV4.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<AldeTorListResponseEntity>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(AldeTorListResponseEntity resultEntity) {
        final int returnCode = resultEntity.getReturnCode();
        if (returnCode == 0 || returnCode == 1) {
            // A null or empty data list on success goes to onAldeTorListTaskEmpty, which still
            // hands over nextPage so paging can continue.
            if (resultEntity.getData() == null || resultEntity.getData().isEmpty()) {
                listener.onAldeTorListTaskEmpty(resultEntity.getNextPage());
            } else {
                listener.onAldeTorListTaskSuccess(resultEntity.getData(),
                        resultEntity.getNextPage(),
                        resultEntity.getLimitStatusType());
            }
        } else {
            // isFirstPage tells the listener whether a failure happened on the initial load or
            // while paging.
            listener.onAldeTorListTaskFailed(resultEntity.getReturnCode(), resultEntity.getSysDesc(),
                    isFirstPage());
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onAldeTorListTaskNetworkError(errorType, isFirstPage());
    }

    public interface AldeTorListTaskListener {
        void onAldeTorListTaskNetworkError(ErrorType errorType, boolean isFirstPage);

        void onAldeTorListTaskFailed(int errorCode, String message, boolean isFirstPage);

        void onAldeTorListTaskSuccess(List<AldeTorDataEntity> aldeTorDataEntityList,
                                         String nextPage, int limitStatusType);

        void onAldeTorListTaskEmpty(String nextPage);
    }
}

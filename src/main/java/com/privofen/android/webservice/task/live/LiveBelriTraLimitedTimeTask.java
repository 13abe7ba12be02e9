package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveBelriTraLimitedTimeDataEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fetches one page of the limited-time gift book; a null or empty nextPage means the first page,
 * anything else continues from a server-supplied URI.
 */
public class LiveBelriTraLimitedTimeTask extends GetWebServiceTask<ResponseEntity<List<LiveBelriTraLimitedTimeDataEntity>>> {

    private final LiveBelriTraLimitedTimeTaskListener listener;
    private final String nextPage;

    public LiveBelriTraLimitedTimeTask(LiveBelriTraLimitedTimeTaskListener listener, String userNo, String nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;
        // Later pages reuse the next URI unchanged, so user_no and token are added only when
        // building the first request.
        if (StringUtils.isEmpty(nextPage)) {
            addUrlQuery("user_no", userNo);
            // The token is the MD5 of the login token followed by userNo; changing the order or
            // either value changes the hash.
            addUrlQuery("token", CommonUtils.md5((AppManager.getInstance().getLoginToken() + userNo)));
        } else {
            useNextUri(nextPage);
        }

        setDebug(false);
    }

    /**
     * Used both to pick the first or next page callback and to tell error handlers which page
     * failed.
     */
    private boolean isFirstPage() {
        return StringUtils.isEmpty(nextPage);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/belritra/list.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<LiveBelriTraLimitedTimeDataEntity>>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onLiveBelriTraLimitedTimeTaskNetworkError(type, isFirstPage());
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<LiveBelriTraLimitedTimeDataEntity>> entity) {
        // Return codes 0 and 1 are both treated as success.
        if (entity.getReturnCode() == 0 || entity.getReturnCode() == 1) {
            if (entity.getData() != null && !entity.getData().isEmpty()) {
                String nextPage = entity.getNextPage();
                if (isFirstPage()) {
                    listener.onLiveBelriTraLimitedTimeTaskFirstPageSuccess(entity.getData(), nextPage);
                } else {
                    listener.onLiveBelriTraLimitedTimeTaskNextPageSuccess(entity.getData(), nextPage);
                }
            } else {
                // An empty or null list reports an empty next page, so paging ends even if the
                // server sent one.
                listener.onLiveBelriTraLimitedTimeTaskEmpty("");
            }
        } else {
            listener.onLiveBelriTraLimitedTimeTaskFailed(entity.getReturnCode(), entity.getSysDesc(), isFirstPage());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface LiveBelriTraLimitedTimeTaskListener {
        void onLiveBelriTraLimitedTimeTaskEmpty(String nextPage);

        void onLiveBelriTraLimitedTimeTaskNetworkError(ErrorType errorType, boolean isFirstPage);

        void onLiveBelriTraLimitedTimeTaskFailed(int returnCode, String sysDesc, boolean isFirstPage);

        void onLiveBelriTraLimitedTimeTaskFirstPageSuccess(List<LiveBelriTraLimitedTimeDataEntity> data, String nextPage);

        void onLiveBelriTraLimitedTimeTaskNextPageSuccess(List<LiveBelriTraLimitedTimeDataEntity> data, String nextPage);
    }
}

package com.privofen.android.webservice.task.feed;

import android.content.res.Resources;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lists nearby feed messages, forty per page, with the member's GPS position and cursor paging by
 * feed id.
 */
public class NearbyFeedListTask extends PostFormDataWebServiceTask<ResponseEntity<List<FeedListDataEntity>>> {

    private final NearbyFeedListTaskListener listener;
    /**
     * Cursor for the next page, which is the id of the last item received; null or empty means the
     * first page.
     */
    private final String nextPage;

    public NearbyFeedListTask(NearbyFeedListTaskListener listener, String nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;

        addBody("uno", AppManager.getInstance().getMemberId());
        addBody("page_data", "40");
        addBody("lat", AppManager.getInstance().getGpsLatitude());
        addBody("lng", AppManager.getInstance().getGpsLongitude());
        addBody("mobile_width", String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels));
        // The cursor "nt" is only sent after the first page.
        if (!StringUtils.isEmpty(nextPage)) {
            addBody("nt", nextPage);
        }

        setDebug(false);
    }

    private boolean isFirstPage() {
        return StringUtils.isEmpty(nextPage);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/get_msg_nearby.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<FeedListDataEntity>>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onNearbyFeedListTaskNetworkError(type, isFirstPage());
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<FeedListDataEntity>> entity) {

        if (entity.getReturnCode() == 0 || entity.getReturnCode() == 1) {

            if (entity.getData() != null && !entity.getData().isEmpty()) {

                // The next cursor is the last item's feed id; listeners must pass it back
                // unchanged to continue.
                final String nextPage = entity.getData().get(entity.getData().size() - 1).getFeedId();

                if (isFirstPage()) {
                    listener.onNearbyFeedListTaskFirstPageSuccess(entity.getData(), nextPage);
                } else {
                    listener.onNearbyFeedListTaskNextPageSuccess(entity.getData(), nextPage);
                }

            } else {
                // A null or empty list reports empty with an empty message and no cursor, which
                // ends paging.
                listener.onNearbyFeedListTaskEmpty("");
            }

        } else {

            listener.onNearbyFeedListTaskFailed(entity.getReturnCode(), entity.getSysDesc(), isFirstPage());
        }

    }

    @Override
    protected boolean isOldApi() {
        return true;
    }


    public interface NearbyFeedListTaskListener {

        void onNearbyFeedListTaskFirstPageSuccess(List<FeedListDataEntity> data, String nextPage);

        void onNearbyFeedListTaskFailed(int code, String error, boolean isFirstPage);

        void onNearbyFeedListTaskNetworkError(ErrorType taskError, boolean isFirstPage);

        void onNearbyFeedListTaskNextPageSuccess(List<FeedListDataEntity> data, String nextPage);

        void onNearbyFeedListTaskEmpty(String emptyMessage);

    }

}

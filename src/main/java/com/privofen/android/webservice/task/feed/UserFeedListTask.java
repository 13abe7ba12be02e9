package com.privofen.android.webservice.task.feed;

import android.content.res.Resources;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lists one user's feed messages, forty per page, with numbered pages starting at 0.
 */
public class UserFeedListTask extends PostFormDataWebServiceTask<ResponseEntity<List<FeedListDataEntity>>> {

    private final UserFeedListTaskListener listener;
    /**
     * Changed by the success callbacks, so it only differs from the constructor value once a page
     * has arrived.
     */
    private int nextPage = 0;

    public UserFeedListTask(UserFeedListTaskListener listener, String uno, int nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;

        addBody("uno", uno);
        addBody("page_data", "40");
        addBody("lat", AppManager.getInstance().getGpsLatitude());
        addBody("lng", AppManager.getInstance().getGpsLongitude());
        addBody("mobile_width", String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels));
        // Page 0 sends no "page" field; later pages send their number.
        if (nextPage != 0) {
            addBody("page", String.valueOf(nextPage));
        }

        setDebug(false);
    }

    private boolean isFirstPage() {
        return nextPage == 0;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/get_msg_all.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<FeedListDataEntity>>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onUserFeedListTaskNetworkError(type, isFirstPage());
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<FeedListDataEntity>> entity) {

        if (entity.getReturnCode() == 0 || entity.getReturnCode() == 1) {

            if (entity.getData() != null && !entity.getData().isEmpty()) {

                if (isFirstPage()) {
                    // The pre-increment both advances the field and gives the listener the next
                    // page, for example 0 becomes 1.
                    listener.onUserFeedListTaskFirstPageSuccess(entity.getData(), ++nextPage);
                } else {
                    listener.onUserFeedListTaskNextPageSuccess(entity.getData(), ++nextPage);
                }

            } else {
                // An empty result reports -1 in place of a page number to mark the end.
                listener.onUserFeedListTaskEmpty(-1);
            }
        } else {

            // Called after no increment has happened, so isFirstPage still matches the request.
            listener.onUserFeedListTaskFailed(entity.getReturnCode(), entity.getSysDesc(), isFirstPage());

        }

    }

    @Override
    protected boolean isOldApi() {
        return true;
    }


    public interface UserFeedListTaskListener {

        void onUserFeedListTaskFirstPageSuccess(List<FeedListDataEntity> data, int nextPage);

        void onUserFeedListTaskFailed(int code, String error, boolean isFirstPage);

        void onUserFeedListTaskNetworkError(ErrorType taskError, boolean isFirstPage);

        void onUserFeedListTaskNextPageSuccess(List<FeedListDataEntity> data, int nextPage);

        void onUserFeedListTaskEmpty(int code);

    }

}

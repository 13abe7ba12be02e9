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
 * Lists feed messages the member has liked, forty per page, using cursor-style paging keyed by
 * feed id.
 */
public class LikeFeedListTask extends PostFormDataWebServiceTask<ResponseEntity<List<FeedListDataEntity>>> {

    private final LikeFeedListTaskListener listener;
    /**
     * Cursor for the next page, which is the id of the last item received; null or empty means the
     * first page.
     */
    private final String nextPage;

    public LikeFeedListTask(LikeFeedListTaskListener listener, String nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;

        addBody("uno", AppManager.getInstance().getMemberId());
        addBody("page_data", "40");
        addBody("lat", AppManager.getInstance().getGpsLatitude());
        addBody("lng", AppManager.getInstance().getGpsLongitude());
        addBody("mobile_width", String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels));
        // The cursor "nt" is left out on the first page rather than sent empty.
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
        return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/get_msg_myLike.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<FeedListDataEntity>>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onLikeFeedListTaskNetworkError(type, isFirstPage());
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<FeedListDataEntity>> entity) {

        if (entity.getReturnCode() == 0 || entity.getReturnCode() == 1) {

            if (entity.getData() != null && !entity.getData().isEmpty()) {

                // The next cursor is the feed id of the last item in this page, so order matters:
                // passing it back returns the items after it.
                final String nextPage = entity.getData().get(entity.getData().size() - 1).getFeedId();

                if (isFirstPage()) {
                    listener.onLikeFeedListTaskFirstPageSuccess(entity.getData(), nextPage);
                } else {
                    listener.onLikeFeedListTaskNextPageSuccess(entity.getData(), nextPage);
                }

            } else {
                // An empty or null list ends paging; no cursor is given and the message is always
                // empty.
                listener.onLikeFeedListTaskEmpty("");
            }

        } else {

            listener.onLikeFeedListTaskFailed(entity.getReturnCode(), entity.getSysDesc(), isFirstPage());

        }

    }

    @Override
    protected boolean isOldApi() {
        return true;
    }


    public interface LikeFeedListTaskListener {

        void onLikeFeedListTaskFirstPageSuccess(List<FeedListDataEntity> data, String nextPage);

        void onLikeFeedListTaskFailed(int code, String error, boolean isFirstPage);

        void onLikeFeedListTaskNetworkError(ErrorType taskError, boolean isFirstPage);

        void onLikeFeedListTaskNextPageSuccess(List<FeedListDataEntity> data, String nextPage);

        void onLikeFeedListTaskEmpty(String emptyMessage);

    }

}

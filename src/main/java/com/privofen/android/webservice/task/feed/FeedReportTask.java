package com.privofen.android.webservice.task.feed;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;

/**
 * Sends a report about a feed message or a user as a GET request with query parameters.
 */
public class FeedReportTask extends GetWebServiceTask<ResponseEntity<Void>> {

    private final FeedReportTaskListener listener;

    /**
     * Reports a specific message: "mid" carries the message id and no description is sent.
     */
    public FeedReportTask(FeedReportTaskListener listener, String uno, int type, String msgId) {
        this.listener = listener;

        addUrlQuery("u", uno);
        addUrlQuery("p", "moodpost");
        addUrlQuery("t", String.valueOf(type));
        addUrlQuery("mid", msgId);

        setDebug(false);
    }

    /**
     * Reports with a free-text description in "d" and no message id.
     */
    public FeedReportTask(FeedReportTaskListener listener, String uno, String desc, int type) {
        this.listener = listener;

        addUrlQuery("u", uno);
        addUrlQuery("d", desc);
        addUrlQuery("p", "moodpost");
        addUrlQuery("t", String.valueOf(type));

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_report_user.php");
    }

    @Override
    public Type getResultType() {
        // The raw class is enough here because the response data is never read.
        return ResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onFeedReportTaskNetworkError(type);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> entity) {

        // Codes 0 and 1 both mean the report was accepted.
        if (entity.getReturnCode() == 0 || entity.getReturnCode() == 1) {

            listener.onFeedReportTaskSuccess();

        } else {

            listener.onFeedReportTaskFailed(entity.getReturnCode(), entity.getSysDesc());

        }

    }


    public interface FeedReportTaskListener {

        void onFeedReportTaskSuccess();

        void onFeedReportTaskFailed(int code, String error);

        void onFeedReportTaskNetworkError(ErrorType taskError);

    }

}

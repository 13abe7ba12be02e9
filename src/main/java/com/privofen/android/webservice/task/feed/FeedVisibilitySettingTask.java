package com.privofen.android.webservice.task.feed;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;

/**
 * Switches a feed message's visibility with a GET request.
 */
public class FeedVisibilitySettingTask extends GetWebServiceTask<ResponseEntity<Void>> {

    private final FeedVisibilitySettingTaskListener listener;

    public FeedVisibilitySettingTask(FeedVisibilitySettingTaskListener listener, String msgId, int type, int open) {
        this.listener = listener;

        // "t" is the message id; "type" and "open" are sent as given, as decimal strings.
        addUrlQuery("t", msgId);
        addUrlQuery("type", String.valueOf(type));
        addUrlQuery("open", String.valueOf(open));

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/set_msg.php");
    }

    @Override
    public Type getResultType() {
        return ResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onFeedVisibilitySettingTaskNetworkError(type);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> entity) {

        // Codes 0 and 1 both mean the setting was applied.
        if (entity.getReturnCode() == 0 || entity.getReturnCode() == 1) {

            listener.onFeedVisibilitySettingTaskSuccess();

        } else {

            listener.onFeedVisibilitySettingTaskFailed(entity.getReturnCode(), entity.getSysDesc());

        }

    }


    public interface FeedVisibilitySettingTaskListener {

        void onFeedVisibilitySettingTaskSuccess();

        void onFeedVisibilitySettingTaskFailed(int code, String error);

        void onFeedVisibilitySettingTaskNetworkError(ErrorType taskError);

    }

}

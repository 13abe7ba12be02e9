package com.privofen.android.webservice.task.message;

import com.google.gson.Gson;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Sends one message to a list of users in a channel and hands the sent text back to the listener
 * on success.
 */
public class SendStarRankMessageTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    private final SendStarRankMessageTaskListener listener;
    private final String message;

    public SendStarRankMessageTask(SendStarRankMessageTaskListener listener, String channelId, List<String> userIdList, String message) {
        this.listener = listener;
        this.message = message;

        addBody("channel_id", channelId);
        // The user list goes as a single JSON array string in one form field, not as repeated
        // fields; an empty list is sent as "[]".
        addBody("userIds", new Gson().toJson(userIdList));
        addBody("msg", message);

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/gt/msg/index.php");
    }

    @Override
    public Type getResultType() {
        // The raw class is returned here, so the Void parameter is not captured; that is harmless
        // because no data is read.
        return ResponseEntity.class;
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> responseEntity) {
        if (responseEntity.getReturnCode() == 1) {
            // The message stored at construction is passed back so the caller can match the
            // success to the text it sent.
            listener.onSendStarRankMessageTaskSuccess(message);
        } else {
            listener.onSendStarRankMessageTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onSendStarRankMessageTaskNetworkError(errorType);
    }

    public interface SendStarRankMessageTaskListener {
        void onSendStarRankMessageTaskSuccess(String message);

        void onSendStarRankMessageTaskFailed(int errorCode, String errorDescription);

        void onSendStarRankMessageTaskNetworkError(ErrorType errorType);
    }
}

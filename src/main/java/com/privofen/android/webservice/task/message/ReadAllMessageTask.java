package com.privofen.android.webservice.task.message;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;

/**
 * Asks the server to mark every message as read; the response has no data, so only the return code
 * and description reach the listener.
 */
public class ReadAllMessageTask extends GetWebServiceTask<ResponseEntity<Void>> {
    private final ReadAllMessageTaskListener listener;

    public ReadAllMessageTask(ReadAllMessageTaskListener listener) {
        this.listener = listener;

        // The endpoint is shared with other message calls, and this query flag selects the
        // read-all action.
        addUrlQuery("readAll", "1");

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
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> responseEntity) {
        // A return code of 1 is the only success value; every other code is passed to the listener
        // unchanged.
        if (responseEntity.getReturnCode() == 1) {
            listener.onReadAllMessageTaskSuccess();
        } else {
            listener.onReadAllMessageTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onReadAllMessageTaskNetworkError(errorType);
    }

    public interface ReadAllMessageTaskListener {
        void onReadAllMessageTaskSuccess();

        void onReadAllMessageTaskFailed(int errorCode, String errorDescription);

        void onReadAllMessageTaskNetworkError(ErrorType errorType);
    }
}

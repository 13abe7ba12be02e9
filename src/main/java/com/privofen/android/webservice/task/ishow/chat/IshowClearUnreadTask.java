package com.privofen.android.webservice.task.ishow.chat;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.DeleteWebServiceTask;

import java.lang.reflect.Type;

/**
 * DELETE task on the node Unread Live path; it sends no body or query of its own.
 */
public class IshowClearUnreadTask extends DeleteWebServiceTask<ResponseEntity<Void>> {
    private final IshowClearUnreadTaskListener listener;

    public IshowClearUnreadTask(IshowClearUnreadTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getNodeHost("/chat/Unread/Live/");
    }

    @Override
    public Type getResultType() {
        // The anonymous subclass keeps the generic argument, so the result type is ResponseEntity
        // of Void rather than a raw ResponseEntity.
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) listener.onIshowClearUnreadTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (listener != null) {
            // Only a return code of 1 is success; every other code, with its description, goes to
            // the failed callback.
            if (result.getReturnCode() == 1) {
                listener.onIshowClearUnreadTaskSucceed();
            } else {
                listener.onIshowClearUnreadTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface IshowClearUnreadTaskListener {
        void onIshowClearUnreadTaskNetworkError(ErrorType errorType);

        void onIshowClearUnreadTaskFailed(int returnCode, String sysDesc);

        void onIshowClearUnreadTaskSucceed();
    }
}

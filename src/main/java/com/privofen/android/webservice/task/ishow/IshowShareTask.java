package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Tells the server that the given share id was shared; the listener is optional.
 */
public class IshowShareTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowShareTaskListener {

        void onIshowShareTaskSucceed();

        void onIshowShareTaskFailed(int returnCode, String sysDesc);

        void onIshowShareTaskNetworkError(ErrorType errorType);

    }

    private final IshowShareTaskListener listener;

    public IshowShareTask(String shareId, IshowShareTaskListener listener) {
        this.listener = listener;

        // Initialize the post parameters.
        addBody("share_id", shareId);
        // The token covers only shareId, so any new body field left out of it is not covered by
        // the token.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), shareId);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/share/shared.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> response) {
        if (listener != null) {
            // Return code 1 is the only success value; others pass code and description on
            // unchanged.
            if (response.getReturnCode() == 1) {
                listener.onIshowShareTaskSucceed();
            } else {
                listener.onIshowShareTaskFailed(response.getReturnCode(), response.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) {
            listener.onIshowShareTaskNetworkError(errorType);
        }
    }

}

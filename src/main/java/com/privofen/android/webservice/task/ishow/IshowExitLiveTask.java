package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Leaves a live channel the user has joined. The body and token match the close-live task, but the
 * endpoint differs.
 */
public class IshowExitLiveTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    private final IshowExitLiveTaskListener listener;

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/roomOut.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    /**
     * The token comes from the login token and channelId. Debug is turned off for this request
     * only.
     */
    public IshowExitLiveTask(String channelId, IshowExitLiveTaskListener listener) {
        this.listener = listener;
        addBody("channel_id", channelId);
        addTokenBody("token", AppManager.getInstance().getLoginToken(), channelId);
        setDebug(false);
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        if (listener != null) {
            listener.onIshowExitLiveTaskNetworkError(type);
        }
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                listener.onIshowExitLiveTaskSucceed();
            } else {
                listener.onIshowExitLiveTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface IshowExitLiveTaskListener {
        void onIshowExitLiveTaskNetworkError(ErrorType type);

        void onIshowExitLiveTaskSucceed();

        void onIshowExitLiveTaskFailed(int returnCode, String sysDesc);
    }
}

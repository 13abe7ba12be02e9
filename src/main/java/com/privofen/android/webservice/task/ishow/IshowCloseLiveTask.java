package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Ends a live channel. The reply has no data payload, so success carries no arguments.
 */
public class IshowCloseLiveTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    private final IshowCloseLiveTaskListener listener;

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/liveEnd.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    /**
     * The token is built from the login token plus channelId. The same channelId must go in both
     * channel_id and the token.
     */
    public IshowCloseLiveTask(String channelId, IshowCloseLiveTaskListener listener) {
        this.listener = listener;
        addBody("channel_id", channelId);
        addTokenBody("token", AppManager.getInstance().getLoginToken(), channelId);
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        if (listener != null) {
            listener.onIshowCloseLiveTaskNetworkError(type);
        }
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                listener.onIshowCloseLiveTaskSucceed();
            } else {
                listener.onIshowCloseLiveTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface IshowCloseLiveTaskListener {
        void onIshowCloseLiveTaskNetworkError(ErrorType type);

        void onIshowCloseLiveTaskSucceed();

        void onIshowCloseLiveTaskFailed(int returnCode, String sysDesc);
    }
}

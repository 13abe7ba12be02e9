package com.privofen.android.webservice.task.live;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveShareMessageResponseEntity;

import java.lang.reflect.Type;

/**
 * Fetches the preset share message with a plain GET that carries no body parameters and no token.
 */
public class LiveShareMessageTask extends GetWebServiceTask<LiveShareMessageResponseEntity> {
    private final LiveShareMessageTaskListener listener;

    public LiveShareMessageTask(LiveShareMessageTaskListener listener) {
        this.listener = listener;
        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/preMessage.php");
    }

    @Override
    public Type getResultType() {
        return LiveShareMessageResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLiveShareMessageTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LiveShareMessageResponseEntity entity) {
        // Only 1 counts as success. Every other code, 0 included, goes to the failure callback.
        switch (entity.getReturnCode()) {
            case 1:
                listener.onLiveShareMessageTaskSuccess(entity);
                break;
            default:
                listener.onLiveShareMessageTaskFailed(entity.getReturnCode(), entity.getSysDesc());
                break;
        }
    }

    public interface LiveShareMessageTaskListener {

        void onLiveShareMessageTaskNetworkError(ErrorType errorType);

        void onLiveShareMessageTaskFailed(int returnCode, String sysDesc);

        void onLiveShareMessageTaskSuccess(LiveShareMessageResponseEntity entity);
    }
}

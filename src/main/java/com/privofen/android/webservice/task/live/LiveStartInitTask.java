package com.privofen.android.webservice.task.live;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveStartInitResponseEntity;

import java.lang.reflect.Type;

/**
 * Fetches the initial data before starting a live stream, with a GET that carries no parameters.
 */
public class LiveStartInitTask extends GetWebServiceTask<LiveStartInitResponseEntity> {
    private final LiveStartInitTaskListener listener;

    public LiveStartInitTask(LiveStartInitTaskListener listener) {
        this.listener = listener;
        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/open_init.php");
    }

    @Override
    public Type getResultType() {
        return LiveStartInitResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLiveStartInitTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LiveStartInitResponseEntity entity) {
        switch (entity.getReturnCode()) {
            // Both 0 and 1 count as success and pass the entity on.
            case 0:
            case 1:
                listener.onLiveStartInitTaskSuccess(entity);
                break;
            default:
                listener.onLiveStartInitTaskFailed(entity.getReturnCode(), entity.getSysDesc());
                break;
        }
    }

    public interface LiveStartInitTaskListener {

        void onLiveStartInitTaskNetworkError(ErrorType errorType);

        void onLiveStartInitTaskFailed(int returnCode, String sysDesc);

        void onLiveStartInitTaskSuccess(LiveStartInitResponseEntity entity);
    }
}

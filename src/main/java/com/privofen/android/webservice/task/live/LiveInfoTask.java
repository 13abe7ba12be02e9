package com.privofen.android.webservice.task.live;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveInfoResponseEntity;

import java.lang.reflect.Type;

/**
 * Requests live info with no parameters and reports only return code 1 as success.
 */
public class LiveInfoTask extends GetWebServiceTask<LiveInfoResponseEntity> {

    public interface LiveInfoTaskListener {
        void onLiveInfoTaskSuccess(LiveInfoResponseEntity response);

        void onLiveInfoTaskNetworkError(ErrorType errorType);

        void onLiveInfoTaskFailed(int returnCode, String sysDesc);
    }

    private final LiveInfoTaskListener listener;


    public LiveInfoTask(LiveInfoTaskListener listener) {
        this.listener = listener;
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/info.php");
    }

    @Override
    public Type getResultType() {
        return LiveInfoResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onLiveInfoTaskNetworkError(type);
    }

    @Override
    public void onTaskSucceed(LiveInfoResponseEntity entity) {
        // Any code other than 1, including 0, goes to the failure callback.
        if (entity.getReturnCode() != 1) {
            listener.onLiveInfoTaskFailed(entity.getReturnCode(), entity.getSysDesc());
        } else {
            listener.onLiveInfoTaskSuccess(entity);
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

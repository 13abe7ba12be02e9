package com.privofen.android.webservice.task.live;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveGiftPathListResponseEntity;

import java.lang.reflect.Type;

/**
 * Requests the same gift list endpoint that the default case of LiveGiftListTask uses, but sends
 * no parameters and parses into a different response entity.
 */
public class LiveGiftPathListTask extends GetWebServiceTask<LiveGiftPathListResponseEntity> {

    public interface LiveGiftPathListTaskListener {
        void onLiveGiftPathListTaskSuccess(LiveGiftPathListResponseEntity response);

        void onLiveGiftPathListTaskNetworkError(ErrorType errorType);

        void onLiveGiftPathListTaskFailed(int returnCode, String sysDesc);
    }

    private final LiveGiftPathListTaskListener listener;


    public LiveGiftPathListTask(LiveGiftPathListTaskListener listener) {
        this.listener = listener;
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPartHost("/api/apps/ishow/gift/list.php");
    }

    @Override
    public Type getResultType() {
        return LiveGiftPathListResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onLiveGiftPathListTaskNetworkError(type);
    }

    @Override
    public void onTaskSucceed(LiveGiftPathListResponseEntity entity) {
        // Any return code other than 1, including 0, is reported as a failure.
        if (entity.getReturnCode() != 1) {
            listener.onLiveGiftPathListTaskFailed(entity.getReturnCode(), entity.getSysDesc());
        } else {
            listener.onLiveGiftPathListTaskSuccess(entity);
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

package com.privofen.android.webservice.task.live;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveRandomGenderResponseEntity;

import java.lang.reflect.Type;

/**
 * Fetches one random garden entry; failures carry no code or reason.
 */
public class LiveRandomGenderTask extends GetWebServiceTask<LiveRandomGenderResponseEntity> {

    public interface LiveRandomGenderTaskListener {

        void onLiveRandomGenderTaskSuccess(LiveRandomGenderResponseEntity data);

        void onLiveRandomGenderTaskFailed();

    }

    private final LiveRandomGenderTaskListener listener;

    public LiveRandomGenderTask(LiveRandomGenderTaskListener listener) {
        this.listener = listener;
        setDebug(false);
    }

    @Override
    public Type getResultType() {
        return LiveRandomGenderResponseEntity.class;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/garden/one.php");
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        // Network errors and server errors both end up in the same failure callback with no
        // arguments.
        listener.onLiveRandomGenderTaskFailed();
    }

    @Override
    public void onTaskSucceed(LiveRandomGenderResponseEntity data) {
        switch (data.getReturnCode()) {
            // Only return code 1 is treated as success.
            case 1:
                listener.onLiveRandomGenderTaskSuccess(data);
                break;
            default:
                listener.onLiveRandomGenderTaskFailed();
                break;
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

}

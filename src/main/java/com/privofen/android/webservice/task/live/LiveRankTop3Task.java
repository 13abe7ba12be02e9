package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveRankTopEntity;
import com.privofen.android.webservice.task.live.entity.LiveRankTopResponseEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fetches the top-three ranking with a GET request, with no parameters and no token.
 */
public class LiveRankTop3Task extends GetWebServiceTask<LiveRankTopResponseEntity> {

    public interface LiveRankTop3TaskListener {

        void onLiveRankTop3TaskSuccess(List<LiveRankTopEntity> data);

        void onLiveRankTop3TaskFailed(int code, String reason);

        void onLiveRankTop3TaskNetworkError(ErrorType errorType);

    }

    private final LiveRankTop3TaskListener listener;

    public LiveRankTop3Task(LiveRankTop3TaskListener listener) {
        this.listener = listener;
        setDebug(false);
    }


    @Override
    public Type getResultType() {
        return new TypeToken<LiveRankTopResponseEntity>(){}.getType();
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/lobby/billboardTop3V2.php");
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        // Network errors are reported apart from server return codes.
        listener.onLiveRankTop3TaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LiveRankTopResponseEntity data) {
        switch (data.getReturnCode()) {
            // Return codes 0 and 1 both count as success.
            case 0:
            case 1:
                // Only the unwrapped list is passed on; it may be null if the response has no
                // list.
                listener.onLiveRankTop3TaskSuccess(data.getLiveRankTopEntityList());
                break;
            default:
                listener.onLiveRankTop3TaskFailed(data.getReturnCode(),
                        data.getSysDesc());
                break;
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

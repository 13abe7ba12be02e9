package com.privofen.android.webservice.task.live;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveNewRecommendDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveNewRecommendResponseEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fetches the offline recommendation list along with its section title in a single request.
 */
public class LiveNewRecommendListTask extends GetWebServiceTask<LiveNewRecommendResponseEntity> {

    public interface LiveNewRecommendListTaskListener {
        void onLiveNewRecommendListTaskNetworkError(ErrorType errorType);

        void onLiveNewRecommendListTaskFailed(int returnCode, String sysDesc);

        void onLiveNewRecommendListTaskSuccess(String newRecommendTitle, List<LiveNewRecommendDataEntity> liveNewRecommendDataEntity);
    }

    private final LiveNewRecommendListTaskListener listener;

    public LiveNewRecommendListTask(LiveNewRecommendListTaskListener listener) {
        this.listener = listener;
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/lobby/index_newoffline.php");
    }

    @Override
    public Type getResultType() {
        return LiveNewRecommendResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onLiveNewRecommendListTaskNetworkError(type);
    }

    @Override
    public void onTaskSucceed(LiveNewRecommendResponseEntity entity) {
        // Only return code 1 is success; the title and data are passed on without a null check.
        if (entity.getReturnCode() != 1) {
            listener.onLiveNewRecommendListTaskFailed(entity.getReturnCode(), entity.getSysDesc());
        } else {
            // Raw cast of the data list, so the element type is not checked here.
            listener.onLiveNewRecommendListTaskSuccess(entity.getNewRecommendTitle(), (List) entity.getData());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

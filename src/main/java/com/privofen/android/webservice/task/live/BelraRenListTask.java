package com.privofen.android.webservice.task.live;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.BelraRenListResponseEntity;

import java.lang.reflect.Type;

/**
 * Fetches the live notice list with a GET request and reports the outcome through the listener.
 */
public class BelraRenListTask extends GetWebServiceTask<BelraRenListResponseEntity> {

    public interface BelraRenListTaskListener {

        void onBelraRenListTaskSuccess(BelraRenListResponseEntity data);

        void onBelraRenListTaskFailed(int code, String reason);

        void onBelraRenListTaskNetworkError(ErrorType errorType);

    }

    private final BelraRenListTaskListener listener;

    public BelraRenListTask(BelraRenListTaskListener listener) {
        this.listener = listener;
        setDebug(false);
    }

    @Override
    public Type getResultType() {
        return BelraRenListResponseEntity.class;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/trailer_list.php");
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        // Transport-level failures go to a separate callback from server-reported errors, so
        // callers can tell the two apart.
        listener.onBelraRenListTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(BelraRenListResponseEntity data) {
        // Return codes 0 and 1 both count as success; any other code goes to the failure callback
        // with the server's description.
        switch (data.getReturnCode()) {
            case 0:
            case 1:
                listener.onBelraRenListTaskSuccess(data);
                break;
            default:
                listener.onBelraRenListTaskFailed(data.getReturnCode(),
                        data.getSysDesc());
                break;
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

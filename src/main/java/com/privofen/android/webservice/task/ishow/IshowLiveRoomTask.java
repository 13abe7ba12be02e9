package com.privofen.android.webservice.task.ishow;

import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.ishow.entity.IshowLiveRoomResponseEntity;

/**
 * Has no getResultType override, so the base class decides the parse type. The same endpoint is
 * used without alwaysShow.
 */
public class IshowLiveRoomTask extends PostFormDataWebServiceTask<IshowLiveRoomResponseEntity> {

    private final IshowLiveRoomTaskListener listener;

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/room.php");
    }

    /**
     * The token is built from the login token and channelId only.
     */
    public IshowLiveRoomTask(String channelId, IshowLiveRoomTaskListener listener) {
        this.listener = listener;
        addBody("channel_id", channelId);
        addTokenBody("token", AppManager.getInstance().getLoginToken(), channelId);
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        if (listener != null) {
            listener.onIshowLiveRoomTaskNetworkError(type);
        }
    }

    @Override
    public void onTaskSucceed(IshowLiveRoomResponseEntity result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                listener.onIshowLiveRoomTaskSucceed(result);
            } else {
                listener.onIshowLiveRoomTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface IshowLiveRoomTaskListener {
        void onIshowLiveRoomTaskNetworkError(ErrorType type);

        void onIshowLiveRoomTaskSucceed(IshowLiveRoomResponseEntity result);

        void onIshowLiveRoomTaskFailed(int returnCode, String sysDesc);
    }
}

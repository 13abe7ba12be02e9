package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.ishow.entity.IshowRoomInResponseEntity;

import java.lang.reflect.Type;

/**
 * Keeps roomId so it can be passed back on success, because the response entity does not supply it
 * to the listener.
 */
public class IshowJoinLiveTask extends PostFormDataWebServiceTask<IshowRoomInResponseEntity> {

    private final IshowJoinLiveTaskListener listener;
    private final String roomId;

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/roomIn.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<IshowRoomInResponseEntity>() {
        }.getType();
    }

    /**
     * The token is built from the login token, roomId and fromWhere, in the same order as the body
     * fields. The value sent as channel_id is roomId.
     */
    public IshowJoinLiveTask(String roomId, String fromWhere, IshowJoinLiveTaskListener listener) {
        this.listener = listener;
        this.roomId = roomId;
        addBody("channel_id", roomId);
        addBody("fromWhere", fromWhere);
        addTokenBody("token", AppManager.getInstance().getLoginToken(), roomId, fromWhere);
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        if (listener != null) {
            listener.onIshowJoinLiveTaskNetworkError(type);
        }
    }

    @Override
    public void onTaskSucceed(IshowRoomInResponseEntity result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                listener.onIshowJoinLiveTaskSucceed(result, roomId);
            } else {
                listener.onIshowJoinLiveTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface IshowJoinLiveTaskListener {
        void onIshowJoinLiveTaskNetworkError(ErrorType type);

        void onIshowJoinLiveTaskSucceed(IshowRoomInResponseEntity result, String roomId);

        void onIshowJoinLiveTaskFailed(int returnCode, String sysDesc);
    }
}

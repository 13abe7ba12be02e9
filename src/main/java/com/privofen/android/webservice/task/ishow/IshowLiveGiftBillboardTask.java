package com.privofen.android.webservice.task.ishow;

import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.ishow.entity.IshowLiveRoomResponseEntity;
import com.privofen.android.webservice.task.live.entity.StarRankItemEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Uses the same room endpoint as IshowLiveRoomTask, but adds alwaysShow=1 and forwards only the
 * giver list.
 */
public class IshowLiveGiftBillboardTask extends PostFormDataWebServiceTask<IshowLiveRoomResponseEntity> {

    private final IshowLiveGiftBillboardTaskListener listener;

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/room.php");
    }

    @Override
    public Type getResultType() {
        // The plain Class object is enough here because the response type has no generic
        // parameters.
        return IshowLiveRoomResponseEntity.class;
    }

    /**
     * The token takes "1" before channelId, so the order differs from the body fields. Changing
     * the alwaysShow value means changing the token input too.
     */
    public IshowLiveGiftBillboardTask(String channelId, IshowLiveGiftBillboardTaskListener listener) {
        this.listener = listener;
        addBody("channel_id", channelId);
        addBody("alwaysShow", "1");
        addTokenBody("token", AppManager.getInstance().getLoginToken(), "1", channelId);
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        if (listener != null) {
            listener.onIshowLiveGiftBillboardTaskNetworkError(type);
        }
    }

    @Override
    public void onTaskSucceed(IshowLiveRoomResponseEntity result) {
        if (listener != null) {
            // A return code of 0 still carries the giver list
            if ((result.getReturnCode() == 1) || (result.getReturnCode() == 0)) {
                // The giver list is passed as is, even if it is null.
                listener.onIshowLiveGiftBillboardTaskSucceed(result.getGiverList());
            } else {
                listener.onIshowLiveGiftBillboardTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface IshowLiveGiftBillboardTaskListener {
        void onIshowLiveGiftBillboardTaskNetworkError(ErrorType type);

        void onIshowLiveGiftBillboardTaskSucceed(List<StarRankItemEntity> giverList);

        void onIshowLiveGiftBillboardTaskFailed(int returnCode, String sysDesc);
    }
}

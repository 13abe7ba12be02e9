package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

public class IshowSendAnnouncementTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowSendAnnouncementTaskListener {
        void onIshowSendAnnouncementTaskSucceed();

        void onIshowSendAnnouncementTaskFailed(int returnCode, String sysDesc);

        void onIshowSendAnnouncementTaskNetworkError(ErrorType error);
    }

    private final IshowSendAnnouncementTaskListener listener;

    /**
     * The bulletin text is sent for the given channel.
     */
    public IshowSendAnnouncementTask(String channelId, String bulletin, IshowSendAnnouncementTaskListener listener) {
        this.listener = listener;

        addBody("channel_id", channelId);
        addBody("bulletin", bulletin);

        // Token order is bulletin, then channelId, the reverse of the body. Changing either field
        // means keeping both in step.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), bulletin, channelId);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/roomBulletin.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> voidResponseEntity) {
        if (null != listener) {
            if (1 == voidResponseEntity.getReturnCode()) {
                listener.onIshowSendAnnouncementTaskSucceed();
            } else {
                listener.onIshowSendAnnouncementTaskFailed(voidResponseEntity.getReturnCode(), voidResponseEntity.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(final ErrorType error) {
        // Network-level errors come here, separate from non-1 return codes.
        if (null != listener) {
            listener.onIshowSendAnnouncementTaskNetworkError(error);
        }
    }
}

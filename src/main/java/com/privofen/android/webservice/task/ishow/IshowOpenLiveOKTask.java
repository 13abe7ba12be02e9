package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

public class IshowOpenLiveOKTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowOpenLiveOKTaskListener {
        void onIshowOpenLiveOKTaskSucceed();

        void onIshowOpenLiveOKTaskFailed(int returnCode, String sysDesc);

        void onIshowOpenLiveOKTaskNetworkError(ErrorType error);
    }

    private final IshowOpenLiveOKTaskListener listener;

    /**
     * channelId is the only request field, and it is also the only value in the token besides the
     * login token.
     */
    public IshowOpenLiveOKTask(String channelId, IshowOpenLiveOKTaskListener listener) {
        this.listener = listener;
        addBody("channel_id", channelId);
        // If the body gains fields, decide whether the token should include them too.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), channelId);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/liveOK.php");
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
                listener.onIshowOpenLiveOKTaskSucceed();
            } else {
                listener.onIshowOpenLiveOKTaskFailed(voidResponseEntity.getReturnCode(), voidResponseEntity.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(final ErrorType error) {
        // Reached on network errors rather than on non-1 return codes.
        if (null != listener) {
            listener.onIshowOpenLiveOKTaskNetworkError(error);
        }
    }
}

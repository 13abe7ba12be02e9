package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * @Description 发送全平台通知
 */
public class IshowSendAllBarrageTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowSendAllBarrageTaskListener {
        void onIshowSendAllBarrageTaskSucceed();

        void onIshowSendAllBarrageTaskFailed(int returnCode, String sysDesc);

        void onIshowSendAllBarrageTaskNetworkError(ErrorType error);
    }

    private final IshowSendAllBarrageTaskListener listener;

    /**
     * The platform-wide barrage uses a different host and path from the channel barrage, and takes
     * no money field.
     */
    public IshowSendAllBarrageTask(String receiverNo, String barrageMsg, String channelID, IshowSendAllBarrageTaskListener listener) {
        this.listener = listener;
        addBody("receiver_no", receiverNo);
        addBody("msg", barrageMsg);
        addBody("channel_id", channelID);

        // Token order is channelID, message, receiverNo, the reverse of the body order. Keep it
        // when editing fields.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), channelID, barrageMsg, receiverNo);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPartHost("/api/apps/ishow/gift/barrageGlobal.php");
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
                listener.onIshowSendAllBarrageTaskSucceed();
            } else {
                listener.onIshowSendAllBarrageTaskFailed(voidResponseEntity.getReturnCode(), voidResponseEntity.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(final ErrorType error) {
        // Reached on transport or parse failure, not on server rejection.
        if (null != listener) {
            listener.onIshowSendAllBarrageTaskNetworkError(error);
        }
    }
}

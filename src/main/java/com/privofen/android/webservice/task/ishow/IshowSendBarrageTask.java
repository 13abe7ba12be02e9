package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * @Description 发送弹幕
 */
public class IshowSendBarrageTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowSendBarrageTaskListener {
        void onIshowSendBarrageTaskSucceed();

        void onIshowSendBarrageTaskFailed(int returnCode, String sysDesc);

        void onIshowSendBarrageTaskNetworkError(ErrorType error);
    }

    private final IshowSendBarrageTaskListener listener;

    /**
     * barrageMoney is an int, turned into a decimal string for both the body and the token, so
     * both carry the same text, e.g. 50 becomes "50".
     */
    public IshowSendBarrageTask(String receiverNo, int barrageMoney, String barrageMsg, String channelID, IshowSendBarrageTaskListener listener) {
        this.listener = listener;
        addBody("receiver_no", receiverNo);
        addBody("barrage_money", String.valueOf(barrageMoney));
        addBody("msg", barrageMsg);
        addBody("channel_id", channelID);

        // Token order: money, channelID, message, receiverNo. This is not the body order.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), String.valueOf(barrageMoney), channelID, barrageMsg, receiverNo);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPartHost("/api/apps/ishow/gift/barrage.php");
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
                listener.onIshowSendBarrageTaskSucceed();
            } else {
                listener.onIshowSendBarrageTaskFailed(voidResponseEntity.getReturnCode(), voidResponseEntity.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(final ErrorType error) {
        // Reached on transport errors, not on server refusals.
        if (null != listener) {
            listener.onIshowSendBarrageTaskNetworkError(error);
        }
    }
}

package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

public class IshowManagerMsgDeleteTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowManagerMsgDeleteTaskListener {
        void onIshowManagerMsgDeleteTaskSucceed();

        void onIshowManagerMsgDeleteTaskFailed(int returnCode, String sysDesc);

        void onIshowManagerMsgDeleteTaskNetworkError(ErrorType error);
    }

    private final IshowManagerMsgDeleteTaskListener listener;

    /**
     * The same endpoint as add and edit. The "action" field picks deletion, and msg_id names the
     * message to remove.
     */
    public IshowManagerMsgDeleteTask(String userNo, String msg_id, IshowManagerMsgDeleteTaskListener listener) {
        this.listener = listener;
        addBody("user_no", userNo);
        addBody("action", "del");
        addBody("msg_id", msg_id);

        // The token covers "del" and userNo but not msg_id, so the message id is outside the
        // token.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), "del", userNo);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/managerMsgSet.php");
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
                listener.onIshowManagerMsgDeleteTaskSucceed();
            } else {
                listener.onIshowManagerMsgDeleteTaskFailed(voidResponseEntity.getReturnCode(), voidResponseEntity.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(final ErrorType error) {
        // Reached on network or parse errors, not when the server answers with a non-1 code.
        if (null != listener) {
            listener.onIshowManagerMsgDeleteTaskNetworkError(error);
        }
    }
}

package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

public class IshowManagerMsgEditTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowManagerMsgEditTaskListener {
        void onIshowManagerMsgEditTaskSucceed();

        void onIshowManagerMsgEditTaskFailed(int returnCode, String sysDesc);

        void onIshowManagerMsgEditTaskNetworkError(ErrorType error);
    }

    private final IshowManagerMsgEditTaskListener listener;

    /**
     * Edit needs both msgID and the new text. "action" tells the shared managerMsgSet endpoint to
     * update rather than add.
     */
    public IshowManagerMsgEditTask(String userNo, String msgID, String managerMsg,
                                   IshowManagerMsgEditTaskListener listener) {
        this.listener = listener;
        addBody("user_no", userNo);
        addBody("action", "edit");
        addBody("msg_id", msgID);
        addBody("msg", managerMsg);

        // The token is built from "edit" and userNo only, so msgID and managerMsg are not part of
        // it.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), "edit", userNo);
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
                listener.onIshowManagerMsgEditTaskSucceed();
            } else {
                listener.onIshowManagerMsgEditTaskFailed(voidResponseEntity.getReturnCode(), voidResponseEntity.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(final ErrorType error) {
        // Network-level failures come here, separate from server rejections.
        if (null != listener) {
            listener.onIshowManagerMsgEditTaskNetworkError(error);
        }
    }
}

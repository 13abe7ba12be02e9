package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * @Description 添加管理员消息
 */
public class IshowManagerMsgAddTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowManagerMsgAddTaskListener {
        void onIshowManagerMsgAddTaskSucceed();

        void onIshowManagerMsgAddTaskFailed(int returnCode, String sysDesc);

        void onIshowManagerMsgAddTaskNetworkError(ErrorType error);
    }

    private final IshowManagerMsgAddTaskListener listener;

    /**
     * The action value "add" and userNo go into the token as well as the body, so a token made for
     * one action does not fit another.
     */
    public IshowManagerMsgAddTask(String userNo, String managerMsg, IshowManagerMsgAddTaskListener listener) {
        this.listener = listener;
        addBody("user_no", userNo);
        addBody("action", "add");
        addBody("msg", managerMsg);

        // The token values are passed in the order action, then userNo. Keep them matching the
        // body fields if either changes.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), "add", userNo);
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
                listener.onIshowManagerMsgAddTaskSucceed();
            } else {
                listener.onIshowManagerMsgAddTaskFailed(voidResponseEntity.getReturnCode(), voidResponseEntity.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(final ErrorType error) {
        // Transport or parse failures land here, apart from server-side rejections.
        if (null != listener) {
            listener.onIshowManagerMsgAddTaskNetworkError(error);
        }
    }
}

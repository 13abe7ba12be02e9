package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

public class IshowSetBlockTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowSetBlockTaskListener {
        void onIshowSetBlockTaskSucceed();

        void onIshowSetBlockTaskFailed(int returnCode, String sysDesc);

        void onIshowSetBlockTaskNetworkError(ErrorType error);
    }

    private final IshowSetBlockTaskListener listener;

    /**
     * One task serves both directions: true adds user_no to the blocked list and false removes it,
     * through the same endpoint.
     */
    public IshowSetBlockTask(boolean isActionAdd, String user_no, IshowSetBlockTaskListener listener) {
        this.listener = listener;
        String action = isActionAdd ? "add" : "del";
        addBody("action", action);
        addBody("user_no", user_no);

        // The token covers the chosen action and user_no, in that order, matching the body.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), action, user_no);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/blockedListSet.php");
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
                listener.onIshowSetBlockTaskSucceed();
            } else {
                listener.onIshowSetBlockTaskFailed(voidResponseEntity.getReturnCode(), voidResponseEntity.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(final ErrorType error) {
        // Reached on transport failures, not when the server rejects the request.
        if (null != listener) {
            listener.onIshowSetBlockTaskNetworkError(error);
        }
    }
}

package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Adds or removes a user as manager; the add flag is kept so the success callback can say which
 * one was done.
 */
public class IshowSetManagerTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowSetManagerTaskListener {

        void onIshowSetManagerTaskSucceed(boolean isAdd);

        void onIshowSetManagerTaskFailed(int returnCode, String sysDesc);

        void onIshowSetManagerTaskNetworkError(ErrorType errorType);

    }

    private final boolean isAdd;

    private final IshowSetManagerTaskListener listener;

    public IshowSetManagerTask(boolean isAdd, String userNo, IshowSetManagerTaskListener listener) {
        this.isAdd = isAdd;
        this.listener = listener;

        // Initialize the post parameters.
        String action = isAdd ? "add" : "del";
        addBody("action", action);
        addBody("user_no", userNo);
        // The token arguments run action then userNo, matching the body order; changing either
        // side alone would break the token.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), action, userNo);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/managerSet.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> response) {
        if (listener != null) {
            // Only return code 1 is success; isAdd is handed back so one listener can serve both
            // add and remove.
            if (response.getReturnCode() == 1) {
                listener.onIshowSetManagerTaskSucceed(isAdd);
            } else {
                listener.onIshowSetManagerTaskFailed(response.getReturnCode(), response.getSysDesc());
            }

        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) {
            listener.onIshowSetManagerTaskNetworkError(errorType);
        }
    }

}

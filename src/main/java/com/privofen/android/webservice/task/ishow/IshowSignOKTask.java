package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.ishow.entity.IshowSignCheckResponseEntity;

import java.lang.reflect.Type;

/**
 * Confirms the sign-in on the same endpoint as IshowSignCheckTask and reuses its response entity.
 */
public class IshowSignOKTask extends GetWebServiceTask<IshowSignCheckResponseEntity> {

    public interface IshowSignOKTaskListener {

        void onIshowSignOKTaskSucceed(IshowSignCheckResponseEntity response);

        void onIshowSignOKTaskFailed(int returnCode, String sysDesc);

        void onIshowSignOKTaskNetworkError(ErrorType errorType);

    }

    private IshowSignOKTaskListener listener;

    public IshowSignOKTask(IshowSignOKTaskListener listener) {
        this.listener = listener;
        // The "sign_in_ok" type turns the shared endpoint into the confirm action.
        addUrlQuery("type", "sign_in_ok");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/action/aLoginSignIn.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<IshowSignCheckResponseEntity>() {
        }.getType();
    }

    /**
     * The listener is never null-checked here, so it must be given to the constructor.
     */
    @Override
    public void onTaskSucceed(IshowSignCheckResponseEntity response) {
        // Only return code 1 counts as success; any other code goes to the failed callback.
        if (response.getReturnCode() == 1) {
            listener.onIshowSignOKTaskSucceed(response);
        } else {
            listener.onIshowSignOKTaskFailed(response.getReturnCode(), response.getSysDesc());
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onIshowSignOKTaskNetworkError(errorType);
    }

}

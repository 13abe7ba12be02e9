package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.ishow.entity.IshowSignCheckResponseEntity;

import java.lang.reflect.Type;

/**
 * Asks the sign-in endpoint for check-in status, with the type query choosing the check action.
 */
public class IshowSignCheckTask extends GetWebServiceTask<IshowSignCheckResponseEntity> {

    public interface IshowSignCheckTaskListener {

        void onIshowSignCheckTaskSucceed(IshowSignCheckResponseEntity response);

        void onIshowSignCheckTaskFailed(int returnCode, String sysDesc);

        void onIshowSignCheckTaskNetworkError(ErrorType errorType);

    }

    private IshowSignCheckTaskListener listener;

    public IshowSignCheckTask(IshowSignCheckTaskListener listener) {
        this.listener = listener;
        // The same endpoint serves IshowSignOKTask; only this type value tells the two apart.
        addUrlQuery("type", "sign_in_chk");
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
     * Unlike most tasks here there is no null check, so a null listener throws on either callback.
     */
    @Override
    public void onTaskSucceed(IshowSignCheckResponseEntity response) {
        // Code 1 passes the whole entity on; other codes pass only code and description.
        if (response.getReturnCode() == 1) {
            listener.onIshowSignCheckTaskSucceed(response);
        } else {
            listener.onIshowSignCheckTaskFailed(response.getReturnCode(), response.getSysDesc());
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onIshowSignCheckTaskNetworkError(errorType);
    }

}

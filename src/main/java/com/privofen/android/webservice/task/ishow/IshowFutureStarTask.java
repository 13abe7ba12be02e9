package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.ishow.entity.IshowFutureStarResponseEntity;

import java.lang.reflect.Type;

/**
 * Posted with no body fields. The whole response entity goes to the listener on success.
 */
public class IshowFutureStarTask extends PostFormDataWebServiceTask<IshowFutureStarResponseEntity> {

    private final IshowFutureStarTaskListener listener;

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/lobby/future_star.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<IshowFutureStarResponseEntity>() {
        }.getType();
    }

    public IshowFutureStarTask(IshowFutureStarTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        if (listener != null) {
            listener.onIshowFutureStarTaskNetworkError(type);
        }
    }

    @Override
    public void onTaskSucceed(IshowFutureStarResponseEntity result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                listener.onIshowFutureStarTaskSucceed(result);
            } else {
                listener.onIshowFutureStarTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface IshowFutureStarTaskListener {
        void onIshowFutureStarTaskNetworkError(ErrorType type);

        void onIshowFutureStarTaskSucceed(IshowFutureStarResponseEntity result);

        void onIshowFutureStarTaskFailed(int returnCode, String sysDesc);
    }
}

package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.ishow.entity.IshowGiftResponseEntity;

import java.lang.reflect.Type;

/**
 * GET with no parameters. The full IshowGiftResponseEntity reaches the listener on success.
 */
public class IshowGiftListTask extends GetWebServiceTask<IshowGiftResponseEntity> {

    private final IshowGiftListTaskListener listener;

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPartHost("/api/apps/ishow/gift/list.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<IshowGiftResponseEntity>() {
        }.getType();
    }

    public IshowGiftListTask(IshowGiftListTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        if (listener != null) {
            listener.onIshowGiftListTaskNetworkError(type);
        }
    }

    @Override
    public void onTaskSucceed(IshowGiftResponseEntity result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                listener.onIshowGiftListTaskSucceed(result);
            } else {
                listener.onIshowGiftListTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface IshowGiftListTaskListener {

        void onIshowGiftListTaskNetworkError(ErrorType type);

        void onIshowGiftListTaskSucceed(IshowGiftResponseEntity result);

        void onIshowGiftListTaskFailed(int returnCode, String sysDesc);
    }
}

package com.privofen.android.webservice.task.init;

import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.init.entity.InitEntity;

import java.lang.reflect.Type;

/**
 * Posts the device locale to the forum init endpoint and sorts the reply into success, server-side
 * failure, or network failure.
 */
public class InitTask extends PostFormDataWebServiceTask<InitEntity> {
    public interface InitTaskListener {
        void onInitTaskFailed(int returnCode, String desc);

        void onInitTaskNetworkError(ErrorType errorType);

        void onInitTaskSuccess(InitEntity initEntity);
    }

    private final InitTaskListener listener;

    public InitTask(InitTaskListener listener) {
        this.listener = listener;
        // Added in the constructor, so every instance sends the locale that was current when it
        // was created.
        addBody("lang", DeviceInfo2.getLocale());
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/forum/init.php");
    }

    @Override
    public Type getResultType() {
        return InitEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onInitTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(InitEntity initEntity) {
        // Only return code 1 counts as success; any other code goes to onInitTaskFailed with the
        // server description, so callers can tell it apart from transport errors.
        if (initEntity.getReturnCode() == 1) {
            listener.onInitTaskSuccess(initEntity);
        } else {
            listener.onInitTaskFailed(initEntity.getReturnCode(), initEntity.getSysDesc());
        }

    }

    /**
     * Marks the endpoint as using the old API response handling in the base task.
     */
    @Override
    protected boolean isOldApi() {
        return true;
    }

}

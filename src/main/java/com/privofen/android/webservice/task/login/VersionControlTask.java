/*
 * Asks the server for this app's version status with a GET request that carries no parameters and
 * reads nothing from device or session state. The parsed VersionControlEntity is then routed to
 * one of the listener's callbacks.
 */
package com.privofen.android.webservice.task.login;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.login.entity.VersionControlEntity;

import java.lang.reflect.Type;

public class VersionControlTask extends GetWebServiceTask<VersionControlEntity> {
    private final VersionControlTaskListener listener;

    public VersionControlTask(VersionControlTaskListener listener) {
        this.listener = listener;

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/error_report/AndroidVer.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<VersionControlEntity>(){}.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        // Covers transport-level failure, which is separate from the server answering with a
        // return code other than 1.
        listener.onVersionControlTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(VersionControlEntity entity) {
        // Return code 1 delivers only versionStatus; any other code delivers the code and the
        // server description instead, so versionStatus is never forwarded from a failed response.
        if (entity.getReturnCode() == 1) {
            listener.onVersionControlTaskSuccess(entity.getVersionStatus());
        } else {
            listener.onVersionControlTaskFailed(entity.getReturnCode(),entity.getSysDesc());
        }
    }

    public interface VersionControlTaskListener {
        void onVersionControlTaskNetworkError(ErrorType errorType);
        void onVersionControlTaskSuccess(int versionStatus);
        void onVersionControlTaskFailed(int returnCode,String sysDesc);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

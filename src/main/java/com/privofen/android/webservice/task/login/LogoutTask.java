/*
 * Sends a GET to the app_user_logout endpoint whose only query parameter is the stored FCM push
 * token, and reports the outcome through a listener. A returnCode of 1 calls onLogoutTaskSuccess.
 * Any other code calls onLogoutTaskFailed with sysDesc, and onTaskFailed maps to the network-error
 * callback.
 */
package com.privofen.android.webservice.task.login;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;

public class LogoutTask extends GetWebServiceTask<ResponseEntity<Void>> {
    private final LogoutTaskListener listener;

    public LogoutTask(LogoutTaskListener listener) {
        this.listener = listener;

        // The token is read once, when the task is built, so a token refreshed afterwards is not
        // sent by this instance. Uri.encode escapes the value, with U, T, F, - and 8 given as the
        // characters to leave unescaped.
        addUrlQuery("pt", Uri.encode(AppPreferences.getInstance().getFcmToken(), "UTF-8"));
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_user_logout.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLogoutTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (result.getReturnCode() == 1) {
            listener.onLogoutTaskSuccess();
        } else {
            listener.onLogoutTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }

    public interface LogoutTaskListener {
        void onLogoutTaskNetworkError(ErrorType errorType);

        void onLogoutTaskSuccess();

        void onLogoutTaskFailed(int returnCode, String returnMessage);
    }

}

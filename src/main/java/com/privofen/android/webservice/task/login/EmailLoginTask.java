/*
 * Logs in with an email and password by posting them as form fields to the app_user_login
 * endpoint. The request also carries device, time-zone, location and push-token details, and the
 * parsed LoginEntity goes to a listener. No return code is checked here: any reply that reaches
 * onTaskSucceed is passed on as success, so the listener must inspect the result itself. Anything
 * that reaches onTaskFailed goes to the network-error callback.
 */
package com.privofen.android.webservice.task.login;

import android.net.Uri;
import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.login.entity.LoginEntity;

import java.lang.reflect.Type;
import java.util.TimeZone;

public class EmailLoginTask extends PostFormDataWebServiceTask<LoginEntity> {
    private final EmailLoginTaskListener listener;

    public EmailLoginTask(EmailLoginTaskListener listener, String email, String password) {
        this.listener = listener;

        addBody("uId", email);
        // The same nonce literal is appended when building the token below, so the two must change
        // together.
        addBody("nonce", "0806449");
        addBody("AGW", "G");
        // Sends 1 or 0 depending on whether the default time zone has daylight-saving rules at
        // all, not whether daylight time is in effect right now.
        addBody("useDaylightTime", TimeZone.getDefault().useDaylightTime() ? "1" : "0");
        // Uri.encode escapes characters such as spaces in the model name. Its second argument is
        // an allow list, so the characters U, T, F, - and 8 are left unescaped.
        addBody("mname", Uri.encode(Build.MODEL, "UTF-8"));
        addBody("version", String.valueOf(1359));
        addBody("timezone", DeviceInfo2.getTimeZoneOffset());
        addBody("lang", DeviceInfo2.getLocale());
        addBody("mId", DeviceInfo2.getDeviceId());
        // X carries the longitude and y the latitude, both read from UserSession when the task is
        // built.
        addBody("x", UserSession.getInstance().getGpsLongitude());
        addBody("y", UserSession.getInstance().getGpsLatitude());
        // The same stored FCM token is sent under both push_token and push_token_fcm.
        addBody("push_token", AppPreferences.getInstance().getFcmToken());
        addBody("push_token_fcm", AppPreferences.getInstance().getFcmToken());
        // Token is md5(trimmed email + md5(trimmed password) + nonce). An email with a trailing
        // space is hashed without the space, while uId above still sends the space.
        addBody("token", StringUtils.md5(email.trim() + StringUtils.md5(password.trim()) + "0806449"));
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_user_login.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<LoginEntity>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onEmailLoginTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LoginEntity result) {
        listener.onEmailLoginTaskSuccess(result);
    }

    public interface EmailLoginTaskListener {
        void onEmailLoginTaskNetworkError(ErrorType errorType);
        void onEmailLoginTaskSuccess(LoginEntity result);
    }
}

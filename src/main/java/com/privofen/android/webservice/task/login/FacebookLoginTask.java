/*
 * Logs in with a Facebook id and a business id by posting them to the app_user_login_FBv2
 * endpoint. The request also carries the same device, version, time-zone, locale, location and
 * push-token fields as the email login. Any reply that reaches onTaskSucceed goes to the success
 * callback with no return-code check, so the listener decides whether the login worked.
 * onTaskFailed maps to the network-error callback.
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

public class FacebookLoginTask extends PostFormDataWebServiceTask<LoginEntity> {
    private final FacebookLoginTaskListener listener;

    public FacebookLoginTask(FacebookLoginTaskListener listener, String facebookId, String fbBusinessId) {
        this.listener = listener;

        addBody("fid", facebookId);
        addBody("fb_business_id", fbBusinessId);
        addBody("AGW", "G");
        // True only when the default time zone observes daylight-saving rules, independent of the
        // current date.
        addBody("useDaylightTime", TimeZone.getDefault().useDaylightTime() ? "1" : "0");
        addBody("mname", Uri.encode(Build.MODEL, "UTF-8"));
        // String.valueOf turns the fixed int into decimal text, so the form field carries "1359".
        addBody("version", String.valueOf(1359));
        addBody("timezone", DeviceInfo2.getTimeZoneOffset());
        addBody("lang", DeviceInfo2.getLocale());
        addBody("mId", DeviceInfo2.getDeviceId());
        // Longitude goes in x and latitude in y, both read from UserSession once, when the task is
        // built.
        addBody("x", UserSession.getInstance().getGpsLongitude());
        addBody("y", UserSession.getInstance().getGpsLatitude());
        addBody("push_token", AppPreferences.getInstance().getFcmToken());
        addBody("push_token_fcm", AppPreferences.getInstance().getFcmToken());
        // Secret is md5 of facebookId followed by a fixed suffix. fbBusinessId is sent but is not
        // part of the digest. A null facebookId would be hashed as the text "null".
        addBody("secret", StringUtils.md5(facebookId + "YOUR_SECRET_SALT"));
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_user_login_FBv2.php");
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
        listener.onFacebookLoginTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LoginEntity result) {
        listener.onFacebookLoginTaskSuccess(result);
    }

    public interface FacebookLoginTaskListener {
        void onFacebookLoginTaskNetworkError(ErrorType errorType);
        void onFacebookLoginTaskSuccess(LoginEntity result);
    }
}

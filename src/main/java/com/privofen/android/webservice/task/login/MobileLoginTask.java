/*
 * Logs a user in with country code, mobile number and password by posting a form to the
 * mobile-number login endpoint. The constructor fills the whole form body, so every value is
 * captured when the task is built, not when the request runs. The callbacks only forward the
 * parsed LoginEntity, or the error type, to the listener.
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

public class MobileLoginTask extends PostFormDataWebServiceTask<LoginEntity> {
    /**
     * Both callbacks call this without a null check, so it must be non-null.
     */
    private final MobileLoginTaskListener listener;

    public MobileLoginTask(MobileLoginTaskListener listener,
                            String countryCode,
                            String mobile,
                            String password) {
        this.listener = listener;

        // setup form body
        addBody("CountryCode",countryCode);
        addBody("mobile",mobile);
        addBody("mname", Uri.encode(Build.MODEL, "UTF-8"));
        // A fixed number 1359, the same one ThirdPartyLoginTask sends.
        addBody("version",String.valueOf(1359));
        addBody("timezone",DeviceInfo2.getTimeZoneOffset());
        addBody("lang",DeviceInfo2.getLocale());
        addBody("mId",DeviceInfo2.getDeviceId());
        // Coordinates are read from UserSession at construction, so a fix that arrives later is
        // not sent.
        addBody("lng", UserSession.getInstance().getGpsLongitude());
        addBody("lat", UserSession.getInstance().getGpsLatitude());
        addBody("push_token", AppPreferences.getInstance().getFcmToken());
        // Trims the password, hashes it with MD5, appends a constant string and hashes again, so
        // "pw " and "pw" give the same token; the raw password never goes into the body, and a
        // null password throws here.
        addBody("token", StringUtils.md5(StringUtils.md5(password.trim()) + "TOKEN_SALT_PLACEHOLDER"));

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/mobileNumber_login.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<LoginEntity>(){}.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onMobileLoginTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LoginEntity loginEntity) {
        // Forwards the entity without checking its return code, so the listener must tell success
        // from a server-side refusal itself.
        listener.onMobileLoginTaskSuccess(loginEntity);
    }

    public interface MobileLoginTaskListener {
        void onMobileLoginTaskNetworkError(ErrorType errorType);
        void onMobileLoginTaskSuccess(LoginEntity loginEntity);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

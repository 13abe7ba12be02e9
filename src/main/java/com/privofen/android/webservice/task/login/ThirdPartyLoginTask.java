/*
 * Logs in with a Google or Apple account by posting the provider's uid and access token to the
 * third-party login endpoint, along with locale, device id, location and push-token data. The
 * chosen ThirdPartyLoginType is stored so the success callback can tell the listener which
 * provider was used. The form is built once in the constructor, and the parsed LoginEntity or the
 * error type is forwarded to a ThirdPartyLoginTaskListener.
 */
package com.privofen.android.webservice.task.login;

import android.text.format.DateUtils;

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

public class ThirdPartyLoginTask extends PostFormDataWebServiceTask<LoginEntity> {
    private final ThirdPartyLoginTaskListener listener;
    private final ThirdPartyLoginType loginType;

    public ThirdPartyLoginTask(ThirdPartyLoginTaskListener listener,
                               ThirdPartyLoginType loginType,
                               String uid,
                               String accessToken) {
        this.listener = listener;
        this.loginType = loginType;

        // setup form body
        addBody("Type",loginType.getType());
        addBody("Id",uid);
        addBody("Token",accessToken);
        addBody("version",String.valueOf(1359));
        // Divides the raw offset in milliseconds by one hour with long division, which truncates
        // toward zero and leaves out daylight saving. UTC+5:30 gives 19800000 / 3600000 = 5, and
        // UTC-3:30 gives -3.
        addBody("timezone",String.valueOf(TimeZone.getDefault().getRawOffset()/DateUtils.HOUR_IN_MILLIS));
        addBody("lang",DeviceInfo2.getLocale());
        addBody("mId",DeviceInfo2.getDeviceId());
        addBody("lng", UserSession.getInstance().getGpsLongitude());
        addBody("lat", UserSession.getInstance().getGpsLatitude());
        addBody("push_token", AppPreferences.getInstance().getFcmToken());
        // Signs the request as the MD5 of type, uid, a constant string and access token, joined in
        // that order; GOOGLE with uid "42" and token "t" hashes "google42" + constant + "t".
        addBody("secret",StringUtils.md5(loginType.getType() + uid + "TOKEN_SALT_PLACEHOLDER" + accessToken));

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_3Login.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<LoginEntity>(){}.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onThirdPartyLoginTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LoginEntity loginEntity) {
        // Forwards the entity whatever its return code is.
        listener.onThirdPartyLoginTaskSuccess(loginType,loginEntity);
    }

    public interface ThirdPartyLoginTaskListener {
        void onThirdPartyLoginTaskNetworkError(ErrorType errorType);
        void onThirdPartyLoginTaskSuccess(ThirdPartyLoginType loginType, LoginEntity loginEntity);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    /**
     * The type string is the exact value sent as "Type" and mixed into "secret", so changing it
     * changes both.
     */
    public enum ThirdPartyLoginType {
        GOOGLE("google"),
        APPLE("apple");

        private final String type;

        ThirdPartyLoginType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}

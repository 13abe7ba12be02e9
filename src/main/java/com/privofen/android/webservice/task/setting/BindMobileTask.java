/*
 * Binds a mobile number to the account by posting a form with the country code, number,
 * verification code, password, device locale and device id, plus an MD5 signature. The constructor
 * fills every form field, so the payload is fixed once the task is built. The overridden methods
 * supply the endpoint path and the Gson type used to parse the reply. A reply with return code 1
 * is reported as success, and any other code goes to the failure callback with the server's
 * description. Transport-level errors go to the separate network-error callback.
 */
package com.privofen.android.webservice.task.setting;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

public class BindMobileTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
    private final BindMobileTaskListener listener;

    public BindMobileTask(BindMobileTaskListener listener, String countryCode, String mobile, String checkCode, String password) {
        this.listener = listener;
        addBody("lang", DeviceInfo2.getLocale());
        addBody("type", "bind");
        addBody("CountryCode", countryCode);
        addBody("mobile", mobile);
        addBody("regIMEI", DeviceInfo2.getDeviceId());
        addBody("code", checkCode);
        addBody("password", password);
        // The signature is the MD5 of the plain password followed by a fixed suffix, so it must be
        // recomputed from the same value sent in the password field.
        addBody("secret", StringUtils.md5(password + "SIGN_SALT_PLACEHOLDER"));
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/mobileNumber_regBind.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onBindMobileTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (result.getReturnCode() == 1) {
            listener.onBindMobileTaskSuccess();
        } else {
            listener.onBindMobileTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface BindMobileTaskListener {
        void onBindMobileTaskSuccess();

        void onBindMobileTaskFailed(int result, String sysDesc);

        void onBindMobileTaskNetworkError(ErrorType errorType);
    }
}

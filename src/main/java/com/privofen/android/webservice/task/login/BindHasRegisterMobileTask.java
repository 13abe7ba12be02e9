/*
 * Posts a country code, mobile number, verification code and password as form fields, along with
 * the device locale, device id and a derived secret, to the mobileNumber_authBindRegister
 * endpoint. The reply is parsed as ResponseEntity<Void>. onTaskFailed forwards to the
 * network-error callback. onTaskSucceed calls the success callback when returnCode is 1 and the
 * failed callback otherwise.
 */
package com.privofen.android.webservice.task.login;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

public class BindHasRegisterMobileTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
    private final BindHasRegisterMobileTaskListener listener;

    public BindHasRegisterMobileTask(BindHasRegisterMobileTaskListener listener, String country_code, String mobile, String code, String password) {
        this.listener = listener;

        // Locale and device id are read once from DeviceInfo2 here. A task built before either
        // changes still sends the older values.
        addBody("lang", DeviceInfo2.getLocale());
        addBody("CountryCode", country_code);
        addBody("mobile", mobile);
        addBody("regIMEI", DeviceInfo2.getDeviceId());
        addBody("code", code);
        addBody("password", password);
        // Secret is StringUtils.md5 of the untrimmed password followed by a fixed suffix. Changing
        // either part of the string changes the digest that is sent.
        addBody("secret", StringUtils.md5(password + "YOUR_SECRET_SALT"));
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/mobileNumber_authBindRegister.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onBindHasRegisterMobileTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        // Only returnCode 1 counts as success. Any other value, including 0 or a negative, reaches
        // the failed callback together with sysDesc as the message.
        if (result.getReturnCode() == 1) {
            listener.onBindHasRegisterMobileTaskSuccess();
        } else {
            listener.onBindHasRegisterMobileTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }

    public interface BindHasRegisterMobileTaskListener {
        void onBindHasRegisterMobileTaskNetworkError(ErrorType errorType);
        void onBindHasRegisterMobileTaskSuccess();
        void onBindHasRegisterMobileTaskFailed(int returnCode, String returnMessage);
    }
}

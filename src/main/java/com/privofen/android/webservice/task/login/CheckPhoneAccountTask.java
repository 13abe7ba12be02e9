/*
 * Posts a country code and mobile number, together with the device locale and a derived token, to
 * the mobileNumber_check endpoint, and reports the result through a listener. On any returnCode
 * other than 1, the failure callback gets the whole CheckPhoneAccountResponseEntity instead of
 * just a code and message, so the listener can read every field it holds.
 */
package com.privofen.android.webservice.task.login;

import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.login.entity.CheckPhoneAccountResponseEntity;

import java.lang.reflect.Type;

public class CheckPhoneAccountTask extends PostFormDataWebServiceTask<CheckPhoneAccountResponseEntity> {
    private final CheckPhoneAccountTaskListener listener;

    public CheckPhoneAccountTask(CheckPhoneAccountTaskListener listener, String country_code, String mobile) {
        this.listener = listener;

        addBody("lang", DeviceInfo2.getLocale());
        addBody("CountryCode", country_code);
        addBody("mobile", mobile);
        // Token is StringUtils.md5 of country_code, the locale, mobile and a fixed suffix, joined
        // in that order. Reordering the parts gives a different digest. A null country_code or
        // mobile is joined as the text "null".
        addBody("token", StringUtils.md5(country_code + DeviceInfo2.getLocale() + mobile + "YOUR_SECRET_SALT"));
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/mobileNumber_check.php");
    }

    @Override
    public Type getResultType() {
        // The response entity is not generic, so its Class object is enough for Gson and no
        // TypeToken is needed.
        return CheckPhoneAccountResponseEntity.class;
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onCheckPhoneAccountTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(CheckPhoneAccountResponseEntity result) {
        if(result.getReturnCode() == 1) {
            listener.onCheckPhoneAccountTaskSuccess();
        } else {
            listener.onCheckPhoneAccountTaskFailed(result);
        }
    }

    public interface CheckPhoneAccountTaskListener {
        void onCheckPhoneAccountTaskNetworkError(ErrorType errorType);
        void onCheckPhoneAccountTaskSuccess();
        void onCheckPhoneAccountTaskFailed(CheckPhoneAccountResponseEntity checkPhoneAccountResponseEntity);
    }
}

/*
 * Fetches the list of country codes with a form POST to the mobileNumber_auth endpoint and passes
 * the parsed list, or the failure, to a listener. The reply is parsed as
 * ResponseEntity<List<CountryCodeItemEntity>>. A returnCode of 1 hands getData() to the success
 * callback, any other code goes to the failed callback with sysDesc, and onTaskFailed maps to the
 * network-error callback.
 */
package com.privofen.android.webservice.task.login;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.login.entity.CountryCodeItemEntity;

import java.lang.reflect.Type;
import java.util.List;

public class CountryCodeTask extends PostFormDataWebServiceTask<ResponseEntity<List<CountryCodeItemEntity>>> {
    private final CountryCodeListTaskListener listener;

    public CountryCodeTask(CountryCodeListTaskListener listener) {
        this.listener = listener;

        // The t value is a fixed literal, so every instance sends the same request apart from the
        // locale.
        addBody("t", "getCountryCode");
        addBody("lang", DeviceInfo2.getLocale());
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/mobileNumber_auth.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime. A plain Class
        // would lose it to erasure, and Gson would then build maps instead of
        // CountryCodeItemEntity elements.
        return new TypeToken<ResponseEntity<List<CountryCodeItemEntity>>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onCountryCodeListTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<CountryCodeItemEntity>> result) {
        if(result.getReturnCode() == 1) {
            // GetData() is forwarded with no null or empty check, so the listener must handle
            // whatever the reply held.
            listener.onCountryCodeListTaskSuccess(result.getData());
        } else {
            listener.onCountryCodeListTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }

    public interface CountryCodeListTaskListener {
        void onCountryCodeListTaskNetworkError(ErrorType errorType);
        void onCountryCodeListTaskSuccess(List<CountryCodeItemEntity> result);
        void onCountryCodeListTaskFailed(int returnCode, String returnMessage);
    }
}

/*
 * Reports a registration step for this device to the tracking endpoint as fire-and-forget: both
 * callbacks are empty, so neither success nor failure reaches the caller.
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

public class TrackEventTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
    public TrackEventTask(String step) {
        addBody("regIMEI",DeviceInfo2.getDeviceId());
        addBody("step",step);
        // The token is the MD5 of device id, step and a constant string; step "2" hashes deviceId
        // + "2" + constant. It matches regIMEI only while getDeviceId returns the same value on
        // each call.
        addBody("token", StringUtils.md5(DeviceInfo2.getDeviceId() + step + "TOKEN_SALT_PLACEHOLDER"));
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/public/user/trackStep.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>(){}.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {

    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> entity) {

    }

    @Override
    protected boolean isOldApi() {
        // The only task here that returns false.
        return false;
    }
}

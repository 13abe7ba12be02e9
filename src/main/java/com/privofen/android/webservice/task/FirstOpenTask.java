package com.privofen.android.webservice.task;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;

/**
 * Reports an app open to the server as fire-and-forget: both callbacks ignore the result, so a
 * failed call is never retried or surfaced.
 */
public class FirstOpenTask extends GetWebServiceTask<ResponseEntity<Void>> {

    public FirstOpenTask() {
        // The device id is sent as the "imei" query parameter and is read once, when the task is
        // built.
        addUrlQuery("imei", DeviceInfo2.getDeviceId());

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/announce/downloadopen_log.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        // The anonymous TypeToken subclass keeps the generic argument, so the response body parses
        // as ResponseEntity<Void>.
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> resultEntity) {
        // Do nothing
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        // Do nothing
    }
}

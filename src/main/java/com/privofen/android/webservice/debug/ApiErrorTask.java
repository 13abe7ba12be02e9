package com.privofen.android.webservice.debug;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Reports a failed API call to the server; results are ignored on both success and failure.
 */
public class ApiErrorTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public ApiErrorTask(String path, String params, String result) {
        addBody("event", "apiError");
        addBody("path", path);
        addBody("params", params);
        addBody("result", result);
        // Debug is off so the report itself is not logged.
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        // Hard-coded path, not taken from the constructor's path, which is only sent as a body
        // field.
        return WebServiceHostCenter.getServiceHost("/init/updEvent.php");
    }

    @Override
    protected boolean isOldApi() {
        return false;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }
}

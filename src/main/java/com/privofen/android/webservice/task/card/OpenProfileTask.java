package com.privofen.android.webservice.task.card;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Posts a status change with no body and ignores both the result and any failure.
 */
public class OpenProfileTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public OpenProfileTask() {
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        // The query string "t=forceMsg" is part of the path given to the host helper, not added
        // through addUrlQuery.
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_user_mod_status.php?t=forceMsg");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        // The response body is parsed as ResponseEntity<Void> and then discarded.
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

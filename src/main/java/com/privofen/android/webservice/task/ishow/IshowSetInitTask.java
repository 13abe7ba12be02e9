package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;

/**
 * Fire-and-forget GET with no parameters; both result callbacks ignore the outcome, so callers get
 * no feedback.
 */
public class IshowSetInitTask extends GetWebServiceTask<ResponseEntity<Void>> {

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        // Unlike the other tasks here, this one uses the IPart host rather than the IPair host.
        return WebServiceHostCenter.getIShowIPartHost("/api/apps/ishow/setInit.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> response) {
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
    }

}

package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.AppManager;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Posts the stored hint text under ngbPullIP; both result callbacks are empty, so the caller never
 * hears the outcome.
 */
public class LiveNGBTask extends PostFormDataWebServiceTask<ResponseEntity> {

    public LiveNGBTask() {
        addBody("ngbPullIP", LivePreferences.getInstance().getPullIp());
        // The token is the MD5 of the login token followed by the same hint text sent as
        // ngbPullIP.
        addBody("token", CommonUtils.md5((AppManager.getInstance().getLoginToken() + LivePreferences.getInstance().getPullIp())));

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/ngb.php");
    }

    @Override
    public Type getResultType() {
        return ResponseEntity.class;
    }

    @Override
    public void onTaskSucceed(ResponseEntity entity) {

    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public void onTaskFailed(ErrorType type) {

    }
}

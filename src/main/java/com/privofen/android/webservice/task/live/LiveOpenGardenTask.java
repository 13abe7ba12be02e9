package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.SessionManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Posts the selected flower_species value, signed with an md5 of the session token followed by
 * that value.
 */
public class LiveOpenGardenTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface LiveOpenGardenTaskListener {

        void onLiveOpenGardenTaskSuccess();

        void onLiveOpenGardenTaskFailed(int code, String reason);

        void onLiveOpenGardenTaskNetworkError(ErrorType type);

    }

    private final LiveOpenGardenTaskListener listener;

    public LiveOpenGardenTask(LiveOpenGardenTaskListener listener, String value) {
        this.listener = listener;
        addBody("flower_species", value);
        // The signature is session token + value, with no separator, so the value must match the
        // flower_species body field exactly.
        String tokenKey = SessionManager.getInstance().getSessionToken() + value;
        addBody("token", CommonUtils.md5(tokenKey));
        setDebug(false);
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>(){}.getType();
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/garden/set.php");
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLiveOpenGardenTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> data) {
        switch (data.getReturnCode()) {
            // Only return code 1 counts as success, and the success callback carries no data.
            case 1:
                listener.onLiveOpenGardenTaskSuccess();
                break;
            default:
                listener.onLiveOpenGardenTaskFailed(data.getReturnCode(),
                        data.getSysDesc());
                break;
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.SessionManager;
import com.privofen.android.util.StringHelper;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveSearchUserDataEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Searches users by nmid and gets back a list wrapped in a ResponseEntity.
 */
public class LiveSearchUserTask extends PostFormDataWebServiceTask<ResponseEntity<List<LiveSearchUserDataEntity>>> {

    public interface LiveSearchUserTaskListener {

        void onLiveSearchUserTaskSuccess(List<LiveSearchUserDataEntity> list);

        void onLiveSearchUserTaskFailed(int code, String reason);

        void onLiveSearchUserTaskNetworkError(ErrorType errorType);

    }

    private final LiveSearchUserTaskListener listener;

    public LiveSearchUserTask(LiveSearchUserTaskListener listener, String nmid) {
        this.listener = listener;
        addBody("nmid", nmid);
        // The signature is the session token followed by the nmid that is sent, hashed with
        // StringHelper.hash.
        String token = SessionManager.getInstance().getSessionToken() + nmid;
        addBody("token", StringHelper.hash(token));
        setDebug(false);
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<LiveSearchUserDataEntity>>>(){}.getType();
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/lobby/search_all_nmid.php");
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        // Network errors are reported apart from server-side failures.
        listener.onLiveSearchUserTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<LiveSearchUserDataEntity>> data) {
        switch (data.getReturnCode()) {
            // Return codes 0 and 1 both count as success; the list from getData may be empty or
            // null when nothing matched.
            case 0:
            case 1:
                listener.onLiveSearchUserTaskSuccess(data.getData());
                break;
            default:
                // Other return codes pass on the server's code and description unchanged.
                listener.onLiveSearchUserTaskFailed(data.getReturnCode(), data.getSysDesc());
                break;
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

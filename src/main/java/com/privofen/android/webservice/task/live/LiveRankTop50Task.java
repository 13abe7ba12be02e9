package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.SessionManager;
import com.privofen.android.util.StringHelper;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveRankTop50ResponseEntity;

import java.lang.reflect.Type;

/**
 * Posts a ranking type and gets the top-50 givers back, signed like the billboard request.
 */
public class LiveRankTop50Task extends PostFormDataWebServiceTask<LiveRankTop50ResponseEntity> {

    public interface LiveRankTop50TaskListener {

        void onLiveRankTop50TaskSuccess(LiveRankTop50ResponseEntity data);

        void onLiveRankTop50TaskFailed(int code, String reason);

        void onLiveRankTop50TaskNetworkError(ErrorType errorType);

    }

    private final LiveRankTop50TaskListener listener;

    public LiveRankTop50Task(LiveRankTop50TaskListener listener, String type) {
        this.listener = listener;
        addBody("type", type);
        // The token is the session token followed by type, hashed with StringHelper.hash; changing
        // type without re-signing breaks validation.
        String token = SessionManager.getInstance().getSessionToken() + type;
        addBody("token", StringHelper.hash(token));
        setDebug(false);
    }


    @Override
    public Type getResultType() {
        return new TypeToken<LiveRankTop50ResponseEntity>(){}.getType();
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/giverTop50.php");
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        // Transport failures go to their own callback, apart from server-reported errors.
        listener.onLiveRankTop50TaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LiveRankTop50ResponseEntity data) {
        switch (data.getReturnCode()) {
            // Return codes 0 and 1 both pass the full response entity to the listener.
            case 0:
            case 1:
                listener.onLiveRankTop50TaskSuccess(data);
                break;
            default:
                listener.onLiveRankTop50TaskFailed(data.getReturnCode(),
                        data.getSysDesc());
                break;
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

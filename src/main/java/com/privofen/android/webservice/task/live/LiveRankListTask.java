package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.SessionManager;
import com.privofen.android.util.StringHelper;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveRankListResponseEntity;

import java.lang.reflect.Type;

/**
 * Posts a ranking type and gets the billboard list back; the token is StringHelper.hash, not md5.
 */
public class LiveRankListTask extends PostFormDataWebServiceTask<LiveRankListResponseEntity> {

    public interface LiveRankListTaskListener {

        void onLiveRankListTaskSuccess(LiveRankListResponseEntity data);

        void onLiveRankListTaskFailed(int code, String reason);

        void onLiveRankListTaskNetworkError(ErrorType errorType);

    }

    private final LiveRankListTaskListener listener;

    public LiveRankListTask(LiveRankListTaskListener listener, String type) {
        this.listener = listener;
        addBody("type", type);
        // The token signs the session token followed by type, and type must match the body field
        // exactly.
        String token = SessionManager.getInstance().getSessionToken() + type;
        addBody("token", StringHelper.hash(token));
        setDebug(false);
    }

    @Override
    public Type getResultType() {
        return new TypeToken<LiveRankListResponseEntity>(){}.getType();
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/lobby/billboard.php");
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        // Transport failures are kept separate from server-reported errors.
        listener.onLiveRankListTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LiveRankListResponseEntity data) {
        switch (data.getReturnCode()) {
            // Return codes 0 and 1 both pass the whole response to the listener.
            case 0:
            case 1:
                listener.onLiveRankListTaskSuccess(data);
                break;
            default:
                listener.onLiveRankListTaskFailed(data.getReturnCode(),
                        data.getSysDesc());
                break;
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

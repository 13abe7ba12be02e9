package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.SessionManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

/**
 * Turns audio and/or video on or off for a PK battle, with each flag sent as "1" or "0".
 */
public class LivePKDisableAVTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface LivePKDisableAVTaskListener {

        void onLivePKDisableAVTaskSuccess();

        void onLivePKDisableAVTaskFailed(int code, String sysDesc);

        void onLivePKDisableAVTaskNetworkError(ErrorType errorType);

    }

    private final LivePKDisableAVTaskListener listener;

    public LivePKDisableAVTask(LivePKDisableAVTaskListener listener, String battleId, boolean disableAudio, boolean disableVideo) {
        this.listener = listener;
        addBody("BattleID", battleId);
        addBody("DisableAudio", disableAudio ? "1" : "0");
        addBody("DisableVideo", disableVideo ? "1" : "0");
        String token = SessionManager.getInstance().getSessionToken();
        // The token is built from the same "1"/"0" strings as the body, in the order BattleID,
        // audio, video; the server checks them in that order.
        addTokenBody("token", token, battleId, disableAudio ? "1" : "0", disableVideo ? "1" : "0");
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/pk_DisableAV.php");
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        // The listener may be null, and in that case the result is dropped without any callback.
        if (listener != null) {
            listener.onLivePKDisableAVTaskNetworkError(errorType);
        }
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> data) {
        if (listener != null) {
            // Any return code other than 1, including 0, is reported as a failure.
            if (data.getReturnCode() == 1) {
                listener.onLivePKDisableAVTaskSuccess();
            } else {
                listener.onLivePKDisableAVTaskFailed(data.getReturnCode(), data.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

}

package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveSlotsResponseEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Plays one slot machine round for the given battle id.
 */
public class LiveSlotsTask extends PostFormDataWebServiceTask<LiveSlotsResponseEntity> {
    private final LiveSlotsTaskListener listener;

    public LiveSlotsTask(LiveSlotsTaskListener listener, String value) {
        this.listener = listener;
        addBody("BattleID", value);
        // The token is the login token followed directly by the same value sent as BattleID.
        addBody("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + value));
        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/slot_machine/play.php");
    }

    @Override
    public Type getResultType() {
        return LiveSlotsResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLiveSlotsTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LiveSlotsResponseEntity entity) {
        switch (entity.getReturnCode()) {
            case 1:
                // Only the money string from the reply is passed on, not the whole entity.
                listener.onLiveSlotsTaskSuccess(entity.getMoney());
                break;
            default:
                listener.onLiveSlotsTaskFailed(entity.getReturnCode(), entity.getSysDesc());
                break;
        }
    }

    public interface LiveSlotsTaskListener {

        void onLiveSlotsTaskNetworkError(ErrorType errorType);

        void onLiveSlotsTaskFailed(int returnCode, String sysDesc);

        void onLiveSlotsTaskSuccess(String money);
    }
}

package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveStartResponseEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Opens a live stream with the given title.
 */
public class LiveStartTask extends PostFormDataWebServiceTask<LiveStartResponseEntity> {
    private final LiveStartTaskListener listener;

    public LiveStartTask(LiveStartTaskListener listener, String title) {
        this.listener = listener;
        addBody("theme", title);
        // ngbPushIP is read from getNameText. The token reads it a second time, so a change
        // between the two reads would give a mismatched hash.
        addBody("ngbPushIP", LivePreferences.getInstance().getPushIp());
        // Token order is login token, push value, title. That is the reverse of the order theme
        // and ngbPushIP are added to the body.
        addBody("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + LivePreferences.getInstance().getPushIp() + title));
        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/open.php");
    }

    @Override
    public Type getResultType() {
        return LiveStartResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLiveStartTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LiveStartResponseEntity entity) {
        switch (entity.getReturnCode()) {
            // Only 1 counts as success for opening a stream.
            case 1:
                listener.onLiveStartTaskSuccess(entity);
                break;
            default:
                listener.onLiveStartTaskFailed(entity.getReturnCode(), entity.getSysDesc());
                break;
        }
    }

    public interface LiveStartTaskListener {

        void onLiveStartTaskNetworkError(ErrorType errorType);

        void onLiveStartTaskFailed(int returnCode, String sysDesc);

        void onLiveStartTaskSuccess(LiveStartResponseEntity entity);
    }
}

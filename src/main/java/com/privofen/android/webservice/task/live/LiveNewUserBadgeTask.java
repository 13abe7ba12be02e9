package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveBadgeResponseEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Requests the new-anchor billboard badge for the logged-in member.
 */
public class LiveNewUserBadgeTask extends PostFormDataWebServiceTask<LiveBadgeResponseEntity> {

    public interface LiveNewUserBadgeTaskListener {
        void onLiveNewUserBadgeTaskNetworkError(ErrorType errorType);

        void onLiveNewUserBadgeTaskFailed(int returnCode, String sysDesc);

        void onLiveNewUserBadgeTaskSuccess(LiveBadgeResponseEntity entity);
    }

    private final LiveNewUserBadgeTaskListener listener;

    public LiveNewUserBadgeTask(LiveNewUserBadgeTaskListener listener) {
        this.listener = listener;

        addBody("type", "newAnchor");
        addBody("user_no", AppManager.getInstance().getMemberId());
        // The token is the MD5 of login token + "newAnchor" + member id; it has to match the type
        // and user_no values sent above it.
        addBody("token", CommonUtils.md5((AppManager.getInstance().getLoginToken() + "newAnchor" + AppManager.getInstance().getMemberId())));

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/lobby/billboard.php");
    }

    @Override
    public Type getResultType() {
        return LiveBadgeResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onLiveNewUserBadgeTaskNetworkError(type);
    }

    @Override
    public void onTaskSucceed(LiveBadgeResponseEntity entity) {
        // Return codes 0 and 1 both count as success.
        if (entity.getReturnCode() == 0 || entity.getReturnCode() == 1) {
            listener.onLiveNewUserBadgeTaskSuccess(entity);
        } else {
            listener.onLiveNewUserBadgeTaskFailed(entity.getReturnCode(), entity.getSysDesc());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

package com.privofen.android.webservice.task.live;

import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveProfileSpeakerEntity;
import com.privofen.android.webservice.task.live.entity.LiveSimpleProfileResponseEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Loads a user's short profile. It also sends anchor-related flags when a value is stored in
 * LivePreferences.getTitleText.
 */
public class LiveSimpleProfileTask extends PostFormDataWebServiceTask<LiveSimpleProfileResponseEntity> {
    private final LiveSimpleProfileTaskListener listener;

    public LiveSimpleProfileTask(LiveSimpleProfileTaskListener listener, LiveSimpleProfileInputDataEntity liveSimpleProfileEntity) {
        this.listener = listener;
        addBody("user_no", liveSimpleProfileEntity.getMemberId());
        addBody("alwaysShow", String.valueOf(liveSimpleProfileEntity.getAlwaysShow()));

        String loginToken = UserSession.getInstance().getLoginToken();
        // The value read from getTitleText is sent as anchor_uno.
        String anchorUno = LivePreferences.getInstance().getAnchorUno();
        // With no stored value, anchor_uno, onlineList and tenet are left out, and the token drops
        // the anchor part.
        if (!StringUtils.isEmpty(anchorUno)) {
            addBody("anchor_uno", anchorUno);
            addBody("onlineList", liveSimpleProfileEntity.isOnlineList() ?  "1" :  "0");
            addBody("tenet", liveSimpleProfileEntity.isTenet() ? "1" : "0");
            // Token order is login token, alwaysShow, anchorUno, memberId. The else branch uses
            // the same order without anchorUno.
            addBody("token", CommonUtils.md5(loginToken + liveSimpleProfileEntity.getAlwaysShow() + anchorUno + liveSimpleProfileEntity.getMemberId()));
        } else {
            addBody("token", CommonUtils.md5(loginToken + liveSimpleProfileEntity.getAlwaysShow() + liveSimpleProfileEntity.getMemberId()));
        }

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/user/file.php");
    }

    @Override
    public Type getResultType() {
        return LiveSimpleProfileResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLiveSimpleProfileTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LiveSimpleProfileResponseEntity entity) {
        switch (entity.getReturnCode()) {
            case 1:
                listener.onLiveSimpleProfileTaskSuccess(entity);
                break;
            // -5, -4 and -1 all go to the user-hidden callback with the speaker entity instead of
            // the sysDesc text.
            case -5:
            case -4:
            case -1:
                listener.onLiveSimpleProfileTaskUserHide(entity.getReturnCode(), entity.getLiveProfileSpeakerEntity());
                break;
            default:
                listener.onLiveSimpleProfileTaskFailed(entity.getReturnCode(), entity.getSysDesc());
                break;
        }
    }

    public interface LiveSimpleProfileTaskListener {
        void onLiveSimpleProfileTaskNetworkError(ErrorType errorType);

        void onLiveSimpleProfileTaskFailed(int returnCode, String sysDesc);

        void onLiveSimpleProfileTaskSuccess(LiveSimpleProfileResponseEntity entity);

        void onLiveSimpleProfileTaskUserHide(int returnCode, LiveProfileSpeakerEntity liveProfileSpeakerEntity);
    }
}

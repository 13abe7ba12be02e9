package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveInfoResponseEntity;
import com.privofen.android.webservice.task.login.entity.LoginEntity;

import java.lang.reflect.Type;

/**
 * Saves the in-room visibility and custom level settings; the reply is parsed as a LoginEntity.
 */
public class LiveSettingSetTask extends PostFormDataWebServiceTask<LoginEntity> {
    private final LiveSettingSetTaskListener listener;

    public LiveSettingSetTask(LiveSettingSetTaskListener listener, LiveInfoResponseEntity liveInfoResponseEntity) {
        this.listener = listener;
        addBody("hideInRoom", String.valueOf(liveInfoResponseEntity.getHideInRoomType()));
        addBody("hideAnchorLV", String.valueOf(liveInfoResponseEntity.getHideAnchorLVType()));
        addBody("hideRichLV", String.valueOf(liveInfoResponseEntity.getHideRichLVType()));
        addBody("hideMsgLive", String.valueOf(liveInfoResponseEntity.getHideMsgLiveType()));
        addBody("hideTitle", String.valueOf(liveInfoResponseEntity.getHideTitleType()));
        addBody("hideFanClubLV", String.valueOf(liveInfoResponseEntity.getHideFanClubLVType()));
        addBody("hideGiveGift", String.valueOf(liveInfoResponseEntity.getHideGiveGiftType()));
        addBody("customRich", String.valueOf(liveInfoResponseEntity.getCustomRichType()));
        addBody("customRichLV", String.valueOf(liveInfoResponseEntity.getCustomRichLV()));
        addBody("customFanClub", String.valueOf(liveInfoResponseEntity.getCustomFanClubType()));
        addBody("customFanClubLV", String.valueOf(liveInfoResponseEntity.getCustomFanClubLV()));
        // The token concatenates the values in alphabetical order of their getter names, from
        // customFanClub through hideTitle. That is not the order the body fields are added. A new
        // field has to go into this chain at its place for the hash to match.
        addBody("token", StringUtils.md5(UserSession.getInstance().getLoginToken() + liveInfoResponseEntity.getCustomFanClubType() +
                liveInfoResponseEntity.getCustomFanClubLV() + liveInfoResponseEntity.getCustomRichType() + liveInfoResponseEntity.getCustomRichLV() + liveInfoResponseEntity.getHideAnchorLVType() +
                liveInfoResponseEntity.getHideFanClubLVType() + liveInfoResponseEntity.getHideGiveGiftType() + liveInfoResponseEntity.getHideInRoomType() + liveInfoResponseEntity.getHideMsgLiveType() +
                liveInfoResponseEntity.getHideRichLVType() + liveInfoResponseEntity.getHideTitleType()));
        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/user/hideInRoom.php");
    }

    @Override
    public Type getResultType() {
        return LoginEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLiveSettingSetTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LoginEntity entity) {
        switch (entity.getReturnCode()) {
            // Both 0 and 1 count as success for this endpoint.
            case 0:
            case 1:
                listener.onLiveSettingSetTaskSuccess();
                break;
            default:
                listener.onLiveSettingSetTaskFailed(entity.getReturnCode(), entity.getSysDesc());
                break;
        }
    }

    public interface LiveSettingSetTaskListener {

        void onLiveSettingSetTaskNetworkError(ErrorType errorType);

        void onLiveSettingSetTaskFailed(int returnCode, String sysDesc);

        void onLiveSettingSetTaskSuccess();
    }
}

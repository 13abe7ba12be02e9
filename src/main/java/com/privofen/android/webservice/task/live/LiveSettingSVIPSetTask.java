package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveInfoResponseEntity;

import java.lang.reflect.Type;

/**
 * Saves the SVIP privilege display settings held in a LiveInfoResponseEntity.
 */
public class LiveSettingSVIPSetTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
    private final LiveSettingSVIPSetTaskListener listener;

    public LiveSettingSVIPSetTask(LiveSettingSVIPSetTaskListener listener, LiveInfoResponseEntity liveInfoResponseEntity) {
        this.listener = listener;
        addBody("hideSVipLV", String.valueOf(liveInfoResponseEntity.getHideSvipLVType()));
        addBody("customSVip", String.valueOf(liveInfoResponseEntity.getCustomSvipType()));
        addBody("customSVipLV", String.valueOf(liveInfoResponseEntity.getCustomSvipLV()));
        // Body fields are added as hide, custom, customLV, but the token concatenates customSVip,
        // customSVipLV, hideSVipLV. Changing either order changes the hash.
        addBody("token", StringUtils.md5(UserSession.getInstance().getLoginToken() + liveInfoResponseEntity.getCustomSvipType() + liveInfoResponseEntity.getCustomSvipLV() + liveInfoResponseEntity.getHideSvipLVType()));
        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/user/svipPrivilegeSet.php");
    }

    @Override
    public Type getResultType() {
        // The raw ResponseEntity class is returned, so the Void type argument plays no part in
        // parsing.
        return ResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLiveSettingSVIPSetTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> entity) {
        switch (entity.getReturnCode()) {
            // Both 0 and 1 count as success for this endpoint.
            case 0:
            case 1:
                listener.onLiveSettingSVIPSetTaskSuccess();
                break;
            default:
                listener.onLiveSettingSVIPSetTaskFailed(entity.getReturnCode(), entity.getSysDesc());
                break;
        }
    }

    public interface LiveSettingSVIPSetTaskListener {
        void onLiveSettingSVIPSetTaskNetworkError(ErrorType errorType);

        void onLiveSettingSVIPSetTaskFailed(int returnCode, String sysDesc);

        void onLiveSettingSVIPSetTaskSuccess();
    }
}

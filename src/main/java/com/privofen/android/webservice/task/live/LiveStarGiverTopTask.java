package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveStarGiverTopResponseEntity;

import java.lang.reflect.Type;

/**
 * Requests the top-giver ranking for one time range.
 */
public class LiveStarGiverTopTask extends PostFormDataWebServiceTask<LiveStarGiverTopResponseEntity> {
    private final LiveStarGiverTopTaskListener listener;
    private final LiveStarGiverTopType liveStarGiverTopType;

    /**
     * Each constant carries the literal sent as the "type" field and hashed into the token.
     * Renaming a constant is harmless, but changing its string changes the request.
     */
    public enum LiveStarGiverTopType {
        ALL("all"),
        DAY("day"),
        WEEK("week"),
        MONTH("month"),
        ACTIVITY("activity"),
        ;

        private final String liveStarGiverTopType;

        LiveStarGiverTopType(String starGiverTopType) {
            liveStarGiverTopType = starGiverTopType;
        }

        public String getLiveStarGiverTopTypeString() {
            return liveStarGiverTopType;
        }
    }

    public LiveStarGiverTopTask(LiveStarGiverTopTaskListener listener, LiveStarGiverTopType liveStarGiverTopType) {
        this.listener = listener;
        this.liveStarGiverTopType = liveStarGiverTopType;
        addBody("type", liveStarGiverTopType.getLiveStarGiverTopTypeString());
        // The token is the login token plus the same type string that is posted.
        addBody("token", StringUtils.md5(UserSession.getInstance().getLoginToken() + liveStarGiverTopType.getLiveStarGiverTopTypeString()));
        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/giverTop50.php");
    }

    @Override
    public Type getResultType() {
        return LiveStarGiverTopResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLiveStarGiverTopTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LiveStarGiverTopResponseEntity entity) {
        switch (entity.getReturnCode()) {
            case 1:
                // The requested type is passed back with the result so a listener serving several
                // ranges can tell the replies apart.
                listener.onLiveStarGiverTopTaskSuccess(liveStarGiverTopType, entity);
                break;
            default:
                listener.onLiveStarGiverTopTaskFailed(entity.getReturnCode(), entity.getSysDesc());
                break;
        }
    }

    public interface LiveStarGiverTopTaskListener {

        void onLiveStarGiverTopTaskNetworkError(ErrorType errorType);

        void onLiveStarGiverTopTaskFailed(int returnCode, String sysDesc);

        void onLiveStarGiverTopTaskSuccess(LiveStarGiverTopType liveStarGiverTopType, LiveStarGiverTopResponseEntity entity);
    }
}

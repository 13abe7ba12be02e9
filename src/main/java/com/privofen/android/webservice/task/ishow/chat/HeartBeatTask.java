package com.privofen.android.webservice.task.ishow.chat;

import com.privofen.android.manager.LivePreferences;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.ishow.entity.HeartBeatEntity;

/**
 * GET task polling the node chat Listen endpoint; the result is sorted to the listener by return
 * code, and every callback is skipped when the listener is null.
 */
public class HeartBeatTask extends GetWebServiceTask<HeartBeatEntity> {
    private final HeartBeatTaskListener listener;

    public HeartBeatTask(boolean nokeep, long ts, HeartBeatTaskListener listener) {
        this.listener = listener;
        if (nokeep) addUrlQuery("mode", "nokeep");
        // Zero or negative ts is left off the query, so the server sees no timestamp rather than a
        // value of 0.
        if (ts > 0) addUrlQuery("ts", String.valueOf(ts));
        // RoomID comes from the stored note text at construction time and is sent only when that
        // text is not empty.
        if (!StringUtils.isEmpty(LivePreferences.getInstance().getRoomId()))
            addUrlQuery("RoomID", LivePreferences.getInstance().getRoomId());
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getNodeHost("/chat/Listen");
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) listener.onHeartBeatTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(HeartBeatEntity result) {
        if (listener != null) {
            // Only a return code of 1 counts as success; every other code, with its description,
            // goes to the failed callback.
            if (result.getReturnCode() == 1) {
                listener.onHeartBeatTaskSucceed(result);
            } else {
                listener.onHeartBeatTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface HeartBeatTaskListener {
        void onHeartBeatTaskNetworkError(ErrorType errorType);

        void onHeartBeatTaskFailed(int returnCode, String sysDesc);

        void onHeartBeatTaskSucceed(HeartBeatEntity resultEntity);
    }
}

package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.SessionManager;
import com.privofen.android.util.StringHelper;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Asks the edge service for an IP address for the live pull host; the request is described
 * entirely by the WS_ headers.
 */
public class LivePullIPTask extends GetWebServiceTask<String> {

    public interface LivePullIPTaskListener {

        void onLivePullIPTaskSuccess(String ip);

    }

    private final LivePullIPTaskListener listener;

    public LivePullIPTask(LivePullIPTaskListener listener) {
        this.listener = listener;
        Map<String, String> map = getHeaders();
        // WS_URL carries the host being resolved, and WS_RETIP_NUM "1" asks for a single address.
        map.put("WS_URL", SessionManager.getInstance().getHostConfig().getLivePullHost());
        map.put("WS_RETIP_NUM", "1");
        map.put("WS_URL_TYPE", "1");
        setDebug(false);
    }

    @Override
    public Type getResultType() {
        return String.class;
    }

    @Override
    public String generateServiceUrl() {
        return "https://sdkoptedge.chinanetcenter.com";
    }

    /**
     * Failures are ignored: the listener has no failure callback, so callers get no notice of
     * them.
     */
    @Override
    public void onTaskFailed(ErrorType errorType) {
    }

    @Override
    public void onTaskSucceed(String ip) {
        // An empty reply counts as no result, and no callback is made.
        if (!StringHelper.isEmpty(ip)) {
            listener.onLivePullIPTaskSuccess(ip);
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

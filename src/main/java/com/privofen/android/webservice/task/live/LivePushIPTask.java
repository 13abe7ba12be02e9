package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.SessionManager;
import com.privofen.android.util.StringHelper;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Resolves the live push host through the same edge service and stores the returned IP instead of
 * calling a listener.
 */
public class LivePushIPTask extends GetWebServiceTask<String> {

    public LivePushIPTask() {
        Map<String, String> map = getHeaders();
        map.put("WS_URL", SessionManager.getInstance().getHostConfig().getLivePushHost());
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
     * Errors are ignored, so the last stored IP remains in use.
     */
    @Override
    public void onTaskFailed(ErrorType errorType) {
    }

    @Override
    public void onTaskSucceed(String ip) {
        if (!StringHelper.isEmpty(ip)) {
            // The IP is stored with setPushIp; an empty reply leaves the earlier stored value in
            // place.
            LivePreferences.getInstance().setPushIp(ip);
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

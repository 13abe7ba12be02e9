package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;
import java.util.List;

/**
 * GET with no parameters. The reply is handed on as untyped JSON objects.
 */
public class IshowFollowCountTask extends GetWebServiceTask<ResponseEntity<List<JsonObject>>> {

    private final IshowFollowCountTaskListener listener;

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/user/attn_anchornews.php");
    }

    /**
     * A TypeToken subclass keeps the generic List<JsonObject> type, so each entry stays a raw
     * JsonObject with no typed mapping.
     */
    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<JsonObject>>>() {

        }.getType();
    }

    public IshowFollowCountTask(IshowFollowCountTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        if (listener != null) {
            listener.onIshowFollowCountTaskNetworkError(type);
        }
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<JsonObject>> result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                listener.onIshowFollowCountTaskSucceed(result.getData());
            } else {
                listener.onIshowFollowCountTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface IshowFollowCountTaskListener {
        void onIshowFollowCountTaskNetworkError(ErrorType type);

        void onIshowFollowCountTaskSucceed(List<JsonObject> counts);

        void onIshowFollowCountTaskFailed(int returnCode, String sysDesc);
    }
}

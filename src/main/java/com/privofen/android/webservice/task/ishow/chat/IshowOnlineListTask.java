package com.privofen.android.webservice.task.ishow.chat;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one page of the room's online list; the raw JSON is passed on as is.
 */
public class IshowOnlineListTask extends GetWebServiceTask<JsonObject> {

    private final IshowOnlineListTaskListener listener;

    public IshowOnlineListTask(String roomID, String nextKey, IshowOnlineListTaskListener listener) {
        this.listener = listener;
        addUrlQuery("RoomID",roomID);
        // NextKey is sent only when it is not the empty string, so "" requests the first page.
        if(!"".equals(nextKey)){
            addUrlQuery("NextKey",nextKey);
        }
        // Debug is turned off for this task, while IshowMuteListTask leaves the default.
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getNodeHost("/chat/LiveOnlineList");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<JsonObject>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) listener.onIshowOnlineListTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(JsonObject result) {
        if (listener != null) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // optInt returns 0 when "s" is absent, and that 0 goes down the failure path.
                int returnCode = jsonObject.optInt("s");

                if (returnCode == 1 )   {
                    listener.onIshowOnlineListTaskSucceed(jsonObject);
                } else{
                    // Failures always report an empty description, because none is read from the
                    // body.
                    listener.onIshowOnlineListTaskFailed(returnCode,"");
                }
            } catch (JSONException e) {

            }

        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface IshowOnlineListTaskListener {
        void onIshowOnlineListTaskNetworkError(ErrorType errorType);

        void onIshowOnlineListTaskFailed(int returnCode, String sysDesc);

        void onIshowOnlineListTaskSucceed(JSONObject jsonObject);
    }
}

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
 * Requests the same LiveOnlineList endpoint as IshowOnlineListTask and reports through the same
 * kind of listener interface.
 */
public class IshowMuteListTask extends GetWebServiceTask<JsonObject> {

    private final IshowOnlineListTaskListener listener;

    public IshowMuteListTask(String roomID, String nextKey, IshowOnlineListTaskListener listener) {
        this.listener = listener;
        addUrlQuery("RoomID",roomID);
        // An empty nextKey means the first page, so NextKey is left off; a null nextKey is not
        // equal to "" and is still added.
        if(!"".equals(nextKey)){
            addUrlQuery("NextKey",nextKey);
        }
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
                // The Gson result is reparsed into org.json so the listener receives a JSONObject.
                JSONObject jsonObject = new JSONObject(result.toString());
                // A missing or non-numeric "s" reads as 0 and is reported as a failure.
                int returnCode = jsonObject.optInt("s");

                if (returnCode == 1 )   {
                    listener.onIshowOnlineListTaskSucceed(jsonObject);
                } else{
                    // No server description is read here, so failures always carry an empty
                    // string.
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

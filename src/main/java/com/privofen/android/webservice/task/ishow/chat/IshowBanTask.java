package com.privofen.android.webservice.task.ishow.chat;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostJsonWebServiceTask;

import java.lang.reflect.Type;

/**
 * POST task that mutes a user in the current room; the name passed in is only echoed back to the
 * listener on success.
 */
public class IshowBanTask extends PostJsonWebServiceTask<ResponseEntity<Void>> {
    private String name;

    private final IshowBanTaskListener listener;

    public IshowBanTask(String banId, String name, IshowBanTaskListener listener) {
        this.name = name;
        this.listener = listener;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BanID", banId);
        // RoomID is read from the stored note text when the task is built, not when it is sent, so
        // a later room change does not reach this request.
        jsonObject.addProperty("RoomID",LivePreferences.getInstance().getRoomId());
        setJsonObject(jsonObject);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getNodeHost("/chat/LiveMute/");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) listener.onIshowBanTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (listener != null) {
            // Only a return code of 1 counts as success; every other code goes to the failed
            // callback with the server description.
            if (result.getReturnCode() == 1) {
                listener.onIshowBanTaskSucceed(name);
            } else {
                listener.onIshowBanTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface IshowBanTaskListener {
        void onIshowBanTaskNetworkError(ErrorType errorType);

        void onIshowBanTaskFailed(int returnCode, String sysDesc);

        void onIshowBanTaskSucceed(String name);
    }
}

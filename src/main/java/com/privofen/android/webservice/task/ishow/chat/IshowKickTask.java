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
 * POST task that kicks a user out of the current room; the name is held only so the success
 * callback can return it.
 */
public class IshowKickTask extends PostJsonWebServiceTask<ResponseEntity<Void>> {
    private String name;

    private final IshowKickTaskListener listener;

    public IshowKickTask(String banId, String name, boolean skipTime, IshowKickTaskListener listener) {
        this.name = name;
        this.listener = listener;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BanID", banId);
        // RoomID is taken from the stored note text at construction time.
        jsonObject.addProperty("RoomID",LivePreferences.getInstance().getRoomId());
        // SkipTime is sent as 1 only when skipTime is true; when it is false the key is left out
        // entirely rather than sent as 0.
        if (skipTime)
        jsonObject.addProperty("SkipTime",1);
        setJsonObject(jsonObject);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getNodeHost("/chat/LiveKickOff/");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) listener.onIshowKickTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (listener != null) {
            // Only a return code of 1 counts as success; every other code goes to the failed
            // callback.
            if (result.getReturnCode() == 1) {
                listener.onIshowKickTaskSucceed(name);
            } else {
                listener.onIshowKickTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface IshowKickTaskListener {
        void onIshowKickTaskNetworkError(ErrorType errorType);

        void onIshowKickTaskFailed(int returnCode, String sysDesc);

        void onIshowKickTaskSucceed(String name);
    }
}

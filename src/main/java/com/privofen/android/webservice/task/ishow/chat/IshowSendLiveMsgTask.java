package com.privofen.android.webservice.task.ishow.chat;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostJsonWebServiceTask;

import java.lang.reflect.Type;

/**
 * Posts a chat message to a room; the room id goes in the URL path, not in the JSON body.
 */
public class IshowSendLiveMsgTask extends PostJsonWebServiceTask<ResponseEntity<Void>> {

    private final IshowSendLiveMsgTaskListener listener;
    private final String roomId;

    public IshowSendLiveMsgTask(String roomId, String msg, int whisper, IshowSendLiveMsgTaskListener listener) {
        this.roomId = roomId;
        this.listener = listener;
        JsonObject jsonObject = new JsonObject();
        // Newlines are replaced with spaces so the message is sent as a single line. A null msg
        // throws here.
        jsonObject.addProperty("msg", msg.replaceAll("\n"," "));
        jsonObject.addProperty("whisper", whisper);
        setJsonObject(jsonObject);
    }

    @Override
    public String generateServiceUrl() {
        // roomId is appended to the path as is, with no encoding.
        return WebServiceHostCenter.getNodeHost("/chat/SendLiveMsg/" + roomId);
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) listener.onIshowSendLiveMsgTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (listener != null) {
            // Only a return code of 1 counts as success; every other code goes to the failed
            // callback.
            if (result.getReturnCode() == 1) {
                listener.onIshowSendLiveMsgTaskSucceed();
            } else {
                listener.onIshowSendLiveMsgTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface IshowSendLiveMsgTaskListener {
        void onIshowSendLiveMsgTaskNetworkError(ErrorType errorType);

        void onIshowSendLiveMsgTaskFailed(int returnCode, String sysDesc);

        void onIshowSendLiveMsgTaskSucceed();
    }
}

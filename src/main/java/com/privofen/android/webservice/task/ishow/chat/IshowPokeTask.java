package com.privofen.android.webservice.task.ishow.chat;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostJsonWebServiceTask;

import java.lang.reflect.Type;

/**
 * POST task that pokes a user in a given room; on success the listener gets no data back.
 */
public class IshowPokeTask extends PostJsonWebServiceTask<ResponseEntity<Void>> {
    private final IshowPokeTaskListener listener;

    public IshowPokeTask(String roomId, String pokeId, String targetUid, IshowPokeTaskListener listener) {
        this.listener = listener;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("RoomID", roomId);
        jsonObject.addProperty("PokeID", pokeId);
        // The poked viewer's uid, or "all" for every viewer in the room.
        jsonObject.addProperty("UID", targetUid);
        setJsonObject(jsonObject);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getNodeHost("/chat/LivePoke/");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) listener.onIshowPokeTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (listener != null) {
            // Only a return code of 1 counts as success; every other code goes to the failed
            // callback with the server description.
            if (result.getReturnCode() == 1) {
                listener.onIshowPokeTaskSucceed();
            } else {
                listener.onIshowPokeTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface IshowPokeTaskListener {
        void onIshowPokeTaskNetworkError(ErrorType errorType);

        void onIshowPokeTaskFailed(int returnCode, String sysDesc);

        void onIshowPokeTaskSucceed();
    }
}

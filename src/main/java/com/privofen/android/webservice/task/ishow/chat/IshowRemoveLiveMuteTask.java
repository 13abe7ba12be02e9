package com.privofen.android.webservice.task.ishow.chat;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostJsonWebServiceTask;

import java.lang.reflect.Type;

/**
 * Lifts a mute for one user in a room, using the same token scheme as the kick-off removal.
 */
public class IshowRemoveLiveMuteTask extends PostJsonWebServiceTask<ResponseEntity<Void>> {

    private final IshowRemoveLiveMuteTaskListener listener;
    private final String banUserId;

    public IshowRemoveLiveMuteTask(String roomId, String banUserId, IshowRemoveLiveMuteTaskListener listener) {
        this.banUserId = banUserId;
        this.listener = listener;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("RoomID", roomId);
        jsonObject.addProperty("BanID", banUserId);
        // The token is the md5 of login token + banUserId + roomId in that order. For example,
        // login "t", ban "5" and room "9" hash "t59". The concatenation order must be kept.
        jsonObject.addProperty("token", StringUtils.md5(UserSession.getInstance().getLoginToken()+banUserId+roomId));
        setJsonObject(jsonObject);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getNodeHost("/chat/RemoveLiveMute");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) listener.onIshowRemoveLiveMuteTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                // On success the listener receives the banUserId held from construction.
                listener.onIshowRemoveLiveMuteTaskSucceed(banUserId);
            } else {
                listener.onIshowRemoveLiveMuteTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface IshowRemoveLiveMuteTaskListener {
        void onIshowRemoveLiveMuteTaskNetworkError(ErrorType errorType);

        void onIshowRemoveLiveMuteTaskFailed(int returnCode, String sysDesc);

        void onIshowRemoveLiveMuteTaskSucceed(String banUserId);
    }
}

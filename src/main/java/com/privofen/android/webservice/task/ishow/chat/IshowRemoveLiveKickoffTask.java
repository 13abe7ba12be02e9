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
 * Lifts a kick-off for one user in a room; the request is signed with a token built from the login
 * token.
 */
public class IshowRemoveLiveKickoffTask extends PostJsonWebServiceTask<ResponseEntity<Void>> {

    private final IshowRemoveLiveKickoffTaskListener listener;
    private final String banUserId;

    public IshowRemoveLiveKickoffTask(String roomId, String banUserId, IshowRemoveLiveKickoffTaskListener listener) {
        this.banUserId = banUserId;
        this.listener = listener;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("RoomID", roomId);
        jsonObject.addProperty("BanID", banUserId);
        // The token is the md5 of the login token, then banUserId, then roomId, joined in that
        // order. For example, login "t", ban "5" and room "9" hash the string "t59". Changing the
        // order changes the hash.
        jsonObject.addProperty("token", StringUtils.md5(UserSession.getInstance().getLoginToken()+banUserId+roomId));
        setJsonObject(jsonObject);
        // Debug is switched off for this request.
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getNodeHost("/chat/RemoveLiveKickOff");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) listener.onIshowRemoveLiveKickoffTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                // On success the listener gets back the banUserId from the constructor, not data
                // from the response.
                listener.onIshowRemoveLiveKickoffTaskSucceed(banUserId);
            } else {
                listener.onIshowRemoveLiveKickoffTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface IshowRemoveLiveKickoffTaskListener {
        void onIshowRemoveLiveKickoffTaskNetworkError(ErrorType errorType);

        void onIshowRemoveLiveKickoffTaskFailed(int returnCode, String sysDesc);

        void onIshowRemoveLiveKickoffTaskSucceed(String banUserId);
    }
}

package com.privofen.android.webservice.task.ishow;

import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Fire-and-forget call. It has no listener, and both callbacks are empty, so success and failure
 * are never reported.
 */
public class IshowPKInRoomTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public IshowPKInRoomTask(String battleID, String channelID, String userNo, boolean inRoom) {

        addBody("BattleID", battleID);
        addBody("channel_id", channelID);
        addBody("user_no", userNo);
        // The flag is sent as "1" or "0". The same string goes into the token so both stay in
        // step.
        final String inRoomString = inRoom ? "1" : "0";
        addBody("InRoom", inRoomString);

        // Token order: battleID, inRoom flag, channelID, userNo. This differs from the body field
        // order.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), battleID, inRoomString,
                channelID, userNo);

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/pk_InRoom.php");
    }

    @Override
    public Type getResultType() {
        // The raw class is used because the response body is never read.
        return ResponseEntity.class;
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> voidBaseModel) {
    }

    @Override
    public void onTaskFailed(final ErrorType error) {
    }
}

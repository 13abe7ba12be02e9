package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Places a sticker at a position with a message; the action field is always "set" whatever the
 * caller passes.
 */
public class IshowSetStickerTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowSetStickerTaskListener {

        void onIshowSetStickerTaskSucceed();

        void onIshowSetStickerTaskFailed(int returnCode, String sysDesc);

        void onIshowSetStickerTaskNetworkError(ErrorType errorType);

    }

    private final IshowSetStickerTaskListener listener;

    public IshowSetStickerTask(String stickerId, float x, float y, String action, IshowSetStickerTaskListener listener) {
        this.listener = listener;

        // Initialize the post parameters.
        addBody("action", "set");
        addBody("sticker_id", stickerId);
        addBody("X", String.valueOf(x));
        addBody("Y", String.valueOf(y));
        // The caller's action argument goes out as "msg", not as the action field.
        addBody("msg", action);
        // The token order is x, y, "set", msg, stickerId, not the body order; the x and y strings
        // must be built the same way as in the body so they match.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), String.valueOf(x), String.valueOf(y), "set", action, stickerId);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/stickerSet.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> response) {
        if (listener != null) {
            // Any return code other than 1 is reported as a failure with the server's description.
            if (response.getReturnCode() == 1) {
                listener.onIshowSetStickerTaskSucceed();
            } else {
                listener.onIshowSetStickerTaskFailed(response.getReturnCode(), response.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) {
            listener.onIshowSetStickerTaskNetworkError(errorType);
        }
    }

}

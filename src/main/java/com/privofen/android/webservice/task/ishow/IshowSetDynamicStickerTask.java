package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Posts the chosen dynamic sticker to the live service and reports the outcome through the
 * listener, which may be null.
 */
public class IshowSetDynamicStickerTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowSetDynamicStickerTaskListener {

        void onIshowSetDynamicStickerTaskSucceed();

        void onIshowSetDynamicStickerTaskFailed(int returnCode, String sysDesc);

        void onIshowSetDynamicStickerTaskNetworkError(ErrorType errorType);

    }

    private final IshowSetDynamicStickerTaskListener listener;

    public IshowSetDynamicStickerTask(String stickerId, String sticker, IshowSetDynamicStickerTaskListener listener) {
        this.listener = listener;

        // Initialize the post parameters.
        addBody("sticker_id", stickerId);
        // The sticker value travels under the "action" key, not under a "sticker" key.
        addBody("action", sticker);
        // The token is built from the login token plus sticker then stickerId; this order differs
        // from the body order, so keep it if either changes.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), sticker, stickerId);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/dynamicStickerSet.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> response) {
        if (listener != null) {
            // Only return code 1 counts as success; any other code, even a parsed reply, goes to
            // the failed callback.
            if (response.getReturnCode() == 1) {
                listener.onIshowSetDynamicStickerTaskSucceed();
            } else {
                listener.onIshowSetDynamicStickerTaskFailed(response.getReturnCode(), response.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) {
            listener.onIshowSetDynamicStickerTaskNetworkError(errorType);
        }
    }

}

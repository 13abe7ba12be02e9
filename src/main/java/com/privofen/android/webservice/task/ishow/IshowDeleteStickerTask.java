package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Deletion goes through the sticker settings endpoint, with action "del" choosing the operation.
 */
public class IshowDeleteStickerTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    private final IshowDeleteStickerTaskListener listener;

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

    /**
     * The token is built from the login token followed by "del" and stickerId, in the same order
     * as the body fields. Changing either value means changing both places.
     */
    public IshowDeleteStickerTask(String stickerId, IshowDeleteStickerTaskListener listener) {
        this.listener = listener;
        addBody("action", "del");
        addBody("sticker_id", stickerId);
        addTokenBody("token", AppManager.getInstance().getLoginToken(), "del", stickerId);
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        if (listener != null) {
            listener.onIshowDeleteStickerTaskNetworkError(type);
        }
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                listener.onIshowDeleteStickerTaskSucceed();
            } else {
                listener.onIshowDeleteStickerTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface IshowDeleteStickerTaskListener {
        void onIshowDeleteStickerTaskNetworkError(ErrorType type);

        void onIshowDeleteStickerTaskSucceed();

        void onIshowDeleteStickerTaskFailed(int returnCode, String sysDesc);
    }
}

package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveStickerItemEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fetches the live sticker list with a GET and hands the outcome to the listener, which must be
 * non-null because every callback path dereferences it.
 */
public class LiveStickerListTask extends GetWebServiceTask<ResponseEntity<List<LiveStickerItemEntity>>> {

    private final LiveStickerListTaskListener listener;

    public LiveStickerListTask(LiveStickerListTaskListener listener) {
        this.listener = listener;
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        // The path is resolved against the host chosen by WebServiceHostCenter, so changing hosts
        // needs no edit here.
        return WebServiceHostCenter.getIShowIPairHost("/live/dynamicStickerInit.php");
    }

    @Override
    public Type getResultType() {
        // The anonymous TypeToken subclass keeps the generic List element type at runtime so Gson
        // can build LiveStickerItemEntity items instead of maps.
        return new TypeToken<ResponseEntity<List<LiveStickerItemEntity>>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLiveStickerListTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<LiveStickerItemEntity>> result) {
        // Only a return code of 1 counts as success; any other code, even on a parsed reply, goes
        // to the failed callback with the server's description.
        if (result.getReturnCode() != 1) {
            listener.onLiveStickerListTaskFailed(result.getReturnCode(), result.getSysDesc());
        } else {
            // The data list is passed on as parsed and may be null or empty.
            listener.onLiveStickerListTaskSuccess(result.getData());
        }
    }

    @Override
    protected boolean isOldApi() {
        // Returning true marks this endpoint as an old-style API for the base task.
        return true;
    }

    public interface LiveStickerListTaskListener {
        void onLiveStickerListTaskFailed(int code, String info);

        void onLiveStickerListTaskNetworkError(ErrorType errorType);

        void onLiveStickerListTaskSuccess(List<LiveStickerItemEntity> data);
    }
}

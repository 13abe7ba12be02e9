package com.privofen.android.webservice.task.ishow;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.ishow.entity.DynamicStickerEntity;

import java.util.List;

/**
 * GET request with no parameters. Unlike the other tasks it does not override getResultType, so
 * the base class's type is used.
 */
public class IshowDynamicStickerListTask extends GetWebServiceTask<ResponseEntity<List<DynamicStickerEntity>>> {

    private final IshowDynamicStickerListTaskListener listener;

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/dynamicStickerList.php");
    }

    public IshowDynamicStickerListTask(IshowDynamicStickerListTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        if (listener != null) {
            listener.onIshowDynamicStickerListTaskNetworkError(type);
        }
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<DynamicStickerEntity>> result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                listener.onIshowDynamicStickerListTaskSucceed(result.getData());
            } else {
                listener.onIshowDynamicStickerListTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface IshowDynamicStickerListTaskListener {
        void onIshowDynamicStickerListTaskNetworkError(ErrorType type);

        void onIshowDynamicStickerListTaskSucceed(List<DynamicStickerEntity> stickers);

        void onIshowDynamicStickerListTaskFailed(int returnCode, String sysDesc);
    }
}

package com.privofen.android.webservice.task.ishow;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.ishow.entity.IshowStickerListResponseEntity;

/**
 * Fetches the sticker list with no request parameters; unlike its siblings it does not override
 * getResultType.
 */
public class IshowStickerListTask extends GetWebServiceTask<IshowStickerListResponseEntity> {

    public interface IshowStickerListTaskListener {

        void onIshowStickerListTaskSucceed(IshowStickerListResponseEntity response);

        void onIshowStickerListTaskFailed(int returnCode, String sysDesc);

        void onIshowStickerListTaskNetworkError(ErrorType errorType);

    }

    private final IshowStickerListTaskListener listener;

    public IshowStickerListTask(IshowStickerListTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/stickerList.php");
    }

    @Override
    public void onTaskSucceed(IshowStickerListResponseEntity response) {
        if (listener != null) {
            // Return code 1 is the only success value; the listener may be null, in which case the
            // result is dropped.
            if (response.getReturnCode() == 1) {
                listener.onIshowStickerListTaskSucceed(response);
            } else {
                listener.onIshowStickerListTaskFailed(response.getReturnCode(), response.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) {
            listener.onIshowStickerListTaskNetworkError(errorType);
        }
    }

}

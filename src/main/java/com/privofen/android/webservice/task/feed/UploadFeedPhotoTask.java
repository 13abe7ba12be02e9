package com.privofen.android.webservice.task.feed;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PutWebServiceTask;
import com.privofen.android.webservice.task.photo.entity.PhotoResponseEntity;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 上傳單張圖片
 */
public class UploadFeedPhotoTask extends PutWebServiceTask<ResponseEntity<PhotoResponseEntity>> {

    /**
     * The file is read by the base upload task through getFile().
     */
    private final File file;

    private final UploadFeedPhotoTaskListener listener;
    /**
     * The caller's slot index, returned unchanged on success so results can be matched to uploads
     * that finish out of order.
     */
    private final int position;


    public UploadFeedPhotoTask(UploadFeedPhotoTaskListener listener, File file, int position) {
        this.listener = listener;
        this.file = file;
        this.position = position;

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getUploadFeedPhotoHost();
    }

    @Override
    protected File getFile() {
        return file;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<PhotoResponseEntity>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onUploadFeedPhotoTaskNetworkError(type);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<PhotoResponseEntity> entity) {

        // Success here depends on the status string, either "success" in any case or "1", not on
        // the return code the other tasks check.
        if ("success".equalsIgnoreCase(entity.getStatus()) || "1".equalsIgnoreCase(entity.getStatus())) {

            listener.onUploadFeedPhotoTaskSuccess(entity.getData(), position);

        } else {

            // The failure callback still reports the return code and system description, not the
            // status string.
            listener.onUploadFeedPhotoTaskFailed(entity.getReturnCode(), entity.getSysDesc());
        }

    }

    @Override
    protected boolean isOldApi() {
        return true;
    }


    public interface UploadFeedPhotoTaskListener {

        void onUploadFeedPhotoTaskSuccess(PhotoResponseEntity entity, int position);

        void onUploadFeedPhotoTaskFailed(int code, String error);

        void onUploadFeedPhotoTaskNetworkError(ErrorType taskError);

    }


}

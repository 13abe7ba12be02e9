package com.privofen.android.webservice.task.photo;

import android.os.Build;

import com.google.common.reflect.TypeToken;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PutWebServiceTask;
import com.privofen.android.webservice.task.photo.entity.PhotoResponseEntity;

import app.helper.CommonUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Uploads one image file with a PUT request to the photo upload host and returns the stored
 * photo's details.
 */
public class UploadPhotoTask extends PutWebServiceTask<ResponseEntity<PhotoResponseEntity>> {

    private UploadPhotoResponseListener listener;
    private File file;

    public UploadPhotoTask(UploadPhotoResponseListener listener, File file) {
        this.listener = listener;
        this.file = file;

        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return false;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getUploadPhotoHost();
    }

    @Override
    protected File getFile() {
        return file;
    }

    @Override
    public Map<String, String> getHeaders() {
        // These headers are added to the shared headers map on every call, so repeated calls
        // overwrite the same keys.
        headers.put("WT_SALT", "YOUR_WT_SALT");
        headers.put("DEVICE", Build.MODEL);
        headers.put("PHONEIMEI", DeviceInfo2.getDeviceId());
        // The token is the MD5 of the salt, app version code, device model and device id
        // concatenated in that order; the server must join them in the same order for the token to
        // match.
        headers.put("token", CommonUtils.md5("YOUR_WT_SALT"
                + DeviceInfo2.getAppVersionCode()
                + Build.MODEL
                + DeviceInfo2.getDeviceId()));
        return headers;
    }

    @Override
    public Type getResultType() {
        // This uses Guava's TypeToken, not Gson's like the other tasks; both yield a
        // java.lang.reflect.Type usable by the parser.
        return new TypeToken<ResponseEntity<PhotoResponseEntity>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<PhotoResponseEntity> photoResponseEntity) {
        // This endpoint reports success through the status field, as "success" or "1" in any
        // letter case, rather than through the return code used elsewhere.
        if ("success".equalsIgnoreCase(photoResponseEntity.getStatus()) || "1".equalsIgnoreCase(photoResponseEntity.getStatus())) {
            listener.onUploadPhotoResponseSuccess(photoResponseEntity.getData());
        } else {
            listener.onUploadPhotoResponseFailed(photoResponseEntity.getReturnCode(), photoResponseEntity.getSysDesc());
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onUploadPhotoResponseNetworkError(errorType);
    }

    public interface UploadPhotoResponseListener {
        void onUploadPhotoResponseSuccess(PhotoResponseEntity photoResponseEntity);

        void onUploadPhotoResponseFailed(int errorCode, String errorMessage);

        void onUploadPhotoResponseNetworkError(ErrorType errorType);

    }
}

/*
 * Uploads a chat photo with a PUT request whose body is the file itself and returns the server's
 * photo entity through UploadChatPhotoTaskListener. The inherited PUT flow reads the file from
 * getFile and the headers from getHeaders, then parses the reply into
 * UploadChatPhotoResponseEntity. The extra headers identify app version, device model and device
 * ID, plus a token derived from them.
 */
package com.privofen.android.webservice.task.chat.message;

import android.os.Build;

import com.google.common.reflect.TypeToken;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PutWebServiceTask;
import com.privofen.android.webservice.task.chat.message.entity.UploadChatPhotoResponseEntity;
import com.privofen.android.webservice.task.photo.entity.PhotoResponseEntity;

import app.helper.CommonUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

public class UploadChatPhotoTask extends PutWebServiceTask<UploadChatPhotoResponseEntity> {

    /**
     * Only the path is converted to a File here; the file is read later, when the request is sent.
     */
    public UploadChatPhotoTask(UploadChatPhotoTaskListener listener, String file) {
        this.listener = listener;
        this.file = new File(file);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    protected File getFile() {
        return file;
    }

    /**
     * Writes into the inherited headers map and returns it, so repeated calls overwrite the same
     * keys instead of adding duplicates.
     */
    @Override
    public Map<String, String> getHeaders() {
        headers.put("WT_SALT","WT_SALT_PLACEHOLDER");
        headers.put("VERSION",DeviceInfo2.getAppVersionCode());
        headers.put("DEVICE", String.valueOf(Build.MODEL));
        headers.put("PHONEIMEI",DeviceInfo2.getDeviceId());
        // The token is the md5 of the salt, version code, model and device ID joined in that
        // order, the same values sent in the separate headers, so changing any of them or their
        // order changes the token.
        headers.put("token", CommonUtils.md5("WT_SALT_PLACEHOLDER"+DeviceInfo2.getAppVersionCode()+ Build.MODEL +DeviceInfo2.getDeviceId()));
        return headers;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<UploadChatPhotoResponseEntity>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {

        if (listener != null) {
            listener.onUploadChatPhotoTaskNetworkError(errorType);
        }
    }

    @Override
    public void onTaskSucceed(UploadChatPhotoResponseEntity result) {

        if (listener != null) {
            if (result.getReturnCode() == 1) {
                // Only the PhotoResponseEntity from getEntity is forwarded on code 1.
                listener.onUploadChatPhotoTaskSucceed(result.getEntity());
            } else {
                // Failures pass an empty string rather than any server description.
                listener.onUploadChatPhotoTaskFailed(result.getReturnCode(), "");
            }
        }
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getUploadChatPhotoHost();
    }

    private final UploadChatPhotoTaskListener listener;

    private final File file;

    public interface UploadChatPhotoTaskListener {

        void onUploadChatPhotoTaskSucceed(PhotoResponseEntity entity);

        void onUploadChatPhotoTaskFailed(int return_code, String sysDesc);

        void onUploadChatPhotoTaskNetworkError(ErrorType errorType);
    }
}

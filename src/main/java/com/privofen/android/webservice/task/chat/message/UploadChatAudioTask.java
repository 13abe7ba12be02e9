/*
 * Uploads a recorded audio file as a multipart POST and returns the server's audio address through
 * UploadChatAudioTaskListener. The file and a duration-related value are attached in the
 * constructor, and the upload host comes from WebServiceHostCenter. Unlike the other chat tasks
 * this one reports isOldApi as false.
 */
package com.privofen.android.webservice.task.chat.message;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostMultipartWebServiceTask;
import com.privofen.android.webservice.task.chat.message.entity.UploadChatAudioResponseEntity;

import java.io.File;
import java.lang.reflect.Type;

public class UploadChatAudioTask extends PostMultipartWebServiceTask<UploadChatAudioResponseEntity> {

    /**
     * The path is wrapped in a File without any existence check; the file part is named amr and
     * sent as binary/octet-stream.
     */
    public UploadChatAudioTask(UploadChatAudioTaskListener listener, String file, long time) {
        this.listener = listener;

        addBody("amr", new File(file), "binary/octet-stream");
        // The s field is time minus 2000, sent as text; for example a time of 5000 is sent as
        // "3000", and a time under 2000 yields a negative value.
        addBody("s", String.valueOf(time - 2000));

    }

    @Override
    protected boolean isOldApi() {
        return false;
    }

    @Override
    public Type getResultType() {
        return UploadChatAudioResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {

        if (listener != null) {
            listener.onUploadChatAudioTaskNetworkError(errorType);
        }
    }

    @Override
    public void onTaskSucceed(UploadChatAudioResponseEntity result) {

        if (listener != null) {
            if (result.getReturnCode() == 1) {
                // On code 1 the listener gets only the URL from getAudioUrl.
                listener.onUploadChatAudioTaskSucceed(result.getAudioUrl());
            } else {
                // The failure callback always receives an empty string instead of the server's
                // description.
                listener.onUploadChatAudioTaskFailed(result.getReturnCode(), "");
            }
        }
    }

    @Override
    public String generateServiceUrl() {

        return WebServiceHostCenter.getUploadChatAudioHost();
    }

    private final UploadChatAudioTaskListener listener;

    public interface UploadChatAudioTaskListener {

        void onUploadChatAudioTaskSucceed(String musicPath);

        void onUploadChatAudioTaskFailed(int return_code, String sysDesc);

        void onUploadChatAudioTaskNetworkError(ErrorType errorType);
    }
}

package com.privofen.android.webservice.task.chat.message.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Upload reply with single-letter keys "t" (URL) and "s" (code).
 */
public class UploadChatAudioResponseEntity implements Serializable {

    @SerializedName("t")
    private String audioUrl;

    /**
     * Stays 0 when "s" is missing.
     */
    @SerializedName("s")
    private int returnCode;

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }
}

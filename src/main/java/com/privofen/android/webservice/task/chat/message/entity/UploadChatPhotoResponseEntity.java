package com.privofen.android.webservice.task.chat.message.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.task.photo.entity.PhotoResponseEntity;

import java.io.Serializable;

/**
 * Photo upload reply; entity is null when "data" is absent.
 */
public class UploadChatPhotoResponseEntity implements Serializable {

    @SerializedName("data")
    private PhotoResponseEntity entity;

    @SerializedName("returncode")
    private int returnCode;

    @SerializedName("status")
    private String status;

    public PhotoResponseEntity getEntity() {
        return entity;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getStatus() {
        return status;
    }

    public void setEntity(PhotoResponseEntity entity) {
        this.entity = entity;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

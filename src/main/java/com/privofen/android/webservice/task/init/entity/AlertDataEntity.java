package com.privofen.android.webservice.task.init.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the "alert" object, holding one text entity per sign-in provider. Any of the three
 * keys absent from the JSON leaves its field null, so callers must null-check each getter.
 */
public class AlertDataEntity implements Serializable {

    @SerializedName("google")
    private AlertTextEntity googleAlertTextEntity;

    @SerializedName("apple")
    private AlertTextEntity appleAlertTextEntity;

    @SerializedName("facebook")
    private AlertTextEntity facebookAlertTextEntity;

    public AlertTextEntity getAppleAlertTextEntity() {
        return appleAlertTextEntity;
    }

    public AlertTextEntity getFacebookAlertTextEntity() {
        return facebookAlertTextEntity;
    }

    public AlertTextEntity getGoogleAlertTextEntity() {
        return googleAlertTextEntity;
    }

    public void setAppleAlertTextEntity(AlertTextEntity appleAlertTextEntity) {
        this.appleAlertTextEntity = appleAlertTextEntity;
    }

    public void setFacebookAlertTextEntity(AlertTextEntity facebookAlertTextEntity) {
        this.facebookAlertTextEntity = facebookAlertTextEntity;
    }

    public void setGoogleAlertTextEntity(AlertTextEntity googleAlertTextEntity) {
        this.googleAlertTextEntity = googleAlertTextEntity;
    }
}

package com.privofen.android.webservice.task.setting.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Settings response entity; it carries no typed payload, so the generic parameter is Void and all
 * data sits in the fields below.
 */
public class GetSettingDataEntity extends ResponseEntity<Void> {
    @SerializedName("charset")
    private String charset;

    @SerializedName("stmt_custom_status")
    private int customStatus;

    /**
     * The no-bother range bounds stay strings exactly as sent; no time parsing or ordering check
     * happens here, so a range crossing midnight is left to the reader.
     */
    @SerializedName("no_bother_from")
    private String noBotherFrom;

    @SerializedName("no_bother_to")
    private String noBotherTo;

    @SerializedName("no_bother")
    private int noBotherType;

    @SerializedName("notification_type")
    private int notificationType;

    /**
     * Missing keys deserialize to 0 for these ints and null for the strings, so 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("notifications")
    private int notifications;

    @SerializedName("pwd_status")
    private int passwordStatus;

    public String getCharset() {
        return charset;
    }

    public int getCustomStatus() {
        return customStatus;
    }

    public String getNoBotherFrom() {
        return noBotherFrom;
    }

    public String getNoBotherTo() {
        return noBotherTo;
    }

    public int getNoBotherType() {
        return noBotherType;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public int getNotifications() {
        return notifications;
    }

    public int getPasswordStatus() {
        return passwordStatus;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setCustomStatus(int customStatus) {
        this.customStatus = customStatus;
    }

    public void setNoBotherFrom(String noBotherFrom) {
        this.noBotherFrom = noBotherFrom;
    }

    public void setNoBotherTo(String noBotherTo) {
        this.noBotherTo = noBotherTo;
    }

    public void setNoBotherType(int noBotherType) {
        this.noBotherType = noBotherType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setNotifications(int notifications) {
        this.notifications = notifications;
    }

    public void setPasswordStatus(int passwordStatus) {
        this.passwordStatus = passwordStatus;
    }
}

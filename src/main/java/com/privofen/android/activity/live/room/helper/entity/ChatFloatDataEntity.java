package com.privofen.android.activity.live.room.helper.entity;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

/**
 * Mutable holder for one floating chat item. All string fields stay null until set, and actionType
 * starts at 0, so consumers must handle unset values.
 */
public class ChatFloatDataEntity implements Serializable {

    /**
     * 操作类型
     */
    private int actionType = 0;

    private String message;

    private String messageColor;

    private String backgroundColor;

    private String hongbadId;

    private String petId;

    private String memberId;

    private String iconUrl;

    /**
     * Must hold a drawable resource id; the annotation lets lint flag other ints passed where this
     * is read.
     */
    @DrawableRes
    private int drawable;

    public int getActionType() {
        return actionType;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getHongbadId() {
        return hongbadId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageColor() {
        return messageColor;
    }

    public String getPetId() {
        return petId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setHongbadId(String hongbadId) {
        this.hongbadId = hongbadId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageColor(String messageColor) {
        this.messageColor = messageColor;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }
}

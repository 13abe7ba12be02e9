package com.privofen.android.webservice.task.setting.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson entity for the privacy settings response; each field is filled from the JSON key named in
 * its annotation, and a key absent from the response leaves the int at 0 and the string at null.
 */
public class GetPrivacySettingEntity implements Serializable {

    @SerializedName("lock")
    private int lockType;

    /**
     * Kept as the raw string from the response; no date parsing is done here.
     */
    @SerializedName("lock_dt")
    private String lockTime;

    @SerializedName("aget")
    private int maxAge;

    @SerializedName("user_show_msg")
    private int messageType;

    @SerializedName("agef")
    private int minAge;

    @SerializedName("vip_level")
    private int vipLevel;

    public String getLockTime() {
        return lockTime;
    }

    public int getLockType() {
        return lockType;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setLockTime(String lockTime) {
        this.lockTime = lockTime;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}

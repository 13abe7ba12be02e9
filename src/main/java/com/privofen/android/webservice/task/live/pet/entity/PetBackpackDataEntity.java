package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Backpack item as returned by the server. Every field except isSelected is filled by Gson.
 */
public class PetBackpackDataEntity implements Serializable {

    @SerializedName("icon")
    private String iconUrl;

    @SerializedName("id")
    private String id;

    /**
     * Int flag from "lock_give". It defaults to 0 when the key is absent.
     */
    @SerializedName("lock_give")
    private int lockSendType;

    /**
     * Read from "remain_d" as an int. The furniture entity reads the same key into a long.
     */
    @SerializedName("remain_d")
    private int lastDay;

    @SerializedName("type")
    private int type;

    /**
     * Long from "ts". Narrowing it to int would truncate large values.
     */
    @SerializedName("ts")
    private long lastTimeStamp;

    @SerializedName("lock_renewal")
    private int lockPayType;

    /**
     * Client-side state with no annotation. Gson would still read a JSON key named "isSelected",
     * and the field starts false after parsing.
     */
    private boolean isSelected;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public int getLastDay() {
        return lastDay;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public int getLockPayType() {
        return lockPayType;
    }

    public int getLockSendType() {
        return lockSendType;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    public void setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    public void setLockPayType(int lockPayType) {
        this.lockPayType = lockPayType;
    }

    public void setLockSendType(int lockSendType) {
        this.lockSendType = lockSendType;
    }

    public void setType(int type) {
        this.type = type;
    }
}

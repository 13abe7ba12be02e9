package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Dress-up item with server fields plus two client-only UI flags. It shares the lock,
 * remaining-days and timestamp keys with the backpack and furniture entities.
 */
public class PetDressUpDataEntity implements Serializable {

    @SerializedName("id")
    private String dressUpId;

    @SerializedName("img")
    private String dressUpPhotoUrl;

    @SerializedName("icon")
    private String iconUrl;

    /**
     * Defaults to 0 when the key is absent, so 0 also covers the case of a missing status.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("pet_id")
    private String petId;

    @SerializedName("type")
    private int type;

    /**
     * List of ids from "suit". It is null, not empty, when the key is absent, so check for null
     * before iterating.
     */
    @SerializedName("suit")
    private List<String> suitIdList;

    @SerializedName("lock_give")
    private int lockSendType;

    @SerializedName("lock_renewal")
    private int lockPayType;

    /**
     * int here, but long in PetFurnitureDataEntity for the same "remain_d" key.
     */
    @SerializedName("remain_d")
    private int lastDay;

    @SerializedName("ts")
    private long lastTimeStamp;

    /**
     * Int from "renewal_icon". The getter and setter are named ShowPayType.
     */
    @SerializedName("renewal_icon")
    private int showPayType;

    /**
     * String from "key". It stays null when the server omits it.
     */
    @SerializedName("key")
    private String svgaKey;

    /**
     * isSelected and isPreviewEnable have no annotation and start false. Their setters use the
     * setIsX naming.
     */
    private boolean isSelected;
    private boolean isPreviewEnable;

    public String getDressUpId() {
        return dressUpId;
    }

    public String getDressUpPhotoUrl() {
        return dressUpPhotoUrl;
    }

    public String getIconUrl() {
        return iconUrl;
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

    public String getPetId() {
        return petId;
    }

    public int getShowPayType() {
        return showPayType;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getSuitIdList() {
        return suitIdList;
    }

    public String getSvgaKey() {
        return svgaKey;
    }

    public int getType() {
        return type;
    }

    public boolean isPreviewEnable() {
        return isPreviewEnable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDressUpId(String dressUpId) {
        this.dressUpId = dressUpId;
    }

    public void setDressUpPhotoUrl(String dressUpPhotoUrl) {
        this.dressUpPhotoUrl = dressUpPhotoUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsPreviewEnable(boolean isPreviewEnable) {
        this.isPreviewEnable = isPreviewEnable;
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

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setShowPayType(int showPayType) {
        this.showPayType = showPayType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuitIdList(List<String> suitIdList) {
        this.suitIdList = suitIdList;
    }

    public void setSvgaKey(String svgaKey) {
        this.svgaKey = svgaKey;
    }

    public void setType(int type) {
        this.type = type;
    }
}

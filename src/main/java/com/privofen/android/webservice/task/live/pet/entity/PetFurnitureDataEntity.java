package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Furniture item with server-supplied geometry and flags, plus two client-only UI flags.
 */
public class PetFurnitureDataEntity implements Serializable {

    @SerializedName("id")
    private String furnitureId;

    @SerializedName("img")
    private String furniturePhotoUrl;

    @SerializedName("icon")
    private String iconUrl;

    @SerializedName("status")
    private int status;

    @SerializedName("type")
    private int type;

    @SerializedName("suit")
    private List<String> suitIdList;

    @SerializedName("lock_give")
    private int lockSendType;

    /**
     * Int flag from "mirror". It defaults to 0 when the key is absent.
     */
    @SerializedName("mirror")
    private int mirrorType;

    /**
     * Int flag from "unlimited". It defaults to 0 when the key is absent.
     */
    @SerializedName("unlimited")
    private int unlimitedType;

    @SerializedName("lock_renewal")
    private int lockPayType;

    /**
     * long here, unlike the int used for "remain_d" in the backpack and dress-up entities. Gson
     * accepts integral JSON numbers for either type.
     */
    @SerializedName("remain_d")
    private long lastDay;

    @SerializedName("ts")
    private long lastTimeStamp;

    /**
     * w, h, x and y are floats and default to 0 when absent, so a missing size gives a zero width
     * or height.
     */
    @SerializedName("w")
    private float width;

    @SerializedName("h")
    private float height;

    /**
     * Read from "x" and exposed as translationX. The stored value is used as the server sends it,
     * with no unit conversion.
     */
    @SerializedName("x")
    private float translationX;

    @SerializedName("y")
    private float translationY;

    /**
     * Int from "renewal_icon". It uses the same key and default as in PetDressUpDataEntity.
     */
    @SerializedName("renewal_icon")
    private int showPayType;

    /**
     * Flags set by the client and never sent by the server. Both start false after parsing.
     */
    private boolean isSelected;
    private boolean isPreviewEnable;

    public String getFurnitureId() {
        return furnitureId;
    }

    public String getFurniturePhotoUrl() {
        return furniturePhotoUrl;
    }

    public float getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getLastDay() {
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

    public int getMirrorType() {
        return mirrorType;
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

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public int getType() {
        return type;
    }

    public int getUnlimitedType() {
        return unlimitedType;
    }

    public float getWidth() {
        return width;
    }

    public boolean isPreviewEnable() {
        return isPreviewEnable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFurnitureId(String furnitureId) {
        this.furnitureId = furnitureId;
    }

    public void setFurniturePhotoUrl(String furniturePhotoUrl) {
        this.furniturePhotoUrl = furniturePhotoUrl;
    }

    public void setHeight(float height) {
        this.height = height;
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

    public void setLastDay(long lastDay) {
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

    public void setMirrorType(int mirrorType) {
        this.mirrorType = mirrorType;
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

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnlimitedType(int unlimitedType) {
        this.unlimitedType = unlimitedType;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}

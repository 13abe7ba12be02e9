package com.privofen.android.webservice.task.init.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the "announce" object inside the init response. Missing primitive keys stay at 0
 * or false, and missing objects or lists stay null.
 */
public class AnnounceEntity implements Serializable {

    /**
     * Maps the one-letter key "s"; the key string must stay exactly as the server sends it.
     */
    @SerializedName("s")
    private int returnCode;

    @SerializedName("force")
    private boolean isForce;

    /**
     * Stored as long so a large numeric value from the server does not overflow an int.
     */
    @SerializedName("announce_ts")
    private long announceTimeStamp;

    @SerializedName("url")
    private String webUrl;

    @SerializedName("logo")
    private String logoUrl;

    @SerializedName("othertext")
    private String otherText;

    /**
     * Null rather than empty when "content" is absent, so check for null before iterating.
     */
    @SerializedName("content")
    private List<AnnounceContentItemEntity> announceContentItemEntityList;

    @SerializedName("action")
    private AnnounceActionEntity announceActionEntity;

    /**
     * A double, so fractional heights from the JSON are kept as sent.
     */
    @SerializedName("height")
    private double webHeight;

    public AnnounceActionEntity getAnnounceActionEntity() {
        return announceActionEntity;
    }

    public List<AnnounceContentItemEntity> getAnnounceContentItemEntityList() {
        return announceContentItemEntityList;
    }

    public long getAnnounceTimeStamp() {
        return announceTimeStamp;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getOtherText() {
        return otherText;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public double getWebHeight() {
        return webHeight;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setAnnounceActionEntity(AnnounceActionEntity announceActionEntity) {
        this.announceActionEntity = announceActionEntity;
    }

    public void setAnnounceContentItemEntityList(List<AnnounceContentItemEntity> announceContentItemEntityList) {
        this.announceContentItemEntityList = announceContentItemEntityList;
    }

    public void setAnnounceTimeStamp(long announceTimeStamp) {
        this.announceTimeStamp = announceTimeStamp;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setWebHeight(double webHeight) {
        this.webHeight = webHeight;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Serializable Gson entity with three groups of fields: first giver, top giver, and the current
 * user. All counts and dates arrive as strings.
 */
public class LiveBelriTraItemEntity implements Serializable {

    @SerializedName("first_dt")
    private String firstDate;

    @SerializedName("first_giver_no")
    private String firstMemberId;

    @SerializedName("first_giver_nickname")
    private String firstNickname;

    @SerializedName("first_giver_path")
    private String firstPhotoUrl;

    /**
     * Gift counts and the limit are strings, so any comparison between them must parse the values
     * first. Comparing them as text orders "10" before "9".
     */
    @SerializedName("gift_cnt")
    private String giftCount;

    @SerializedName("gift_limit_cnt")
    private String giftLimitCount;

    @SerializedName("gift_name")
    private String giftName;

    /**
     * A float that stays 0 when the key is absent. Its scale, whether a fraction or a percent, is
     * set by the server and not by this class.
     */
    @SerializedName("gift_percent")
    private float giftPercent;

    @SerializedName("gift_path")
    private String giftUrl;

    @SerializedName("max_gift_cnt")
    private String mostGiftCount;

    @SerializedName("max_giver_no")
    private String mostMemberId;

    @SerializedName("max_giver_nickname")
    private String mostNickname;

    @SerializedName("max_giver_path")
    private String mostPhotoUrl;

    @SerializedName("my_desc")
    private String myDesc;

    @SerializedName("my_nickname")
    private String myNickname;

    @SerializedName("my_path")
    private String myPhotoUrl;

    /**
     * This field has no SerializedName, so Gson only fills it if the JSON happens to carry the key
     * isActivityEnd. Otherwise it stays false until setActivityEnd is called.
     */
    private boolean isActivityEnd;

    /**
     * Getter region.
     */
    public String getFirstDate() {
        return firstDate;
    }

    public String getFirstMemberId() {
        return firstMemberId;
    }

    public String getFirstNickname() {
        return firstNickname;
    }

    public String getFirstPhotoUrl() {
        return firstPhotoUrl;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftLimitCount() {
        return giftLimitCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public float getGiftPercent() {
        return giftPercent;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getMostGiftCount() {
        return mostGiftCount;
    }

    public String getMostMemberId() {
        return mostMemberId;
    }

    public String getMostNickname() {
        return mostNickname;
    }

    public String getMostPhotoUrl() {
        return mostPhotoUrl;
    }

    public String getMyDesc() {
        return myDesc;
    }

    public String getMyNickname() {
        return myNickname;
    }

    public String getMyPhotoUrl() {
        return myPhotoUrl;
    }

    /**
     * The getter is named isActivityEnd to match the field, while the setter drops the "is"
     * prefix.
     */
    public boolean isActivityEnd() {
        return isActivityEnd;
    }


    /**
     * Setter region.
     */
    public void setActivityEnd(boolean activityEnd) {
        isActivityEnd = activityEnd;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public void setFirstMemberId(String firstMemberId) {
        this.firstMemberId = firstMemberId;
    }

    public void setFirstNickname(String firstNickname) {
        this.firstNickname = firstNickname;
    }

    public void setFirstPhotoUrl(String firstPhotoUrl) {
        this.firstPhotoUrl = firstPhotoUrl;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftLimitCount(String giftLimitCount) {
        this.giftLimitCount = giftLimitCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPercent(float giftPercent) {
        this.giftPercent = giftPercent;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setMostGiftCount(String mostGiftCount) {
        this.mostGiftCount = mostGiftCount;
    }

    public void setMostMemberId(String mostMemberId) {
        this.mostMemberId = mostMemberId;
    }

    public void setMostNickname(String mostNickname) {
        this.mostNickname = mostNickname;
    }

    public void setMostPhotoUrl(String mostPhotoUrl) {
        this.mostPhotoUrl = mostPhotoUrl;
    }

    public void setMyDesc(String myDesc) {
        this.myDesc = myDesc;
    }

    public void setMyNickname(String myNickname) {
        this.myNickname = myNickname;
    }

    public void setMyPhotoUrl(String myPhotoUrl) {
        this.myPhotoUrl = myPhotoUrl;
    }
}

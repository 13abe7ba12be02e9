package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The age and gender fields are Strings. Their values pass through unchanged, so formatting and
 * checks belong to the caller.
 */
public class LiveRankUserDataEntity implements Serializable {
    @SerializedName("album_path")
    private String photoUrl;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("show_theme")
    private String liveTitle;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("user_no")
    private String memberId;
    @SerializedName("gender")
    private String gender;
    @SerializedName("age")
    private String age;
    /**
     * The level fields and likeType are ints and default to 0 when their keys are absent.
     */
    @SerializedName("is_attention")
    private int likeType;
    @SerializedName("anchor_LV")
    private int anchorLV;
    @SerializedName("rich_LV")
    private int richLV;

    public String getAge() {
        return age;
    }

    public int getAnchorLV() {
        return anchorLV;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGender() {
        return gender;
    }

    public int getLikeType() {
        return likeType;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getRichLV() {
        return richLV;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchorLV(int anchorLV) {
        this.anchorLV = anchorLV;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRichLV(int richLV) {
        this.richLV = richLV;
    }
}

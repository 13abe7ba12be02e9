package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 直播间的新人推荐
 */
public class LiveNewRecommendDataEntity implements Serializable {
    /**
     * The key user_no is stored as memberId, matching the mapping in LiveHomeDataEntity.
     */
    @SerializedName("user_no")
    private String memberId;

    @SerializedName("nickname")
    private String nickname;
    @SerializedName("age")
    private String age;
    @SerializedName("country")
    private String country;
    @SerializedName("album_path")
    private String photoUrl;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("gender")
    private String gender;
    /**
     * Levels are ints here, while LiveProfileSpeakerEntity reads the same keys as strings.
     */
    @SerializedName("rich_LV")
    private int richLV;
    @SerializedName("anchor_LV")
    private int anchorLV;
    /**
     * Stored as likeType from is_attention; it is an int, so a JSON boolean will not read into it,
     * and a missing key gives 0.
     */
    @SerializedName("is_attention")
    private int likeType;




    public String getAge() {
        return age;
    }

    public int getAnchorLV() {
        return anchorLV;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCountry() {
        return country;
    }

    public String getGender() {
        return gender;
    }

    public int getLikeType() {
        return likeType;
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

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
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

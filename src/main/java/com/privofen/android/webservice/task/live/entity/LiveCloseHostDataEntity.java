package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped host summary shown after a live stream closes; age and gender arrive as strings, not
 * numbers.
 */
public class LiveCloseHostDataEntity implements Serializable {

    @SerializedName("age")
    private String age;

    @SerializedName("gender")
    private String gender;

    /**
     * The "is_attention" int code defaults to 0 when absent.
     */
    @SerializedName("is_attention")
    private int isFollowType;

    /**
     * The "user_no" key maps to memberId, and "album_path" maps to photoUrl.
     */
    @SerializedName("user_no")
    private String memberId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("album_path")
    private String photoUrl;

    @SerializedName("trailer")
    private String trailer;

    /**
     * The key is case-sensitive and must stay "trailer_TextColor"; the value is kept as raw text
     * for the trailer colour.
     */
    @SerializedName("trailer_TextColor")
    private String trailerTextColor;

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public int getIsFollowType() {
        return isFollowType;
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

    public String getTrailer() {
        return trailer;
    }

    public String getTrailerTextColor() {
        return trailerTextColor;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsFollowType(int isFollowType) {
        this.isFollowType = isFollowType;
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

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public void setTrailerTextColor(String trailerTextColor) {
        this.trailerTextColor = trailerTextColor;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Speaker profile in which every value, levels included, is kept as a String.
 */
public class LiveProfileSpeakerEntity implements Serializable{
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("age")
    private String age;

    /**
     * Kept as userNo, while the same key is named memberId in the other entities.
     */
    @SerializedName("user_no")
    private String userNo;



    @SerializedName("gender")
    private String gender;

    @SerializedName("album_path")
    private String albumPath;

    /**
     * rich_LV, anchor_LV and svip_LV are Strings here but ints in the other entities, so values
     * must be parsed before any numeric use, and null when absent.
     */
    @SerializedName("rich_LV")
    private String richLV;

    @SerializedName("anchor_LV")
    private String anchorLV;

    @SerializedName("svip_LV")
    private String svipLV;

    public String getAge() {
        return age;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public String getAnchorLV() {
        return anchorLV;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRichLV() {
        return richLV;
    }

    public String getSvipLV() {
        return svipLV;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public void setAnchorLV(String anchorLV) {
        this.anchorLV = anchorLV;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRichLV(String richLV) {
        this.richLV = richLV;
    }

    public void setSvipLV(String svipLV) {
        this.svipLV = svipLV;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One rich-avatar entry. "ipart_point" is read into point as a String.
 */
public class RichAvatarDataItemEntity implements Serializable {

    @SerializedName("user_no")
    private String memberId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("gender")
    private String gender;

    @SerializedName("album_path")
    private String photoUrl;

    @SerializedName("rich_LV")
    private int richLV;

    @SerializedName("svip_LV")
    private int svipLV;

    @SerializedName("ipart_point")
    private String point;

    /**
     * "now_used" is an int marker whose values are defined by the server. It is 0 when the key is
     * absent.
     */
    @SerializedName("now_used")
    private int nowUsedType;

    public String getGender() {
        return gender;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNowUsedType() {
        return nowUsedType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPoint() {
        return point;
    }

    public int getRichLV() {
        return richLV;
    }

    public int getSvipLV() {
        return svipLV;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNowUsedType(int nowUsedType) {
        this.nowUsedType = nowUsedType;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setRichLV(int richLV) {
        this.richLV = richLV;
    }

    public void setSvipLV(int svipLV) {
        this.svipLV = svipLV;
    }
}

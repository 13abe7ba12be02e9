package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson parses this class from search results, and the adapter also stores selection state in it.
 */
public class LiveSearchUserDataEntity implements Serializable {

    @SerializedName("age")
    private String age;
    @SerializedName("anchor_LV")
    private int anchorLV;
    @SerializedName("gender")
    private String gender;
    @SerializedName("album_path")
    private String photoUrl;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("rich_LV")
    private int richLV;
    @SerializedName("user_no")
    private String memberId;
    @SerializedName("svip_LV")
    private int svipLV;
    @SerializedName("is_attention")
    private int likeType;
    /**
     * isSelect has no SerializedName, so Gson matches it under the JSON key "isSelect" if one is
     * present. As a non-transient field it is also kept by Java serialization.
     */
    private boolean isSelect;

    public String getAge() {
        return age;
    }

    public int getAnchorLV() {
        return anchorLV;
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

    public int getSvipLV() {
        return svipLV;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchorLV(int anchorLV) {
        this.anchorLV = anchorLV;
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

    /**
     * The parameter is named select, so the field is assigned without "this.".
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSvipLV(int svipLV) {
        this.svipLV = svipLV;
    }

}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ranked giver in a live star's top-giver list, parsed by Gson from the "giver" array. It is
 * Serializable, so it can be passed whole between screens or saved.
 */
public class LiveStarGiverTopItemEntity implements Serializable {

    /**
     * The JSON key is "user_no", but the field is named memberId. Renaming the Java field is safe;
     * changing the annotation breaks parsing.
     */
    @SerializedName("user_no")
    private String memberId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("gender")
    private String gender;

    @SerializedName("age")
    private String age;

    @SerializedName("album_path")
    private String photoUrl;

    /**
     * "billboard" is kept as a raw String. RankItemEntity maps the same key to rankIndex, with
     * values such as "1", "2", "3".
     */
    @SerializedName("billboard")
    private String billboard;

    @SerializedName("rich_LV")
    private int richLV;

    @SerializedName("svip_LV")
    private int svipLV;

    @SerializedName("anchor_LV")
    private int anchorLV;

    /**
     * Holds "is_attention" as an int; the name likeType does not match the key. An absent key
     * leaves it at 0.
     */
    @SerializedName("is_attention")
    private int likeType;

    /**
     * The total is an int here, but RankItemEntity and StarRankItemEntity read the same
     * "total_point" key into a String. A non-numeric value would fail parsing only in this class.
     */
    @SerializedName("total_point")
    private int totalPoint;

    /**
     * Has no annotation, so it is used for local UI selection state and starts false. Gson still
     * reads an "isSelect" key if one is present.
     */
    private boolean isSelect;

    public String getAge() {
        return age;
    }

    public int getAnchorLV() {
        return anchorLV;
    }

    public String getBillboard() {
        return billboard;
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

    public int getTotalPoint() {
        return totalPoint;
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

    public void setBillboard(String billboard) {
        this.billboard = billboard;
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

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSvipLV(int svipLV) {
        this.svipLV = svipLV;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }
}

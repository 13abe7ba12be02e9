package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of a star ranking. It can be parsed from either of two JSON shapes.
 */
public class StarRankItemEntity implements Serializable {
    //    粉尘基本资料
    @SerializedName(value = "giver_no",alternate = "user_no")
    private String memberId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("gender")
    private String gender;

    @SerializedName("age")
    private String age;

    @SerializedName("album_path")
    private String photoUrl;

    @SerializedName("rich_LV")
    private int richLV;

    @SerializedName("svip_LV")
    private int svipLV;

    @SerializedName("anchor_LV")
    private int anchorLV;

    @SerializedName("is_attention")
    private int likeType;

    //    粉尘相关积分排名数据
    @SerializedName("total_point")
    private String totalStar="0";//总爱心

    //    粉丝团等级
    @SerializedName("fanclub_LV")
    private int fanclubLV=-1;

    @SerializedName("fanclub_LV_expire")
    private long fanclubLVTimeStamp;
    /**
     * Starts true, unlike the other entities' selection flags. The setter is setIsSelect rather
     * than setSelect.
     */
    private boolean isSelect=true;

    public String getAge() {
        return age;
    }

    public int getAnchorLV() {
        return anchorLV;
    }

    public int getFanclubLV() {
        return fanclubLV;
    }

    public long getFanclubLVTimeStamp() {
        return fanclubLVTimeStamp;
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

    public String getTotalStar() {
        return totalStar;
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

    public void setFanclubLV(int fanclubLV) {
        this.fanclubLV = fanclubLV;
    }

    public void setFanclubLVTimeStamp(long fanclubLVTimeStamp) {
        this.fanclubLVTimeStamp = fanclubLVTimeStamp;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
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

    public void setSvipLV(int svipLV) {
        this.svipLV = svipLV;
    }

    public void setTotalStar(String totalStar) {
        this.totalStar = totalStar;
    }
}

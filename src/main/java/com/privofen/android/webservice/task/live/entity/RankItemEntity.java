package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of a ranking list, keyed by channel and by member.
 */
public class RankItemEntity implements Serializable {
    //    粉尘基本资料
    @SerializedName("channel_id")
    private String channelId;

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

    @SerializedName("billboard")
    private String rankIndex;//排名"1","2","3"

    @SerializedName("rich_LV")
    private int richLV;

    @SerializedName("svip_LV")
    private int svipLV;

    @SerializedName("anchor_LV")
    private int anchorLV;

    /**
     * "is_attention" maps to likeType, an int that defaults to 0.
     */
    @SerializedName("is_attention")
    private int likeType;

//    粉尘相关积分排名数据
    @SerializedName("total_point")
    private String totalStar;//总爱心

    /**
     * diffStar is the gap to another rank, as sent by the server. It is not computed on the
     * client.
     */
    @SerializedName("diff_point")
    private String diffStar;//差距爱心

    public String getAge() {
        return age;
    }

    public int getAnchorLV() {
        return anchorLV;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDiffStar() {
        return diffStar;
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

    public String getRankIndex() {
        return rankIndex;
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

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchorLV(int anchorLV) {
        this.anchorLV = anchorLV;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDiffStar(String diffStar) {
        this.diffStar = diffStar;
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

    public void setRankIndex(String rankIndex) {
        this.rankIndex = rankIndex;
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

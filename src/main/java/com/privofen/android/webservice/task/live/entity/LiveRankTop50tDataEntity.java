package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

/**
 * This class is not Serializable, unlike the other row classes. It cannot go into a Bundle or
 * Intent as a Serializable extra.
 */
public class LiveRankTop50tDataEntity {
    @SerializedName("album_path")
    private String photoUrl;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("user_no")
    private String memberId;
    @SerializedName("is_attention")
    private int likeType;
    @SerializedName("anchor_LV")
    private int anchorLV;
    /**
     * "total_point" is kept as a String. Any arithmetic must parse it first and handle non-numeric
     * or empty text.
     */
    @SerializedName("total_point")
    private String totalPoint;
    /**
     * "billboard" holds a single value here. In LiveRankTopResponseEntity the same key holds a
     * list.
     */
    @SerializedName("billboard")
    private String rank;

    public int getAnchorLV() {
        return anchorLV;
    }

    public String getChannelId() {
        return channelId;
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

    public String getRank() {
        return rank;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setAnchorLV(int anchorLV) {
        this.anchorLV = anchorLV;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson fills this class from one ranking row by matching each field's SerializedName key, not its
 * Java name. Renaming a field is safe, but changing a key string breaks parsing. It is
 * Serializable, so every non-transient field type must be Serializable too.
 */
public class LiveRankListDataEntity implements Serializable {
    @SerializedName("album_path")
    private String photoUrl;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("desc")
    private String description;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("user_no")
    private String memberId;
    /**
     * This is an int, so a missing "is_attention" key leaves it at 0. A caller cannot tell an
     * absent value from a real 0.
     */
    @SerializedName("is_attention")
    private int likeType;
    @SerializedName("pet_id")
    private String petId;
    @SerializedName("pet_img")
    private String petPhotoUrl;
    @SerializedName("pet_name")
    private String petName;
    /**
     * "billboard" is kept as a String here. Numeric comparison or sorting needs explicit parsing,
     * which fails on an empty or non-numeric value.
     */
    @SerializedName("billboard")
    private String rank;
    @SerializedName("anchor_LV")
    private int anchorLV;
    @SerializedName("background_img")
    private String backgroundPhotoUrl;
    /**
     * This list stays null when "pet_list" is absent. An empty JSON array gives an empty list
     * instead, so callers must handle both.
     */
    @SerializedName("pet_list")
    private List<LiveRankPetDataEntity> liveRankPetDataEntityList;

    public int getAnchorLV() {
        return anchorLV;
    }

    public String getBackgroundPhotoUrl() {
        return backgroundPhotoUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDescription() {
        return description;
    }

    public int getLikeType() {
        return likeType;
    }

    /**
     * This returns the stored list itself, so callers that change it also change this entity.
     */
    public List<LiveRankPetDataEntity> getLiveRankPetDataEntityList() {
        return liveRankPetDataEntityList;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPetId() {
        return petId;
    }

    public String getPetName() {
        return petName;
    }

    public String getPetPhotoUrl() {
        return petPhotoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRank() {
        return rank;
    }

    public void setAnchorLV(int anchorLV) {
        this.anchorLV = anchorLV;
    }

    public void setBackgroundPhotoUrl(String backgroundPhotoUrl) {
        this.backgroundPhotoUrl = backgroundPhotoUrl;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setLiveRankPetDataEntityList(List<LiveRankPetDataEntity> liveRankPetDataEntityList) {
        this.liveRankPetDataEntityList = liveRankPetDataEntityList;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetPhotoUrl(String petPhotoUrl) {
        this.petPhotoUrl = petPhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }


}

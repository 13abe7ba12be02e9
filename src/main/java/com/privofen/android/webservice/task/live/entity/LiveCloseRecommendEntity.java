package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped recommended stream on the close screen; "channel_id" fills roomId and "user_no"
 * fills memberId.
 */
public class LiveCloseRecommendEntity implements Serializable {

    @SerializedName("user_no")
    private String memberId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("album_path")
    private String photoUrl;

    /**
     * Kept as a string; null when the key is missing.
     */
    @SerializedName("channel_id")
    private String roomId;

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRoomId() {
        return roomId;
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

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}

package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * The response carries no data payload (Void). Its fields sit beside the base response fields at
 * the top level of the JSON.
 */
public class LiveCheckPetRoomResponseEntity extends ResponseEntity<Void> {

    @SerializedName("user_no")
    private String memberId;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Mapped from "album_path", not "img" as in the other entities, so keep this key when copying
     * fields across.
     */
    @SerializedName("album_path")
    private String photoUrl;

    /**
     * Null when the server omits "channel_id", so callers must check before using it.
     */
    @SerializedName("channel_id")
    private String channelId;

    public String getChannelId() {
        return channelId;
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

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Response with no list payload; a single user's id, photo, name and channel are read from
 * top-level keys.
 */
public class LiveRandomGenderResponseEntity extends ResponseEntity<Void> {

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

    /**
     * user_no maps to memberId and album_path to photoUrl, the same as in LiveHomeDataEntity; any
     * of these is null when its key is absent.
     */
    @SerializedName("user_no")
    private String memberId;

    @SerializedName("album_path")
    private String photoUrl;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("channel_id")
    private String channelId;


}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Serializable Gson entity. The key user_no maps to memberId and album_path maps to photoUrl, so
 * the JSON names differ from the Java names.
 */
public class LiveGiftAnchorEntity implements Serializable {

    /**
     * A primitive int, so a missing fans_count reads as zero.
     */
    @SerializedName("fans_count")
    private int fansCount;

    @SerializedName("user_no")
    private String memberId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("album_path")
    private String photoUrl;

    /**
     * Getter region.
     */
    public int getFansCount() {
        return fansCount;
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


    /**
     * Setter region.
     */
    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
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

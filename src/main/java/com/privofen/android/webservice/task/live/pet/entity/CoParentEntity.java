package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped co-parent record. The int status keeps 0 when the key is absent, so a missing status
 * cannot be told apart from an explicit 0.
 */
public class CoParentEntity implements Serializable {

    /**
     * The JSON key is "user_no". Renaming the field is harmless, but changing this annotation
     * breaks deserialization.
     */
    @SerializedName("user_no")
    private String memberId;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Read from "img" here, while the check-room response reads its photo from "album_path".
     */
    @SerializedName("img")
    private String photoUrl;

    @SerializedName("status")
    private int statusType;

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getStatusType() {
        return statusType;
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

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }
}

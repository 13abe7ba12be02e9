package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Invitation row. Its keys use the "anchor_" and "pet_" prefixes instead of the plain keys used by
 * the other entities.
 */
public class PetInviteListDataEntity implements Serializable {

    @SerializedName("invite_id")
    private String inviteId;

    /**
     * Mapped from "anchor_no", not "user_no" as in CoParentEntity, so keep the keys distinct when
     * sharing code.
     */
    @SerializedName("anchor_no")
    private String memberId;

    @SerializedName("anchor_img")
    private String photoUrl;

    @SerializedName("anchor_name")
    private String nickname;

    /**
     * Mapped from "pet_no", while the pet entities read their ids from "id".
     */
    @SerializedName("pet_no")
    private String petId;

    @SerializedName("pet_img")
    private String petPhotoUrl;

    @SerializedName("pet_name")
    private String petName;

    /**
     * status and type are ints that default to 0 when absent.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("type")
    private int type;

    public String getInviteId() {
        return inviteId;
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

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}

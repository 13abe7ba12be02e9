package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class is one element of the "pet_list" array. Its keys match the pet fields of the parent
 * row, so the same JSON shape parses into either class.
 */
public class LiveRankPetDataEntity implements Serializable {
    @SerializedName("pet_id")
    private String petId;
    @SerializedName("pet_img")
    private String petPhotoUrl;
    @SerializedName("background_img")
    private String backgroundPhotoUrl;
    @SerializedName("pet_name")
    private String petName;

    public String getBackgroundPhotoUrl() {
        return backgroundPhotoUrl;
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

    public void setBackgroundPhotoUrl(String backgroundPhotoUrl) {
        this.backgroundPhotoUrl = backgroundPhotoUrl;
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
}

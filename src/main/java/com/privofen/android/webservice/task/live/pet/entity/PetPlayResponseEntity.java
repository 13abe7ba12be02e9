package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Play result with a Void payload. It mirrors PetFoodResponseEntity but reads the counters from
 * "play".
 */
public class PetPlayResponseEntity extends ResponseEntity<Void> {

    @SerializedName("exp_left")
    private String expLeft;

    @SerializedName("play")
    private PetFoodPlayEntity petFoodPlayEntity;

    /**
     * Same case-sensitive "LvUP_img" key as in the feed response.
     */
    @SerializedName("LvUP_img")
    private String levelUpPhotoUrl;

    public String getExpLeft() {
        return expLeft;
    }

    public String getLevelUpPhotoUrl() {
        return levelUpPhotoUrl;
    }

    public PetFoodPlayEntity getPetFoodPlayEntity() {
        return petFoodPlayEntity;
    }

    public void setExpLeft(String expLeft) {
        this.expLeft = expLeft;
    }

    public void setLevelUpPhotoUrl(String levelUpPhotoUrl) {
        this.levelUpPhotoUrl = levelUpPhotoUrl;
    }

    public void setPetFoodPlayEntity(PetFoodPlayEntity petFoodPlayEntity) {
        this.petFoodPlayEntity = petFoodPlayEntity;
    }
}

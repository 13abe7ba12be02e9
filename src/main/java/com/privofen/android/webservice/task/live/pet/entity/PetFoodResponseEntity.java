package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Feed result with a Void payload. Its top-level fields sit beside the base response fields. It
 * mirrors PetPlayResponseEntity, differing only in the "feed" key.
 */
public class PetFoodResponseEntity extends ResponseEntity<Void> {

    /**
     * String from "exp_left". It is not parsed to a number here.
     */
    @SerializedName("exp_left")
    private String expLeft;

    @SerializedName("feed")
    private PetFoodPlayEntity petFoodPlayEntity;

    /**
     * The key "LvUP_img" is case-sensitive in Gson and must match exactly.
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

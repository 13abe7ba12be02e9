package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Groups the feed and play counters. Either one is null when its key is absent.
 */
public class PetFoodPlayStatusEntity implements Serializable {

    /**
     * Also mapped from "feed" in PetFoodResponseEntity, and "play" matches PetPlayResponseEntity,
     * so keep these keys aligned.
     */
    @SerializedName("feed")
    private PetFoodPlayEntity foodPetFoodPlayEntity;

    @SerializedName("play")
    private PetFoodPlayEntity playPetFoodPlayEntity;

    public PetFoodPlayEntity getFoodPetFoodPlayEntity() {
        return foodPetFoodPlayEntity;
    }

    public PetFoodPlayEntity getPlayPetFoodPlayEntity() {
        return playPetFoodPlayEntity;
    }

    public void setFoodPetFoodPlayEntity(PetFoodPlayEntity foodPetFoodPlayEntity) {
        this.foodPetFoodPlayEntity = foodPetFoodPlayEntity;
    }

    public void setPlayPetFoodPlayEntity(PetFoodPlayEntity playPetFoodPlayEntity) {
        this.playPetFoodPlayEntity = playPetFoodPlayEntity;
    }
}

package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of PetInitResponseEntity. Either list is null when its key is missing.
 */
public class PetInitDataEntity implements Serializable {

    @SerializedName("pets")
    private List<PetItemEntity> petItemEntityList;

    /**
     * Parsed from "renewals" into PetPayItemEntity items.
     */
    @SerializedName("renewals")
    private List<PetPayItemEntity> petPayItemEntityList;

    public List<PetItemEntity> getPetItemEntityList() {
        return petItemEntityList;
    }

    public List<PetPayItemEntity> getPetPayItemEntityList() {
        return petPayItemEntityList;
    }

    public void setPetItemEntityList(List<PetItemEntity> petItemEntityList) {
        this.petItemEntityList = petItemEntityList;
    }

    public void setPetPayItemEntityList(List<PetPayItemEntity> petPayItemEntityList) {
        this.petPayItemEntityList = petPayItemEntityList;
    }
}

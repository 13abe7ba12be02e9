package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the co-parenting list. It nests the co-parent under the "daddy" key.
 */
public class PetCoParentingListDataEntity implements Serializable {

    @SerializedName("id")
    private String petId;

    @SerializedName("name")
    private String petName;

    @SerializedName("img")
    private String petPhotoUrl;

    /**
     * Int from "is_public". It defaults to 0 when the key is absent.
     */
    @SerializedName("is_public")
    private int isPublicType;

    /**
     * Null when "daddy" is missing, so callers must check before reading the member fields.
     */
    @SerializedName("daddy")
    private CoParentEntity coParentEntity;

    public CoParentEntity getCoParentEntity() {
        return coParentEntity;
    }

    public int getIsPublicType() {
        return isPublicType;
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

    public void setCoParentEntity(CoParentEntity coParentEntity) {
        this.coParentEntity = coParentEntity;
    }

    public void setIsPublicType(int isPublicType) {
        this.isPublicType = isPublicType;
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

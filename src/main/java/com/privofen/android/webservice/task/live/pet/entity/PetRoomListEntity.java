/*
 * Describes one entry in a list of pet rooms as Gson reads it from JSON. It shares the id, name,
 * image, frame, background, visibility and co-parent keys with the detailed pet entity, and adds
 * an availability flag and a required level. It also carries an isSelected flag with no
 * @SerializedName, so Gson matches it only by its field name. The flag starts false after parsing
 * and otherwise changes only through setIsSelected.
 */
package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PetRoomListEntity implements Serializable {
    @SerializedName("id")
    private String petId;

    @SerializedName("name")
    private String petName;

    @SerializedName("img")
    private String photoUrl;

    @SerializedName("frame_img")
    private String framePhotoUrl;

    @SerializedName("background_img")
    private String backgroundPhotoUrl;

    @SerializedName("is_public")
    private int isPublicType;

    @SerializedName("daddy")
    private CoParentEntity coParentEntity;

    /**
     * AvailableType and openLevel default to 0 when their keys are missing. Nothing here compares
     * a level against openLevel, so any gating happens in callers.
     */
    @SerializedName("available")
    private int availableType;

    @SerializedName("lv_require")
    private int openLevel;

    private boolean isSelected;

    public int getAvailableType() {
        return availableType;
    }

    public String getBackgroundPhotoUrl() {
        return backgroundPhotoUrl;
    }

    public CoParentEntity getCoParentEntity() {
        return coParentEntity;
    }

    public String getFramePhotoUrl() {
        return framePhotoUrl;
    }

    public int getIsPublicType() {
        return isPublicType;
    }

    public int getOpenLevel() {
        return openLevel;
    }

    public String getPetId() {
        return petId;
    }

    public String getPetName() {
        return petName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAvailableType(int availableType) {
        this.availableType = availableType;
    }

    public void setBackgroundPhotoUrl(String backgroundPhotoUrl) {
        this.backgroundPhotoUrl = backgroundPhotoUrl;
    }

    public void setCoParentEntity(CoParentEntity coParentEntity) {
        this.coParentEntity = coParentEntity;
    }

    public void setFramePhotoUrl(String framePhotoUrl) {
        this.framePhotoUrl = framePhotoUrl;
    }

    public void setIsPublicType(int isPublicType) {
        this.isPublicType = isPublicType;
    }

    /**
     * Nothing here links this flag across entries, so keeping a single selected room within a list
     * is the caller's job.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setOpenLevel(int openLevel) {
        this.openLevel = openLevel;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}

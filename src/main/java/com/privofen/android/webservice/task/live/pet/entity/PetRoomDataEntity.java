/*
 * Models the full state of one pet as Gson reads it from a JSON object. This covers identity and
 * images, level and remaining amounts, visibility and status flags, and nested data: a co-parent
 * object, furniture items, dress-up gear and a feeding/play status object. Nothing is computed,
 * and every accessor is a plain field read or write. The list getters return the very lists the
 * entity holds, so a caller that changes a returned list changes this entity too.
 */
package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PetRoomDataEntity implements Serializable {
    @SerializedName("id")
    private String petId;

    @SerializedName("name")
    private String petName;

    /**
     * Kept as the raw string from the svga key; this entity never loads or checks it.
     */
    @SerializedName("svga")
    private String svga;

    @SerializedName("img")
    private String photoUrl;

    /**
     * Level, isPublicType and status are primitive ints. A missing key leaves them at 0, which
     * cannot be told apart from an explicit 0 sent in the reply.
     */
    @SerializedName("lv")
    private int level;

    /**
     * ExpLeft and protectionFee are strings even though they read like amounts. Callers must parse
     * them and must cope with null when the key is absent.
     */
    @SerializedName("exp_left")
    private String expLeft;

    @SerializedName("protection_fee")
    private String protectionFee;

    @SerializedName("frame_img")
    private String framePhotoUrl;

    @SerializedName("background_img")
    private String backgroundPhotoUrl;

    /**
     * No meaning is attached to the int values here; callers compare the raw numbers themselves.
     */
    @SerializedName("is_public")
    private int isPublicType;

    @SerializedName("status")
    private  int status;

    /**
     * Nested objects and lists stay null when their key is absent from the JSON. Check them before
     * reading or iterating.
     */
    @SerializedName("daddy")
    private CoParentEntity coParentEntity;

    @SerializedName("items")
    private List<PetFurnitureDataEntity> petFurnitureDataEntityList;

    @SerializedName("gears")
    private List<PetDressUpDataEntity> petDressUpDataEntityList;

    @SerializedName("stat")
    private PetFoodPlayStatusEntity petFoodPlayStatusEntity;

    public String getBackgroundPhotoUrl() {
        return backgroundPhotoUrl;
    }

    public CoParentEntity getCoParentEntity() {
        return coParentEntity;
    }

    public String getExpLeft() {
        return expLeft;
    }

    public String getFramePhotoUrl() {
        return framePhotoUrl;
    }

    public int getIsPublicType() {
        return isPublicType;
    }

    public int getLevel() {
        return level;
    }

    public List<PetDressUpDataEntity> getPetDressUpDataEntityList() {
        return petDressUpDataEntityList;
    }

    public PetFoodPlayStatusEntity getPetFoodPlayStatusEntity() {
        return petFoodPlayStatusEntity;
    }

    public List<PetFurnitureDataEntity> getPetFurnitureDataEntityList() {
        return petFurnitureDataEntityList;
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

    public String getProtectionFee() {
        return protectionFee;
    }

    public int getStatus() {
        return status;
    }

    public String getSvga() {
        return svga;
    }

    public void setBackgroundPhotoUrl(String backgroundPhotoUrl) {
        this.backgroundPhotoUrl = backgroundPhotoUrl;
    }

    public void setCoParentEntity(CoParentEntity coParentEntity) {
        this.coParentEntity = coParentEntity;
    }

    public void setExpLeft(String expLeft) {
        this.expLeft = expLeft;
    }

    public void setFramePhotoUrl(String framePhotoUrl) {
        this.framePhotoUrl = framePhotoUrl;
    }

    public void setIsPublicType(int isPublicType) {
        this.isPublicType = isPublicType;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPetDressUpDataEntityList(List<PetDressUpDataEntity> petDressUpDataEntityList) {
        this.petDressUpDataEntityList = petDressUpDataEntityList;
    }

    public void setPetFoodPlayStatusEntity(PetFoodPlayStatusEntity petFoodPlayStatusEntity) {
        this.petFoodPlayStatusEntity = petFoodPlayStatusEntity;
    }

    public void setPetFurnitureDataEntityList(List<PetFurnitureDataEntity> petFurnitureDataEntityList) {
        this.petFurnitureDataEntityList = petFurnitureDataEntityList;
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

    public void setProtectionFee(String protectionFee) {
        this.protectionFee = protectionFee;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }
}

/*
 * Models the pet-room reply as a ResponseEntity typed with Void. Its payload therefore sits in
 * extra top-level keys rather than in a typed data value. These keys hold the current pet's
 * detail, separate food and toy action lists, the room list, and the user's number, image and
 * name. Gson fills these fields next to whatever ResponseEntity maps, and the accessors only read
 * or replace them.
 */
package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

public class PetRoomResponseEntity extends ResponseEntity<Void> {
    @SerializedName("pet")
    private PetRoomDataEntity petRoomDataEntity;

    /**
     * Food and toys share the PetRoomActionEntity type and differ only by the key they came from.
     * Mixing up the two setters or getters would silently swap the sets.
     */
    @SerializedName("food")
    private List<PetRoomActionEntity> foodPetRoomActionEntityList;

    @SerializedName("toys")
    private List<PetRoomActionEntity> playPetRoomActionEntityList;

    @SerializedName("list")
    private List<PetRoomListEntity> petRoomListEntityList;

    /**
     * These user fields reuse names such as memberId and photoUrl that also appear on nested
     * entities. Here they come from the top-level user_no, user_img and user_name keys.
     */
    @SerializedName("user_no")
    private String memberId;

    @SerializedName("user_img")
    private String photoUrl;

    @SerializedName("user_name")
    private String nickname;

    public List<PetRoomActionEntity> getFoodPetRoomActionEntityList() {
        return foodPetRoomActionEntityList;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public PetRoomDataEntity getPetRoomDataEntity() {
        return petRoomDataEntity;
    }

    public List<PetRoomListEntity> getPetRoomListEntityList() {
        return petRoomListEntityList;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<PetRoomActionEntity> getPlayPetRoomActionEntityList() {
        return playPetRoomActionEntityList;
    }

    public void setFoodPetRoomActionEntityList(List<PetRoomActionEntity> foodPetRoomActionEntityList) {
        this.foodPetRoomActionEntityList = foodPetRoomActionEntityList;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPetRoomDataEntity(PetRoomDataEntity petRoomDataEntity) {
        this.petRoomDataEntity = petRoomDataEntity;
    }

    public void setPetRoomListEntityList(List<PetRoomListEntity> petRoomListEntityList) {
        this.petRoomListEntityList = petRoomListEntityList;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPlayPetRoomActionEntityList(List<PetRoomActionEntity> playPetRoomActionEntityList) {
        this.playPetRoomActionEntityList = playPetRoomActionEntityList;
    }
}

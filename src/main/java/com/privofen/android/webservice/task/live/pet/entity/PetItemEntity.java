package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One pet from the init response's "pets" list.
 */
public class PetItemEntity implements Serializable {

    @SerializedName("id")
    private String petId;

    @SerializedName("img")
    private String photoUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private int type;

    /**
     * Raw "svga" string, kept as received.
     */
    @SerializedName("svga")
    private String svga;

    /**
     * Client-only selection flag. Its setter is setSelect, not setIsSelected as in the sibling
     * classes.
     */
    private boolean isSelect;

    public String getName() {
        return name;
    }

    public String getPetId() {
        return petId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSvga() {
        return svga;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public void setType(int type) {
        this.type = type;
    }
}

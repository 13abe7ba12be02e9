package com.privofen.android.webservice.task.purchase.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Purchase status response with the user's profile fields, levels and purchase information.
 */
public class PurchaseStatusEntity extends ResponseEntity<Void> {

    /**
     * Age arrives as a string, while the three LV fields are ints and default to 0 when missing.
     */
    @SerializedName("age")
    private String age;

    /**
     * The JSON keys use mixed case ("anchor_LV", "rich_LV", "svip_LV"), and Gson matches them
     * exactly.
     */
    @SerializedName("anchor_LV")
    private int anchorLV;

    @SerializedName("gender")
    private String gender;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Read from the key "img".
     */
    @SerializedName("img")
    private String photoUrl;

    /**
     * Null if the "information" key is absent, so callers must check before reading coins or
     * charges.
     */
    @SerializedName("information")
    private PurchaseStatusInfoEntity purchaseStatusInfoEntity;

    @SerializedName("rich_LV")
    private int richLV;

    @SerializedName("svip_LV")
    private int svipLV;

    public String getAge() {
        return age;
    }

    public int getAnchorLV() {
        return anchorLV;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public PurchaseStatusInfoEntity getPurchaseStatusInfoEntity() {
        return purchaseStatusInfoEntity;
    }

    public int getRichLV() {
        return richLV;
    }

    public int getSvipLV() {
        return svipLV;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchorLV(int anchorLV) {
        this.anchorLV = anchorLV;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPurchaseStatusInfoEntity(PurchaseStatusInfoEntity purchaseStatusInfoEntity) {
        this.purchaseStatusInfoEntity = purchaseStatusInfoEntity;
    }

    public void setRichLV(int richLV) {
        this.richLV = richLV;
    }

    public void setSvipLV(int svipLV) {
        this.svipLV = svipLV;
    }
}

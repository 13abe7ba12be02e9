package com.privofen.android.webservice.task.purchase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one banner entry in a purchase response. Several fields are mapped to JSON keys
 * that differ from their Java names, so renaming a field is safe but changing a SerializedName
 * breaks parsing.
 */
public class PurchaseBannerItemEntity implements Serializable {

    @SerializedName("caption")
    private String description;

    /**
     * Has no SerializedName, so Gson fills it only if the JSON key is literally "imageHeight";
     * otherwise it stays 0 until set in code.
     */
    private int imageHeight;

    @SerializedName("img")
    private String img;

    @SerializedName("type")
    private String type;

    /**
     * Read from the JSON key "destination", not "webUrl".
     */
    @SerializedName("destination")
    private String webUrl;

    public String getDescription() {
        return description;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}

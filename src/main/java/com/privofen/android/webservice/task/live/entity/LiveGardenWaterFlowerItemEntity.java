package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is a Serializable Gson entity, so it can travel in a Bundle or Intent. Renaming or removing
 * fields changes its serialized form.
 */
public class LiveGardenWaterFlowerItemEntity implements Serializable {

    @SerializedName("category")
    private String category;

    /**
     * The JSON key today_last_count maps to freeCount. It is a primitive int, so a missing key
     * reads as zero, which is indistinguishable from none left.
     */
    @SerializedName("today_last_count")
    private int freeCount;

    @SerializedName("pic")
    private String iconUrl;

    @SerializedName("text")
    private String text;

    @SerializedName("title")
    private String title;

    /**
     * The animation path for this category stays null when the key is absent.
     */
    @SerializedName("svga_path")
    private String waterSvgaPath;

    /**
     * Getter region.
     */
    public String getCategory() {
        return category;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getWaterSvgaPath() {
        return waterSvgaPath;
    }


    /**
     * Setter region.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWaterSvgaPath(String waterSvgaPath) {
        this.waterSvgaPath = waterSvgaPath;
    }
}

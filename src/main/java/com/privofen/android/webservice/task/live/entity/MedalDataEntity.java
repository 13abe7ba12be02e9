package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Medal image data from the server: an image path plus a width in the JSON's own units.
 */
public class MedalDataEntity implements Serializable {
    @SerializedName("img")
    private String img;

    @SerializedName("width")
    private int width;

    //    本地设置，不从响应解析
    private String bitmapUrl;

    public String getBitmapUrl() {
        return bitmapUrl;
    }

    public String getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    public void setBitmapUrl(String bitmapUrl) {
        this.bitmapUrl = bitmapUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

package com.privofen.android.webservice.task.photo.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped details of an uploaded image: its id, its host, its path and suffix, URLs for
 * desktop, mobile and original sizes, the MD5 of the original, and upload metadata.
 */
public class PhotoResponseEntity implements Serializable {
    @SerializedName("image_desktop_url")
    private String imageDesktopUrl;

    @SerializedName("image_host")
    private String imageHost;

    @SerializedName("image_id")
    private String imageId;

    @SerializedName("image_mobile_url")
    private String imageMobileUrl;

    @SerializedName("image_original_md5")
    private String imageOriginalMd5;

    @SerializedName("image_original_url")
    private String imageOriginalUrl;

    @SerializedName("image_path")
    private String imagePath;

    @SerializedName("image_suffix")
    private String imageSuffix;

    @SerializedName("image_upload_datetime")
    private String imageUploadDatetime;

    /**
     * This is a double, so a fractional timestamp parses; if the field is missing, it stays 0.
     */
    @SerializedName("image_upload_ts")
    private double imageUploadTs;

    /**
     * If this field is missing from the JSON, Gson leaves the default value of 0.
     */
    @SerializedName("image_upload_uno")
    private int imageUploadUno;

    public String getImageDesktopUrl() {
        return imageDesktopUrl;
    }

    public String getImageHost() {
        return imageHost;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageMobileUrl() {
        return imageMobileUrl;
    }

    public String getImageOriginalMd5() {
        return imageOriginalMd5;
    }

    public String getImageOriginalUrl() {
        return imageOriginalUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageSuffix() {
        return imageSuffix;
    }

    public String getImageUploadDatetime() {
        return imageUploadDatetime;
    }

    public double getImageUploadTs() {
        return imageUploadTs;
    }

    public int getImageUploadUno() {
        return imageUploadUno;
    }

    public void setImageDesktopUrl(String imageDesktopUrl) {
        this.imageDesktopUrl = imageDesktopUrl;
    }

    public void setImageHost(String imageHost) {
        this.imageHost = imageHost;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageMobileUrl(String imageMobileUrl) {
        this.imageMobileUrl = imageMobileUrl;
    }

    public void setImageOriginalMd5(String imageOriginalMd5) {
        this.imageOriginalMd5 = imageOriginalMd5;
    }

    public void setImageOriginalUrl(String imageOriginalUrl) {
        this.imageOriginalUrl = imageOriginalUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageSuffix(String imageSuffix) {
        this.imageSuffix = imageSuffix;
    }

    public void setImageUploadDatetime(String imageUploadDatetime) {
        this.imageUploadDatetime = imageUploadDatetime;
    }

    public void setImageUploadTs(double imageUploadTs) {
        this.imageUploadTs = imageUploadTs;
    }

    public void setImageUploadUno(int imageUploadUno) {
        this.imageUploadUno = imageUploadUno;
    }
}

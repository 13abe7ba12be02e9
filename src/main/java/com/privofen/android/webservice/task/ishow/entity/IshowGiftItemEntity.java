package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 礼物列表信息
 */
public class IshowGiftItemEntity implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("path")
    private String path;
    @SerializedName("upper_left_icon")
    private String upperLeftIcon;
    @SerializedName("url")
    private String url;
    /**
     * token, money and checksum are all kept as Strings exactly as sent. money must be parsed
     * before any arithmetic.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("money")
    private String money;
    @SerializedName("checksum")
    private String checksum;
    @SerializedName("gift_id")
    private String giftId;
    @SerializedName("location")
    private String location;
    /**
     * svga_path and path are separate keys; an item may fill only one of them, so the other can be
     * null.
     */
    @SerializedName("svga_path")
    private String svgaPath;

    /**
     * Every field is a String that stays null when its key is missing.
     */
    public IshowGiftItemEntity() {
    }

    public String getChecksum() {
        return checksum;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getLocation() {
        return location;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSvgaPath() {
        return svgaPath;
    }

    public String getToken() {
        return token;
    }

    public String getUpperLeftIcon() {
        return upperLeftIcon;
    }

    public String getUrl() {
        return url;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSvgaPath(String svgaPath) {
        this.svgaPath = svgaPath;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpperLeftIcon(String upperLeftIcon) {
        this.upperLeftIcon = upperLeftIcon;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

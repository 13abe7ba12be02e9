package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One banner in the live home list, read from the "banners" array of the list response.
 */
public class LiveHomeListBannerEntity implements Serializable {
    @SerializedName("img")
    private String bannerUrl;
    @SerializedName("type")
    private String bannerType;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON has, such as a string,
     * number, list or map; callers must check the type before casting.
     */
    @SerializedName("destination")
    private Object destination;

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public Object getDestination() {
        return destination;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setDestination(Object destination) {
        this.destination = destination;
    }
}

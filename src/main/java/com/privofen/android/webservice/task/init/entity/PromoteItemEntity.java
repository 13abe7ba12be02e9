package com.privofen.android.webservice.task.init.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one item in the "promote" list. The key "text" fills title and "isShow" fills a
 * boolean that is false when the key is missing, so an item without it counts as not shown.
 */
public class PromoteItemEntity implements Serializable {

    @SerializedName("icon")
    private String iconUrl;

    @SerializedName("text")
    private String title;

    @SerializedName("url")
    private String webUrl;

    @SerializedName("isShow")
    private boolean isShow;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}

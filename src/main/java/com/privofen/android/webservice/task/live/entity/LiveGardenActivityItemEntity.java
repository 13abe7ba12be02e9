package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped garden activity; the "icon" key fills picUrl and "url" fills webViewUrl.
 */
public class LiveGardenActivityItemEntity implements Serializable {

    @SerializedName("icon")
    private String picUrl;

    @SerializedName("status")
    private int status;

    @SerializedName("url")
    private String webViewUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped activity entry; the JSON key "url" fills clickIconUrl while "link" fills webUrl, so
 * the names do not match the keys.
 */
public class ActivityDataEntity implements Serializable {

    @SerializedName("url")
    private String clickIconUrl;
    @SerializedName("icon")
    private String iconUrl;
    /**
     * Defaults to 0 when the key is missing from the reply.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("link")
    private String webUrl;

    public String getClickIconUrl() {
        return clickIconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setClickIconUrl(String clickIconUrl) {
        this.clickIconUrl = clickIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}

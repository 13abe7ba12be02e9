package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the room_action list.
 */
public class RoomActionItemEntity implements Serializable {

    @SerializedName("icon")
    private String icon;

    /**
     * Defaults to "", while url and icon are null when absent.
     */
    @SerializedName("link")
    private String link = "";

    /**
     * Defaults to -1 when absent, so a real location of 0 can be told apart from a missing key.
     */
    @SerializedName("location")
    private int location = -1;

    @SerializedName("status")
    private int status;

    @SerializedName("url")
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public int getLocation() {
        return location;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

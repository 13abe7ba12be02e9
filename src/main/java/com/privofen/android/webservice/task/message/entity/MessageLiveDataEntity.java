package com.privofen.android.webservice.task.message.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped entity for a channel id and its show theme; Serializable so it can be passed between
 * Android components.
 */
public class MessageLiveDataEntity implements Serializable {
    @SerializedName("channel_id")
    private String channelId;

    @SerializedName("show_theme")
    private String showTheme;

    public String getChannelId() {
        return channelId;
    }

    public String getShowTheme() {
        return showTheme;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setShowTheme(String showTheme) {
        this.showTheme = showTheme;
    }
}

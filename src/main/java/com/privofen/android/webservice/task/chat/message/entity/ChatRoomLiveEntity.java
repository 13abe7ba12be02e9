package com.privofen.android.webservice.task.chat.message.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Live-stream information attached to a chat room response under "live".
 */
public class ChatRoomLiveEntity implements Serializable {
    /**
     * 直播频道id
     */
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

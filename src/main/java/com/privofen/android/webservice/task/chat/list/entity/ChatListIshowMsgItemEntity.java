package com.privofen.android.webservice.task.chat.list.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Mapped by Gson from the JSON keys in the annotations. All three fields stay null when their key
 * is absent, because no defaults are set here.
 */
public class ChatListIshowMsgItemEntity  implements Serializable{
    @SerializedName("album_path")
    private String albumPath;

    @SerializedName("channel_id")
    private String channelId;

    @SerializedName("nickname")
    private String nickname;

    public String getAlbumPath() {
        return albumPath;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

package com.privofen.android.webservice.task.chat.message.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Sticker tab as sent by the server; isSelected is local only, so Gson leaves it false.
 */
public class ChatStickerGroupEntity implements Serializable {
    @SerializedName("icon")
    private String icon;
    @SerializedName("msg")
    private String msg;

    private boolean isSelected;

    @SerializedName("stickers")
    private List<ChatStickerItemEntity> stickerList;
    /**
     * 是否显示
     */
    @SerializedName("visible")
    private int visible;

    public String getIcon() {
        return icon;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * May be null when the payload has no "stickers" key.
     */
    public List<ChatStickerItemEntity> getStickerList() {
        return stickerList;
    }

    public int getVisible() {
        return visible;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStickerList(List<ChatStickerItemEntity> stickerList) {
        this.stickerList = stickerList;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}

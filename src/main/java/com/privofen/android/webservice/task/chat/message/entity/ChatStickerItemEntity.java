package com.privofen.android.webservice.task.chat.message.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sticker with a static image and an SVGA animation URL; the selection flag is UI state only.
 */
public class ChatStickerItemEntity implements Serializable {
    /**
     * 静态图，图片链接
     */
    @SerializedName("img")
    private String img;
    /**
     * 是否是点中的状态
     */
    private boolean isSelected;
    /**
     * 动态图，图片链接
     */
    @SerializedName("svga")
    private String svga;

    public String getImg() {
        return img;
    }

    public String getSvga() {
        return svga;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }
}

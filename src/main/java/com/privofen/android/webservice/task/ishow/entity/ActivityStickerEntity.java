package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;

import ishow.room.sticker.StickerObject;

import java.io.Serializable;
import java.util.List;

/**
 * 活动贴图
 */
public class ActivityStickerEntity implements Serializable {

    /**
     * Gson fills each field from the JSON key in its SerializedName, so renaming a field is safe
     * but changing the key string breaks parsing.
     */
    @SerializedName("h")
    private float h;
    @SerializedName("stickers")
    private List<StickerObject> stickers;
    @SerializedName("w")
    private float w;

    public ActivityStickerEntity() {
    }

    public float getH() {
        return h;
    }

    /**
     * Null when the response has no "stickers" key; callers must check before iterating.
     */
    public List<StickerObject> getStickers() {
        return this.stickers;
    }

    public float getW() {
        return w;
    }

    public void setH(float h) {
        this.h = h;
    }

    public void setStickers(List<StickerObject> stickers) {
        this.stickers = stickers;
    }

    public void setW(float w) {
        this.w = w;
    }
}

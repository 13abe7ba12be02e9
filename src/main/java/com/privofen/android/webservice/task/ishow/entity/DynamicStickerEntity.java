package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 动态贴纸
 */
public class DynamicStickerEntity implements Serializable {

    /**
     * A long, so a large timestamp value does not overflow; the unit comes from the server and is
     * not converted here.
     */
    @SerializedName("expire_ts")
    private long expireTs;
    @SerializedName("sticker_id")
    private String stickerId;
    @SerializedName("sticker_name")
    private String stickerName;
    @SerializedName("sticker_pic")
    private String stickerPic;
    /**
     * An int count or flag as sent by the server; nothing here limits its range.
     */
    @SerializedName("used")
    private int used;

    /**
     * Used by Gson; every field keeps its Java default (null, 0) unless the JSON supplies it.
     */
    public DynamicStickerEntity() {
    }

    /**
     * The argument order differs from the field order in the class: id, used, expiry, name,
     * picture. Swapping the two Strings would still compile.
     */
    public DynamicStickerEntity(String stickerId, int used, long expireTs, String stickerName, String stickerPic) {
        this.stickerId = stickerId;
        this.used = used;
        this.expireTs = expireTs;
        this.stickerName = stickerName;
        this.stickerPic = stickerPic;
    }

    public long getExpireTs() {
        return this.expireTs;
    }

    public String getStickerId() {
        return this.stickerId;
    }

    public String getStickerName() {
        return this.stickerName;
    }

    public String getStickerPic() {
        return this.stickerPic;
    }

    public int getUsed() {
        return this.used;
    }

    public void setExpireTs(long expireTs) {
        this.expireTs = expireTs;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public void setStickerPic(String stickerPic) {
        this.stickerPic = stickerPic;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}

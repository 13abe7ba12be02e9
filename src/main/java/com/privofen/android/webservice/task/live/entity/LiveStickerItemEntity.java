package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One downloadable sticker: its id and the path of its zip archive, both taken straight from JSON.
 */
public class LiveStickerItemEntity implements Serializable {

    @SerializedName("sticker_id")
    private String stickerId;

    /**
     * Only the path is stored here. Downloading and unzipping the archive happen elsewhere.
     */
    @SerializedName("zip_path")
    private String zipPath;

    public String getStickerId() {
        return stickerId;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }
}

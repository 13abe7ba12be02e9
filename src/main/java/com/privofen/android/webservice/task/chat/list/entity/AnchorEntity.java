package com.privofen.android.webservice.task.chat.list.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson maps the JSON keys in the annotations onto these fields, so renaming a field is safe but
 * changing a key breaks parsing. A missing key leaves its level at 0.
 */
public class AnchorEntity implements Serializable{
    @SerializedName("anchor_LV")
    private int anchorLV;

    @SerializedName("rich_LV")
    private int richLV;

    @SerializedName("svip_LV")
    private int svipLV;

    public int getAnchorLV() {
        return anchorLV;
    }

    public int getRichLV() {
        return richLV;
    }

    public int getSvipLV() {
        return svipLV;
    }

    public void setAnchorLV(int anchorLV) {
        this.anchorLV = anchorLV;
    }

    public void setRichLV(int richLV) {
        this.richLV = richLV;
    }

    public void setSvipLV(int svipLV) {
        this.svipLV = svipLV;
    }
}

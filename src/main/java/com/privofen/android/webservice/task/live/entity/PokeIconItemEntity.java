package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One selectable poke icon. giftId links it to the gift in PokeDataEntity.
 */
public class PokeIconItemEntity implements Serializable {

    @SerializedName("gift_id")
    private String giftId;

    /**
     * The key "path" is exposed as iconUrl.
     */
    @SerializedName("path")
    private String iconUrl;

    @SerializedName("name")
    private String name;

    /**
     * Local selection flag, false by default. It is not annotated, and it is kept when the object
     * is serialized.
     */
    private boolean isSelect;

    public String getGiftId() {
        return giftId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

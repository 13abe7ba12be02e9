package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gift data attached to a poke. Every field is a String, including the price.
 */
public class PokeDataEntity implements Serializable {

    @SerializedName("gift_id")
    private String giftId;

    @SerializedName("gift_name")
    private String giftName;

    /**
     * "money" is kept as a String named giftICoin. Callers that need arithmetic must parse it, and
     * must handle null or non-numeric text.
     */
    @SerializedName("money")
    private String giftICoin;

    @SerializedName("gift_url")
    private String giftUrl;

    public String getGiftICoin() {
        return giftICoin;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftICoin(String giftICoin) {
        this.giftICoin = giftICoin;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }
}

package com.privofen.android.webservice.task.purchase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the charges list.
 */
public class PurchaseStatusVIPEntity implements Serializable {

    @SerializedName("text")
    private String vipText;

    /**
     * Read from "due" as a long. The unit is whatever the server sends, and a missing key gives 0.
     */
    @SerializedName("due")
    private long vipTimeStamp;

    @SerializedName("type")
    private String vipType;

    public String getVipText() {
        return vipText;
    }

    public long getVipTimeStamp() {
        return vipTimeStamp;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipText(String vipText) {
        this.vipText = vipText;
    }

    public void setVipTimeStamp(long vipTimeStamp) {
        this.vipTimeStamp = vipTimeStamp;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}

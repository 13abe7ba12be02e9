/*
 * Gson model of a product's badge or exp block, read-only after parsing. name is the value that
 * goes where "##" appears when the block is shown, and any key left out stays null.
 */
package com.privofen.android.webservice.task.purchase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "badge" or "exp" block of a product: the ribbon tag, the name put in place of "##" and the memo line.
 */
public class PurchaseExpBadgeEntity implements Serializable {

    @SerializedName("tag")
    private String tag;

    @SerializedName("name")
    private String name;

    @SerializedName("memo")
    private String memo;

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }
}

/*
 * Gson model of one food or toy that the room offers. Only count has a setter, so the amount held
 * can be changed locally while the other values stay as parsed.
 */
package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One food or toy of the room's "food" and "toys" lists. count is how many the member holds
 * (-1 when the count is not shown); price is the coin cost when none are held (0 = free).
 */
public class PetRoomActionEntity implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("icon")
    private String iconUrl;

    @SerializedName("name")
    private String name;

    /**
     * -1 means the count is hidden; a missing key gives 0, which reads as holding none, so price
     * then applies.
     */
    @SerializedName("num")
    private int count;

    /**
     * An int; a missing key gives 0, which here means the item is free.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("svga")
    private String svga;

    public int getCount() {
        return count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getSvga() {
        return svga;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

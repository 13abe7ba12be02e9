package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Renewal option from "renewals". days and price are ints parsed from the "title" and "fee" keys.
 */
public class PetPayItemEntity implements Serializable {

    /**
     * Mapped from "title" but typed int, so a non-numeric title would make Gson fail to parse.
     */
    @SerializedName("title")
    private int days;

    @SerializedName("fee")
    private int price;

    /**
     * isSelected and isEnable are set by the client and start false.
     */
    private boolean isSelected;
    private boolean isEnable;

    public int getDays() {
        return days;
    }

    public int getPrice() {
        return price;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}

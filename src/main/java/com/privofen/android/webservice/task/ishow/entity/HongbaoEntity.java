package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 红包
 */
public class HongbaoEntity implements Serializable {

    @SerializedName("count")
    private int count;
    /**
     * Defaults to an empty string rather than null, so calling methods on it is fine when the key
     * is missing, unless the JSON gives an explicit null.
     */
    @SerializedName("hongbao_id")
    private String hongbaoId = "";
    /**
     * Whole seconds as an int; it is not counted down here, so it can go stale after parsing.
     */
    @SerializedName("seconds_left")
    private int secondsLeft;

    public HongbaoEntity() {
    }

    public int getCount() {
        return this.count;
    }

    public String getHongbaoId() {
        return this.hongbaoId;
    }

    public int getSecondsLeft() {
        return this.secondsLeft;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHongbaoId(String hongbaoId) {
        this.hongbaoId = hongbaoId;
    }

    public void setSecondsLeft(int secondsLeft) {
        this.secondsLeft = secondsLeft;
    }
}

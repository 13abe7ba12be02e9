/*
 * Gson model of one scheduled live time. Date and time are kept as two separate strings, exactly
 * as the server sends them, with no parsing into a date type here.
 */
package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One scheduled live time of an anchor.
 */
public class BelraRenInfoDataEntity implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.task.live.BelraRenSettingTask;

import java.io.Serializable;

/**
 * One live notice row; category, data_id, week and time come from the server.
 */
public class BelraRenListDataEntity implements Serializable {
    @SerializedName("category")
    private String category;
    @SerializedName("data_id")
    private String dataId;
    @SerializedName("date_w")
    private String week;
    /**
     * The date_w and date_Hi keys are held as preformatted strings, separate from the numeric ts.
     */
    @SerializedName("date_Hi")
    private String time;
    /**
     * A primitive long, so a missing ts reads as 0; the unit is whatever the server sends.
     */
    @SerializedName("ts")
    private long timeStamp;
    /**
     * Not annotated, so Gson leaves it null; callers set it after parsing.
     */
    private BelraRenSettingTask.BelraRenSettingType belraRenSettingType;

    public String getCategory() {
        return category;
    }

    public String getDataId() {
        return dataId;
    }

    public BelraRenSettingTask.BelraRenSettingType getBelraRenSettingType() {
        return belraRenSettingType;
    }

    public String getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getWeek() {
        return week;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setBelraRenSettingType(BelraRenSettingTask.BelraRenSettingType belraRenSettingType) {
        this.belraRenSettingType = belraRenSettingType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}

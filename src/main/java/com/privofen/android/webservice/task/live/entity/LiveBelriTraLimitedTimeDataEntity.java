package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A Serializable Gson entity for one limited-time block. The JSON key "giftList" is camel case,
 * unlike the other keys.
 */
public class LiveBelriTraLimitedTimeDataEntity implements Serializable {

    /**
     * The start and end values are longs that stay zero when absent. Their time unit comes from
     * the server and is not fixed here.
     */
    @SerializedName("end_ts")
    private long endTs;

    @SerializedName("gift_percent")
    private float giftPercent;

    @SerializedName("giftList")
    private List<LiveBelriTraItemEntity> liveBelriTraItemEntityList;

    @SerializedName("start_ts")
    private long startTs;

    @SerializedName("title")
    private String title;

    /**
     * This field has no SerializedName and is not transient, so it is local UI state that is still
     * written by Java serialization.
     */
    private boolean isSelected;

    /**
     * Getter region.
     */
    public long getEndTs() {
        return endTs;
    }

    public float getGiftPercent() {
        return giftPercent;
    }

    public List<LiveBelriTraItemEntity> getLiveBelriTraItemEntityList() {
        return liveBelriTraItemEntityList;
    }

    public long getStartTs() {
        return startTs;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }


    /**
     * Setter region.
     */
    public void setEndTs(long endTs) {
        this.endTs = endTs;
    }

    public void setGiftPercent(float giftPercent) {
        this.giftPercent = giftPercent;
    }

    public void setLiveBelriTraItemEntityList(List<LiveBelriTraItemEntity> liveBelriTraItemEntityList) {
        this.liveBelriTraItemEntityList = liveBelriTraItemEntityList;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStartTs(long startTs) {
        this.startTs = startTs;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

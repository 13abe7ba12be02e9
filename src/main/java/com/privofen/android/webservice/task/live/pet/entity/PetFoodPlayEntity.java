package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Feed or play counters. Both wrappers reuse this class under different JSON keys.
 */
public class PetFoodPlayEntity implements Serializable {

    /**
     * The today counts are Strings while the totals are ints, so do arithmetic only on totalTimes
     * and maxTimes.
     */
    @SerializedName("times_today")
    private String timesToday;

    @SerializedName("people_today")
    private String peopleToday;

    @SerializedName("total_times")
    private int totalTimes;

    @SerializedName("max_times")
    private int maxTimes;

    /**
     * Display text sent alongside maxTimes. The two values are parsed separately, so nothing here
     * keeps them consistent.
     */
    @SerializedName("max_times_txt")
    private String maxTimesTxt;

    public int getMaxTimes() {
        return maxTimes;
    }

    public String getMaxTimesTxt() {
        return maxTimesTxt;
    }

    public String getPeopleToday() {
        return peopleToday;
    }

    public String getTimesToday() {
        return timesToday;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public void setMaxTimesTxt(String maxTimesTxt) {
        this.maxTimesTxt = maxTimesTxt;
    }

    public void setPeopleToday(String peopleToday) {
        this.peopleToday = peopleToday;
    }

    public void setTimesToday(String timesToday) {
        this.timesToday = timesToday;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }
}

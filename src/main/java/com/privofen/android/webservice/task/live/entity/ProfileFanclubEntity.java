package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fan-club summary for a profile: level, expiry, progress, link and fan count.
 */
public class ProfileFanclubEntity implements Serializable {
    //  粉丝团等级
    @SerializedName("fanclub_LV")
    private int fansLevel=-1;

    /**
     * Stored as a long. Its unit (seconds or milliseconds) is set by the server and not checked
     * here.
     */
    @SerializedName("fanclub_LV_expire")
    private long fansLevelExpireTimeStamp;

    /**
     * Progress values arrive as Strings, for example a percent such as "40". Parse them before
     * doing any comparison.
     */
    @SerializedName("fanclub_LV_diffPoint")
    private String fansLevelDiffPoint;

    @SerializedName("fanclub_LV_percent")
    private String fansLevelPercent;

    @SerializedName("url")
    private String fansUrl;

    //    粉丝数量
    @SerializedName("fans_count")
    private int fansCount;

    public int getFansCount() {
        return fansCount;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public String getFansLevelDiffPoint() {
        return fansLevelDiffPoint;
    }

    public long getFansLevelExpireTimeStamp() {
        return fansLevelExpireTimeStamp;
    }

    public String getFansLevelPercent() {
        return fansLevelPercent;
    }

    public String getFansUrl() {
        return fansUrl;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public void setFansLevelDiffPoint(String fansLevelDiffPoint) {
        this.fansLevelDiffPoint = fansLevelDiffPoint;
    }

    public void setFansLevelExpireTimeStamp(long fansLevelExpireTimeStamp) {
        this.fansLevelExpireTimeStamp = fansLevelExpireTimeStamp;
    }

    public void setFansLevelPercent(String fansLevelPercent) {
        this.fansLevelPercent = fansLevelPercent;
    }

    public void setFansUrl(String fansUrl) {
        this.fansUrl = fansUrl;
    }
}

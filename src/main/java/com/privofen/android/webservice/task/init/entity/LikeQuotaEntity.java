package com.privofen.android.webservice.task.init.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of "interestQuota", holding the like quota and the point costs tied to it.
 */
public class LikeQuotaEntity implements Serializable {

    @SerializedName("quota")
    private int likeCount;

    @SerializedName("ipoint")
    private int iCoin;

    @SerializedName("pay_point")
    private int payICoin;

    /**
     * Despite the "TimeStamp" field name, the key is "waitHrs". The value is stored as received,
     * with no unit conversion here.
     */
    @SerializedName("waitHrs")
    private long likeWaitTimeStamp;

    public int getICoin() {
        return iCoin;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public long getLikeWaitTimeStamp() {
        return likeWaitTimeStamp;
    }

    public int getPayICoin() {
        return payICoin;
    }

    public void setICoin(int iCoin) {
        this.iCoin = iCoin;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeWaitTimeStamp(long likeWaitTimeStamp) {
        this.likeWaitTimeStamp = likeWaitTimeStamp;
    }

    public void setPayICoin(int payICoin) {
        this.payICoin = payICoin;
    }
}

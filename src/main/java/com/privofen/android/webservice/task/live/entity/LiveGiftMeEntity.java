package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Serializable Gson entity holding only expire_ts. The value is zero when absent, and its time
 * unit is set by the server.
 */
public class LiveGiftMeEntity implements Serializable {

    @SerializedName("expire_ts")
    private long expireTs;

    /**
     * Getter region.
     */
    public long getExpireTs() {
        return expireTs;
    }


    /**
     * Setter region.
     */
    public void setExpireTs(long expireTs) {
        this.expireTs = expireTs;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * msgNo and ts are the only fields added on top of ResponseEntity.
 */
public class LiveSendGiftResponseEntity extends ResponseEntity<Void> {
    @SerializedName("msg_no")
    private String msgNo;

    /**
     * ts is a long, so a missing key gives 0. A value too large for a long makes parsing fail.
     */
    @SerializedName("ts")
    private long ts;

    public String getMsgNo() {
        return msgNo;
    }

    public long getTs() {
        return ts;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}

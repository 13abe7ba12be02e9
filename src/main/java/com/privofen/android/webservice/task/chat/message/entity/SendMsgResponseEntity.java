package com.privofen.android.webservice.task.chat.message.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Returned after sending; msgNo and ts let the local item take the server's number and time.
 */
public class SendMsgResponseEntity extends ResponseEntity<Void> {

    @SerializedName("msg_no")
    private String msgNo;

    /**
     * 时间戳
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

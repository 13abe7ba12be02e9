package com.privofen.android.webservice.task.chat.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Chat message reply mapped by Gson from the "s", "ts" and "uId" JSON keys; serializable so it can
 * travel in a Bundle or Intent.
 */
public class ChatMsgResponseEntity implements Serializable {

    @SerializedName("s")
    private int returnCode;
    @SerializedName("ts")
    private long ts;
    @SerializedName("uId")
    private String uId;

    public int getReturnCode() {
        return returnCode;
    }

    public long getTs() {
        return ts;
    }

    public String getuId() {
        return uId;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}

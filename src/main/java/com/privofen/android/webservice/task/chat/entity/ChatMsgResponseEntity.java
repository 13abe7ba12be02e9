package com.privofen.android.webservice.task.chat.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Chat message reply mapped by Gson from the "s", "ts" and "uId" JSON keys; serializable so it can
 * travel in a Bundle or Intent.
 */
public class ChatMsgResponseEntity implements Serializable {

    @SerializedName("s")
    private int s;
    @SerializedName("ts")
    private long ts;
    @SerializedName("uId")
    private String uId;

    public int getS() {
        return s;
    }

    public long getTs() {
        return ts;
    }

    public String getuId() {
        return uId;
    }

    public void setS(int s) {
        this.s = s;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}

package com.privofen.android.webservice.task.chat.message.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills this from a chat event payload; the JSON keys are case-sensitive, so "EV" and "Ts"
 * must match the server exactly.
 */
public class ChatEventEntity implements Serializable {
    @SerializedName("EV")
    private String eventType;
    @SerializedName("HbType")
    private String hbType;
    @SerializedName("MsgID")
    private String msgID;
    @SerializedName("OtherUID")
    private String otherUID;
    /**
     * 时间戳
     */
    @SerializedName("Ts")
    private long ts;

    public String getEventType() {
        return eventType;
    }

    public String getHbType() {
        return hbType;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getOtherUID() {
        return otherUID;
    }

    public long getTs() {
        return ts;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setHbType(String hbType) {
        this.hbType = hbType;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setOtherUID(String otherUID) {
        this.otherUID = otherUID;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}

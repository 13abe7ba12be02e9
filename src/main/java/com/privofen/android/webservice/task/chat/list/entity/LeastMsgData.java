package com.privofen.android.webservice.task.chat.list.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * These fields come from the nested "leastMsgData" object of GroupDataEntity. The strings stay
 * null when their key is absent, and msgTs and msgType stay 0.
 */
public class LeastMsgData implements Serializable {
    @SerializedName("group_chat_id")
    private String groupChatId;

    @SerializedName("msg_data")
    private String msgData;

    /**
     * msg_ts is read as a long, so values above the int range still parse. A JSON number with a
     * fractional part would fail to parse here.
     */
    @SerializedName("msg_ts")
    private long msgTs;

    @SerializedName("msg_type")
    private int msgType;

    @SerializedName("speaker_nickname")
    private String speakerNickname;

    @SerializedName("speaker_uno")
    private String speakerUno;

    public String getGroupChatId() {
        return groupChatId;
    }

    public String getMsgData() {
        return msgData;
    }

    public long getMsgTs() {
        return msgTs;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getSpeakerNickname() {
        return speakerNickname;
    }

    public String getSpeakerUno() {
        return speakerUno;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }

    public void setMsgTs(long msgTs) {
        this.msgTs = msgTs;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSpeakerNickname(String speakerNickname) {
        this.speakerNickname = speakerNickname;
    }

    public void setSpeakerUno(String speakerUno) {
        this.speakerUno = speakerUno;
    }
}

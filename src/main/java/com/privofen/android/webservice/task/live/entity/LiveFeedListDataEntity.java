package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped live feed row; "channel_id" fills channelId, "is_live" fills liveType, and
 * "album_path" fills photoUrl.
 */
public class LiveFeedListDataEntity implements Serializable {

    @SerializedName("age")
    private String age;

    @SerializedName("channel_id")
    private String channelId;

    /**
     * "end_ts" is a long; its unit is set by the server and not by this class.
     */
    @SerializedName("end_ts")
    private long endTs;

    /**
     * The int code defaults to 0 when the key is missing.
     */
    @SerializedName("is_live")
    private int liveType;

    @SerializedName("user_no")
    private String memberId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("album_path")
    private String photoUrl;

    @SerializedName("statement")
    private String statement;

    /**
     * The key is case-sensitive and must stay "statement_TextColor"; the colour is kept as raw
     * text.
     */
    @SerializedName("statement_TextColor")
    private String statementTextColor;

    public String getAge() {
        return age;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getEndTs() {
        return endTs;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getStatement() {
        return statement;
    }

    public String getStatementTextColor() {
        return statementTextColor;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setEndTs(long endTs) {
        this.endTs = endTs;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public void setStatementTextColor(String statementTextColor) {
        this.statementTextColor = statementTextColor;
    }
}

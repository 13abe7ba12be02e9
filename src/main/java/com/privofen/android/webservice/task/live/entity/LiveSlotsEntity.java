package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The keys "BattleID", "RoomID" and "LiverID" use mixed case and must match the JSON exactly,
 * since Gson matching is case-sensitive.
 */
public class LiveSlotsEntity implements Serializable {
    @SerializedName("result")
    private String result;
    /**
     * "timeout" is read into a field named for seconds. It stays 0 when the key is absent.
     */
    @SerializedName("timeout")
    private int timeoutSeconds;
    @SerializedName("BattleID")
    private String battleId;
    @SerializedName("RoomID")
    private String roomId;
    @SerializedName("LiverID")
    private String liveId;

    public String getBattleId() {
        return battleId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getResult() {
        return result;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}

package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Keys are capitalised, for example "BattleID" and "Stats"; the annotations must match them
 * exactly.
 */
public class LiveBattleEntity implements Serializable {

    @SerializedName("BattleID")
    private String battleID;

    /**
     * The JSON key is "DisableAudio", while the field is named with a Type suffix; it is an int
     * code whose values the callers interpret.
     */
    @SerializedName("DisableAudio")
    private int disableAudioType;

    @SerializedName("DisableVideo")
    private int disableVideoType;

    @SerializedName("OtherRoomID")
    private String otherRoomID;

    @SerializedName("Result")
    private LiveBattleResultEntity result;

    @SerializedName("RoomID")
    private String roomID;

    @SerializedName("Secs")
    private int secs;

    /**
     * Declared as a concrete HashMap, so Gson builds a HashMap and the iteration order of entries
     * is not defined. Null when absent.
     */
    @SerializedName("Stats")
    private HashMap<String, LiveBattleRoomStatsEntity> stats;

    /**
     * A long, while secs is an int; neither value is converted here.
     */
    @SerializedName("TimeLeft")
    private long timeLeft;

    @SerializedName("Type")
    private String type;

    public String getBattleID() {
        return battleID;
    }

    public int getDisableAudioType() {
        return disableAudioType;
    }

    public int getDisableVideoType() {
        return disableVideoType;
    }

    public String getOtherRoomID() {
        return otherRoomID;
    }

    public LiveBattleResultEntity getResult() {
        return result;
    }

    public String getRoomID() {
        return roomID;
    }

    public int getSecs() {
        return secs;
    }

    public HashMap<String, LiveBattleRoomStatsEntity> getStats() {
        return stats;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public String getType() {
        return type;
    }

    public void setBattleID(String battleID) {
        this.battleID = battleID;
    }

    public void setDisableAudioType(int disableAudioType) {
        this.disableAudioType = disableAudioType;
    }

    public void setDisableVideoType(int disableVideoType) {
        this.disableVideoType = disableVideoType;
    }

    public void setOtherRoomID(String otherRoomID) {
        this.otherRoomID = otherRoomID;
    }

    public void setResult(LiveBattleResultEntity result) {
        this.result = result;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public void setSecs(int secs) {
        this.secs = secs;
    }

    public void setStats(HashMap<String, LiveBattleRoomStatsEntity> stats) {
        this.stats = stats;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setType(String type) {
        this.type = type;
    }
}

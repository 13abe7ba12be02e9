package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the LiveBattleEntity stats map, holding one room's side of a battle.
 */
public class LiveBattleRoomStatsEntity implements Serializable {

    @SerializedName("Img")
    private String img;

    /**
     * The key "InRoom" is an int code, not a boolean; its values are interpreted by the callers.
     */
    @SerializedName("InRoom")
    private int inRoomType;

    @SerializedName("Nickname")
    private String nickname;

    @SerializedName("RoomID")
    private String roomID;

    @SerializedName("RoomToken")
    private String roomToken;

    /**
     * An int score with no bounds check on what the server sends.
     */
    @SerializedName("Score")
    private int score;

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("Streak")
    private int streak;

    @SerializedName("UserNo")
    private String userNo;

    public String getImg() {
        return img;
    }

    public int getInRoomType() {
        return inRoomType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public int getScore() {
        return score;
    }

    public int getStreak() {
        return streak;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInRoomType(int inRoomType) {
        this.inRoomType = inRoomType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public void setRoomToken(String roomToken) {
        this.roomToken = roomToken;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}

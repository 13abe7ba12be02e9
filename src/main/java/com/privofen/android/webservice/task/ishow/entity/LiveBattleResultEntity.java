package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The single-letter keys T, L and W map onto the tie flag, the loser room and the winner room.
 */
public class LiveBattleResultEntity implements Serializable {

    /**
     * An int flag rather than a boolean. When it marks a tie, the winner and loser fields may
     * carry no meaningful value.
     */
    @SerializedName("T")
    private int isTie;

    @SerializedName("L")
    private String loserRoomID;

    @SerializedName("W")
    private String winnerRoomID;

    public int getIsTie() {
        return isTie;
    }

    public String getLoserRoomID() {
        return loserRoomID;
    }

    public String getWinnerRoomID() {
        return winnerRoomID;
    }

    public void setIsTie(int isTie) {
        this.isTie = isTie;
    }

    public void setLoserRoomID(String loserRoomID) {
        this.loserRoomID = loserRoomID;
    }

    public void setWinnerRoomID(String winnerRoomID) {
        this.winnerRoomID = winnerRoomID;
    }
}

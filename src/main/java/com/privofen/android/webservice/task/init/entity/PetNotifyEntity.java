package com.privofen.android.webservice.task.init.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one entry in "pet_room_msgs". The action type is an int code, left at 0 when
 * "action" is missing.
 */
public class PetNotifyEntity implements Serializable {

    @SerializedName("action")
    private int actionType;

    @SerializedName("trackId")
    private String trackId;

    @SerializedName("msg")
    private String msg;

    public int getActionType() {
        return actionType;
    }

    public String getMsg() {
        return msg;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped room animation: the "current" and "next" loop settings, plus the room under the
 * "RoomID" key, whose case must match the JSON exactly.
 */
public class LiveActivityAnimationEntity implements Serializable {

    /**
     * Null when the reply has no "current" object; callers must check before reading loop values.
     */
    @SerializedName("current")
    private LiveActivityAnimationLoopEntity currentLiveActivityAnimationLoopEntity;

    @SerializedName("next")
    private LiveActivityAnimationLoopEntity nextLiveActivityAnimationLoopEntity;

    @SerializedName("RoomID")
    private String roomID;

    @SerializedName("svga_path")
    private String svgaPath;

    public LiveActivityAnimationLoopEntity getCurrentLiveActivityAnimationLoopEntity() {
        return currentLiveActivityAnimationLoopEntity;
    }

    public LiveActivityAnimationLoopEntity getNextLiveActivityAnimationLoopEntity() {
        return nextLiveActivityAnimationLoopEntity;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getSvgaPath() {
        return svgaPath;
    }

    public void setCurrentLiveActivityAnimationLoopEntity(LiveActivityAnimationLoopEntity currentLiveActivityAnimationLoopEntity) {
        this.currentLiveActivityAnimationLoopEntity = currentLiveActivityAnimationLoopEntity;
    }

    public void setNextLiveActivityAnimationLoopEntity(LiveActivityAnimationLoopEntity nextLiveActivityAnimationLoopEntity) {
        this.nextLiveActivityAnimationLoopEntity = nextLiveActivityAnimationLoopEntity;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public void setSvgaPath(String svgaPath) {
        this.svgaPath = svgaPath;
    }
}

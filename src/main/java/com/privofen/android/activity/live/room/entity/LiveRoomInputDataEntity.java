package com.privofen.android.activity.live.room.entity;

import java.io.Serializable;

/**
 * Serializable so the room's launch arguments can be passed between screens as one object.
 */
public class LiveRoomInputDataEntity implements Serializable {
    private String nickname;
    private String photoUrl;
    private String roomId;
    private String lineUrl;
    /**
     * Used to separate the broadcaster's entry into the room from a viewer's.
     */
    private boolean isLiveHost;//是否是主播
    /**
     * The back* fields describe a second room alongside roomId, nickname and photoUrl, and are set
     * independently of them.
     */
    private String backRoomId;
    private String backNickname;
    private String backPhotoUrl;

    private String rtmpUrl;
    /**
     * Starts as an empty string rather than null, so callers may compare it without a null check
     * unless setFromWhere(null) is called.
     */
    private String fromWhere = "";

    //当前状态栏的高度
    private int statusBarHeight;
    //当前导航栏的高度
    private int navigationBarHeight;

    private boolean isFromSign;//是否报名进来

    public String getBackNickname() {
        return backNickname;
    }

    public String getBackPhotoUrl() {
        return backPhotoUrl;
    }

    public String getBackRoomId() {
        return backRoomId;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public String getLineUrl() {
        return lineUrl;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public boolean isFromSign() {
        return isFromSign;
    }

    public boolean isLiveHost() {
        return isLiveHost;
    }

    public void setBackNickname(String backNickname) {
        this.backNickname = backNickname;
    }

    public void setBackPhotoUrl(String backPhotoUrl) {
        this.backPhotoUrl = backPhotoUrl;
    }

    public void setBackRoomId(String backRoomId) {
        this.backRoomId = backRoomId;
    }

    public void setFromSign(boolean fromSign) {
        isFromSign = fromSign;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setLineUrl(String lineUrl) {
        this.lineUrl = lineUrl;
    }

    public void setLiveHost(boolean liveHost) {
        isLiveHost = liveHost;
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }
}

package com.privofen.android.activity.live.garden.entity;

import java.io.Serializable;

/**
 * Plain serializable holder for one member's identity and live-room flags; every field starts null
 * or false until a setter runs, and no setter checks its input.
 */
public class GardenInputDataEntity implements Serializable {

    private String memberId;
    private String photoUrl;
    private String nickname;
    private boolean isLiveGarden;
    private boolean isInLiveRoom;

    public boolean isInLiveRoom() {
        return isInLiveRoom;
    }

    public void setInLiveRoom(boolean inLiveRoom) {
        isInLiveRoom = inLiveRoom;
    }

    public boolean isLiveGarden() {
        return isLiveGarden;
    }

    public void setLiveGarden(boolean liveGarden) {
        isLiveGarden = liveGarden;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

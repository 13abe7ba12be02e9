package com.privofen.android.activity.live.profile.entity;

import com.privofen.android.activity.live.LiveIdentityType;

import java.io.Serializable;

/**
 * 個人資料用到的 入參
 */
public class LiveSimpleProfileInputDataEntity implements Serializable {

    private boolean isLiveProfile; // 区分是 开播用户个人资料 还是 观众个人资料  true:开播用户个人资料  false:观众个人资料
    private LiveIdentityType liveIdentityType;

    private boolean isOnlineList; // 是否是线上列表发起的
    private boolean isInLiveRoom; // 是否是直播间出来的
    private String memberId;    // 当前观众ID
    private String channelId;   // 当前房间ID
    /**
     * Int flag; the rank list sets 1 when it opens a profile.
     */
    private int alwaysShow;

    /**
     * Plain flag with a setter; this class holds no rule for it.
     */
    private boolean isTenet;
    private boolean isPkMode;    // true pk模式 false 个人模式

    /* getter & setter */

    public boolean isLiveProfile() {

        return isLiveProfile;
    }

    public LiveIdentityType getLiveIdentityType() {

        return liveIdentityType;
    }

    public boolean isOnlineList() {

        return isOnlineList;
    }

    public boolean isInLiveRoom() {

        return isInLiveRoom;
    }

    /**
     * May be null when the caller never set it; the rank list sets it from the clicked entry.
     */
    public String getMemberId() {

        return memberId;
    }

    public String getChannelId() {

        return channelId;
    }

    public int getAlwaysShow() {

        return alwaysShow;
    }

    public boolean isTenet() {

        return isTenet;
    }

    public void setTenet(boolean tenet) {

        isTenet = tenet;
    }

    public boolean isPkMode() {

        return isPkMode;
    }

    public void setLiveProfile(boolean liveProfile) {

        isLiveProfile = liveProfile;
    }

    public void setLiveIdentityType(LiveIdentityType liveIdentityType) {

        this.liveIdentityType = liveIdentityType;
    }

    public void setOnlineList(boolean onlineList) {

        isOnlineList = onlineList;
    }

    public void setInLiveRoom(boolean inLiveRoom) {

        isInLiveRoom = inLiveRoom;
    }

    public void setMemberId(String memberId) {

        this.memberId = memberId;
    }

    public void setChannelId(String channelId) {

        this.channelId = channelId;
    }

    public void setAlwaysShow(int alwaysShow) {

        this.alwaysShow = alwaysShow;
    }

    public void setPkMode(boolean pkMode) {

        isPkMode = pkMode;
    }
}

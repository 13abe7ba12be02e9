package com.privofen.android.webservice.task.chat.message.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * The payload list holds the room's messages; the other fields describe the room and both
 * participants.
 */
public class ChatRoomMsgResponseEntity extends ResponseEntity<List<ChatRoomItemEntity>> {
    /**
     * Numeric flag from the server; only the raw int is kept here.
     */
    @SerializedName("close_by_user")
    private int closeByUser;
    @SerializedName("defaultMsg")
    private String defaultMsg;
    /**
     * friend：对方
     */
    @SerializedName("friend")
    private ChatRoomUserEntity friendData;

    /**
     * 是否主动给对方发消息
     */
    @SerializedName("is_msged")
    private int isMsged;

    /**
     * 直播信息
     */
    @SerializedName("live")
    private ChatRoomLiveEntity liveEntity;

    /**
     * mine：本人
     */
    @SerializedName("mine")
    private ChatRoomUserEntity mineData;
    /**
     * 是否关注对方。1：关注
     */
    @SerializedName("stared")
    private String stared;

    public int getCloseByUser() {
        return closeByUser;
    }

    public String getDefaultMsg() {
        return defaultMsg;
    }

    public ChatRoomUserEntity getFriendData() {
        return friendData;
    }

    public int getIsMsged() {
        return isMsged;
    }

    public ChatRoomLiveEntity getLiveEntity() {
        return liveEntity;
    }

    public ChatRoomUserEntity getMineData() {
        return mineData;
    }

    public String getStared() {
        return stared;
    }

    public void setCloseByUser(int closeByUser) {
        this.closeByUser = closeByUser;
    }

    public void setDefaultMsg(String defaultMsg) {
        this.defaultMsg = defaultMsg;
    }

    public void setFriendData(ChatRoomUserEntity friendData) {
        this.friendData = friendData;
    }

    public void setIsMsged(int isMsged) {
        this.isMsged = isMsged;
    }

    public void setLiveEntity(ChatRoomLiveEntity liveEntity) {
        this.liveEntity = liveEntity;
    }

    public void setMineData(ChatRoomUserEntity mineData) {
        this.mineData = mineData;
    }

    public void setStared(String stared) {
        this.stared = stared;
    }

}

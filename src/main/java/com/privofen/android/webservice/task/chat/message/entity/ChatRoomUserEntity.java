package com.privofen.android.webservice.task.chat.message.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Profile of one chat participant. The int flags use 1 for true, as the field comments state, and
 * are 0 when the key is absent.
 */
public class ChatRoomUserEntity implements Serializable {

    /**
     * 距离
     */
    @SerializedName("distance")
    private String distance;
    /**
     * 是否是朋友。1：朋友
     */
    @SerializedName("is_friend")
    private int isFriend;
    /**
     * 是否在线。1：在线
     */
    @SerializedName("is_online")
    private int isOnline;
    /**
     * 年龄
     */
    @SerializedName("user_age")
    private int userAge;
    @SerializedName("user_from")
    private String userFrom;
    /**
     * 用户职业
     */
    @SerializedName("user_job")
    private String userJob;
    /**
     * 用户昵称
     */
    @SerializedName("user_nickname")
    private String userNickname;
    /**
     * 用户编号
     */
    @SerializedName("user_no")
    private String userNo;
    /**
     * 用户头像
     */
    @SerializedName("user_pic")
    private String userPic;
    /**
     * 用户性别
     */
    @SerializedName("user_sex")
    private String userSex;
    /**
     * vip等级
     */
    @SerializedName("vip_level")
    private int vipLevel;
    /**
     * 是否可见
     */
    @SerializedName("visible")
    private int visible;

    public String getDistance() {
        return distance;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getUserFrom() {
        return userFrom;
    }

    public String getUserJob() {
        return userJob;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUserSex() {
        return userSex;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVisible() {
        return visible;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setUserFrom(String userFrom) {
        this.userFrom = userFrom;
    }

    public void setUserJob(String userJob) {
        this.userJob = userJob;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

}

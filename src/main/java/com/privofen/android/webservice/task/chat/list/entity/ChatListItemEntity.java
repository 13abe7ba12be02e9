package com.privofen.android.webservice.task.chat.list.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson fills this from the JSON keys in the annotations. String fields start as "" so readers can
 * skip null checks, and "stared" starts as "0".
 */
public class ChatListItemEntity implements Serializable {
    /**
     * Gson builds this class through its no-arg constructor, so these initialisers run first and
     * survive any key the response omits. An explicit JSON null still overwrites them with null.
     */
    @SerializedName("distance") private String distance = "";
    @SerializedName("poster_no") private String posterNo = "";
    @SerializedName("msg_time") private String msgTime = "";
    @SerializedName("pic") private String pic = "";
    @SerializedName("user_no") private String userNo = "";
    @SerializedName("msg_no2") private String msgNo2 = "";
    @SerializedName("user_post_time") private String userPostTime = "";
    @SerializedName("nickname") private String nickname = "";
    @SerializedName("from") private String from = "";
    @SerializedName("state") private String state = "";
    @SerializedName("text") private String text = "";
    @SerializedName("from_no") private String fromNo = "";
    @SerializedName("show_theme") private String showTheme = "";
    @SerializedName("MsgLevel") private String msgLevel = "";
    @SerializedName("msgCnt") private String msgCnt = "";
    @SerializedName("from_post_time") private String fromPostTime = "";
    /**
     * The int and long fields that carry keys default to 0 when their key is absent. A missing key
     * therefore reads the same as an explicit 0.
     */
    @SerializedName("type") private int type;
    @SerializedName("flno") private String flno = "";
    @SerializedName("msg_no") private String msgNo = "";
    @SerializedName("rookie") private int rookie;
    @SerializedName("update_time") private long updateTime;
    @SerializedName("job") private String job = "";
    /**
     * This is the one string default that is not empty. A row that omits the key reads as "0", not
     * "".
     */
    @SerializedName("stared") private String stared = "0";
    @SerializedName("gender") private int gender;
    @SerializedName("channel_id") private String channelId = "";
    @SerializedName("msg_count") private String msgCount = "";
    @SerializedName("isUnread") private int isUnread;
    @SerializedName("visible") private int visible;
    @SerializedName("voice") private int voice;
    @SerializedName("age") private String age = "";

    /**
     * No default is set here. Callers get null when the response has no "anchor" object.
     */
    @SerializedName("anchor")
    private AnchorEntity anchor;

    @SerializedName("vip")
    private int vip;

    @SerializedName("online")
    private int online;

    /**
     * Unlike the fields above, this one has no JSON key, so Gson leaves it at 0 until setItemType
     * is called. It is volatile, so a value set on one thread is seen by readers on other threads.
     */
    private volatile int itemType ;

    /**
     * This list has no JSON key, so it stays null until setDatingItems is called. The volatile
     * only makes the reference visible across threads, and changes inside the list get no such
     * guarantee.
     */
    private volatile List<New3DatingEntity> datingItems;


    public String getAge() {
        return age;
    }

    public AnchorEntity getAnchor() {
        return anchor;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * This getter hands back the stored list itself, so callers share it with this item.
     */
    public List<New3DatingEntity> getDatingItems() {
        return datingItems;
    }

    public String getDistance() {
        return distance;
    }

    public String getFlno() {
        return flno;
    }

    public String getFrom() {
        return from;
    }

    public String getFromNo() {
        return fromNo;
    }

    public String getFromPostTime() {
        return fromPostTime;
    }

    public int getGender() {
        return gender;
    }

    public int getIsUnread() {
        return isUnread;
    }

    public int getItemType() {
        return itemType;
    }

    public String getJob() {
        return job;
    }

    public String getMsgCnt() {
        return msgCnt;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public String getMsgLevel() {
        return msgLevel;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public String getMsgNo2() {
        return msgNo2;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    public String getPic() {
        return pic;
    }

    public String getPosterNo() {
        return posterNo;
    }

    public int getRookie() {
        return rookie;
    }

    public String getShowTheme() {
        return showTheme;
    }

    public String getStared() {
        return stared;
    }

    public String getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getUserPostTime() {
        return userPostTime;
    }

    public int getVip() {
        return vip;
    }

    public int getVisible() {
        return visible;
    }

    public int getVoice() {
        return voice;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchor(AnchorEntity anchor) {
        this.anchor = anchor;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * The given list is stored as passed. Later changes the caller makes to it show up here too.
     */
    public void setDatingItems(List<New3DatingEntity> datingItems) {
        this.datingItems = datingItems;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFlno(String flno) {
        this.flno = flno;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromNo(String fromNo) {
        this.fromNo = fromNo;
    }

    public void setFromPostTime(String fromPostTime) {
        this.fromPostTime = fromPostTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsUnread(int isUnread) {
        this.isUnread = isUnread;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMsgCnt(String msgCnt) {
        this.msgCnt = msgCnt;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public void setMsgLevel(String msgLevel) {
        this.msgLevel = msgLevel;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public void setMsgNo2(String msgNo2) {
        this.msgNo2 = msgNo2;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPosterNo(String posterNo) {
        this.posterNo = posterNo;
    }

    public void setRookie(int rookie) {
        this.rookie = rookie;
    }

    public void setShowTheme(String showTheme) {
        this.showTheme = showTheme;
    }

    public void setStared(String stared) {
        this.stared = stared;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserPostTime(String userPostTime) {
        this.userPostTime = userPostTime;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }
}

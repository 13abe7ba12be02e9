package com.privofen.android.webservice.task.chat.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatRoomItemEntity implements Serializable {

    public enum SendStatus {
        NONE, SENDING, SUCCESS, FAILED
    }

    public enum AudioPlayStatus {
        IDLE, PLAYING, PAUSE
    }

    /**
     * Not annotated, but Gson still maps a "status" key if present; starts as NONE until the
     * client sends the item.
     */
    private SendStatus status = SendStatus.NONE;
    @SerializedName("msg")
    private String msg;
    @SerializedName("otherUId")
    private String otherUId;
    @SerializedName("sendBySelf")
    private int sendBySelf;
    @SerializedName("ts")
    private long ts;
    @SerializedName("type")
    private String type;
    @SerializedName("uId")
    private String uId;
    /**
     * The client-side fields below are volatile so a value written on a worker thread is seen by
     * the UI thread; compound updates across several fields are still not atomic.
     */
    private volatile boolean isShowDate;
    private volatile boolean isShowUserPhoto;
    private volatile String photoUrl;
    private volatile int photoWidth;
    private volatile int photoHeight;
    private volatile String staticStickerUrl;
    private volatile String stickerUrl;
    /**
     * Nested message being replied to; it may point back into the same list, so never walk it
     * recursively without a limit.
     */
    private volatile ChatRoomItemEntity replyItem;
    private volatile String replyType;
    private volatile String base64AudioData;
    private volatile String audioUrl;
    /**
     * Total clip length in milliseconds; audioCurrentDurationMs is the playback position in the
     * same unit.
     */
    private volatile long audioDurationMs;
    private volatile AudioPlayStatus playStatus = AudioPlayStatus.IDLE;
    /**
     * Display text for the playback position, kept alongside the raw millisecond value so the two
     * must be set together.
     */
    private volatile String audioCurrentDuration;
    private volatile long audioCurrentDurationMs;
    private volatile String linkUrl;
    private volatile String feedId;

    public String getAudioCurrentDuration() {
        return audioCurrentDuration;
    }

    public long getAudioCurrentDurationMs() {
        return audioCurrentDurationMs;
    }

    public long getAudioDurationMs() {
        return audioDurationMs;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getBase64AudioData() {
        return base64AudioData;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getOtherUId() {
        return otherUId;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public AudioPlayStatus getPlayStatus() {
        return playStatus;
    }

    public ChatRoomItemEntity getReplyItem() {
        return replyItem;
    }

    public String getReplyType() {
        return replyType;
    }

    /**
     * Returns the raw sendBySelf flag from the server, which is an int, not a boolean.
     */
    public int getSelf() {
        return sendBySelf;
    }

    public String getStaticStickerUrl() {
        return staticStickerUrl;
    }

    public SendStatus getStatus() {
        return status;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public long getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    public String getUId() {
        return uId;
    }

    public boolean isShowDate() {
        return isShowDate;
    }

    public boolean isShowUserPhoto() {
        return isShowUserPhoto;
    }

    public void setAudioCurrentDuration(String audioCurrentDuration) {
        this.audioCurrentDuration = audioCurrentDuration;
    }

    public void setAudioCurrentDurationMs(long audioCurrentDurationMs) {
        this.audioCurrentDurationMs = audioCurrentDurationMs;
    }

    public void setAudioDurationMs(long audioDurationMs) {
        this.audioDurationMs = audioDurationMs;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setBase64AudioData(String base64AudioData) {
        this.base64AudioData = base64AudioData;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOtherUId(String otherUId) {
        this.otherUId = otherUId;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public void setPlayStatus(AudioPlayStatus playStatus) {
        this.playStatus = playStatus;
    }

    public void setReplyItem(ChatRoomItemEntity replyItem) {
        this.replyItem = replyItem;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public void setSelf(int sendBySelf) {
        this.sendBySelf = sendBySelf;
    }

    public void setShowDate(boolean isShowDate) {
        this.isShowDate = isShowDate;
    }

    public void setShowUserPhoto(boolean isShowUserPhoto) {
        this.isShowUserPhoto = isShowUserPhoto;
    }

    public void setStaticStickerUrl(String staticStickerUrl) {
        this.staticStickerUrl = staticStickerUrl;
    }

    public void setStatus(SendStatus status) {
        this.status = status;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}

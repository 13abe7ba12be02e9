package com.privofen.android.webservice.task.chat.message.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * One chat message row. Gson fills the annotated fields from the server, and the volatile fields
 * hold local UI and playback state that may change off the main thread.
 */
public class ChatRoomItemEntity implements Serializable {

    /**
     * 是否可以回收
     */
    @SerializedName("can_recycle")
    private int canRecycle;
    /**
     * 聊天内容
     */
    @SerializedName("text")
    private String text;
    /**
     * 消息时间
     */
    @SerializedName("msg_post_time")
    private long msgPostTime;
    @SerializedName("msg_time")
    private String msgTime;
    /**
     * 发送人编号
     */
    @SerializedName("poster_no")
    private String posterNo;
    /**
     * ip
     */
    @SerializedName("ip")
    private String ip;
    /**
     * 消息编号
     */
    @SerializedName("msg_no")
    private String msgNo;
    /**
     * 服务器返回的消息类型
     */
    @SerializedName("type")
    private int type;

    @SerializedName("type_path")
    private String typePath;
    /**
     * 语音文件路径
     */
    @SerializedName("voice")
    private String voice;
    /**
     * 语音时间，单位：秒
     */
    @SerializedName("voice_sec")
    private String voiceSec;

    /**
     * 引用消息
     */
    @SerializedName("source_reply")
    private ChatRoomItemEntity replyMsgItem;

    /**
     * 本地使用的消息类型
     */
    private volatile int msgType;
    /**
     * 是否是日期item
     */
    private volatile boolean isShowDate;
    /**
     * 本地图片消息缓存路径
     */
    private volatile String sendPhotoPath;
    /**
     * 本地语音消息缓存路径
     */
    private volatile String sendAudioPath;

    /**
     * 语音时长，毫秒
     */
    private volatile long audioDurationMs;
    /**
     * 语音当前播放总时长，秒显示+'，单位：秒
     */
    private volatile String audioCurrentDuration;
    /**
     * 语音当前播放总时长，毫秒
     */
    private volatile long audioCurrentDurationMs;
    /**
     * 语音播放进度的类型：
     * 无，较短，较长
     */
    private volatile AudioPlayProgressMask audioPlayProgressMask;
    /**
     * 发送状态
     */
    private volatile SendStatus sendStatus;
    /**
     * 语音播放状态
     */
    private volatile AudioPlayStatus audioPlayStatus;

    /**
     * 礼物消息
     */
    @SerializedName("gift")
    private ChatGiftEntity chatGiftEntity;

    /**
     * 发送方详细消息类型
     */
    @SerializedName("detail_msg_type")
    private long detailMsgType;

    /**
     * 要复制的内容
     */
    private volatile String copyText;

    /**
     * Sets the non-null defaults for the three state enums; fields not listed stay 0 or null.
     */
    public ChatRoomItemEntity() {
        this.audioPlayProgressMask = AudioPlayProgressMask.NONE;
        this.sendStatus = SendStatus.NONE;
        this.audioPlayStatus = AudioPlayStatus.IDLE;
    }

    public String getAudioCurrentDuration() {
        return audioCurrentDuration;
    }

    public long getAudioCurrentDurationMs() {
        return audioCurrentDurationMs;
    }

    public long getAudioDurationMs() {
        return audioDurationMs;
    }

    public AudioPlayProgressMask getAudioPlayProgressMask() {
        return audioPlayProgressMask;
    }

    public AudioPlayStatus getAudioPlayStatus() {
        return audioPlayStatus;
    }

    public int getCanRecycle() {
        return canRecycle;
    }

    public ChatGiftEntity getChatGiftEntity() {
        return chatGiftEntity;
    }

    public String getCopyText() {
        return copyText;
    }

    public long getDetailMsgType() {
        return detailMsgType;
    }

    public String getIp() {
        return ip;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public long getMsgPostTime() {
        return msgPostTime;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getPosterNo() {
        return posterNo;
    }

    public ChatRoomItemEntity getReplyMsgItem() {
        return replyMsgItem;
    }

    public String getSendAudioPath() {
        return sendAudioPath;
    }

    public String getSendPhotoPath() {
        return sendPhotoPath;
    }

    public SendStatus getSendStatus() {
        return sendStatus;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getTypePath() {
        return typePath;
    }

    public String getVoice() {
        return voice;
    }

    public String getVoiceSec() {
        return voiceSec;
    }

    public boolean isShowDate() {
        return isShowDate;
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

    public void setAudioPlayProgressMask(AudioPlayProgressMask audioPlayProgressMask) {
        this.audioPlayProgressMask = audioPlayProgressMask;
    }

    public void setAudioPlayStatus(AudioPlayStatus audioPlayStatus) {
        this.audioPlayStatus = audioPlayStatus;
    }

    public void setCanRecycle(int canRecycle) {
        this.canRecycle = canRecycle;
    }

    public void setChatGiftEntity(ChatGiftEntity chatGiftEntity) {
        this.chatGiftEntity = chatGiftEntity;
    }

    public void setCopyText(String copyText) {
        this.copyText = copyText;
    }

    public void setDetailMsgType(long detailMsgType) {
        this.detailMsgType = detailMsgType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public void setMsgPostTime(long msgPostTime) {
        this.msgPostTime = msgPostTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPosterNo(String posterNo) {
        this.posterNo = posterNo;
    }

    public void setReplyMsgItem(ChatRoomItemEntity replyMsgItem) {
        this.replyMsgItem = replyMsgItem;
    }

    public void setSendAudioPath(String sendAudioPath) {
        this.sendAudioPath = sendAudioPath;
    }

    public void setSendPhotoPath(String sendPhotoPath) {
        this.sendPhotoPath = sendPhotoPath;
    }

    public void setSendStatus(SendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setShowDate(boolean showDate) {
        isShowDate = showDate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypePath(String typePath) {
        this.typePath = typePath;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setVoiceSec(String voiceSec) {
        this.voiceSec = voiceSec;
    }

    /**
     * Compares both server and local playback state, so two copies of one message differ once one
     * starts playing. canRecycle, replyMsgItem, detailMsgType and copyText are left out.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ChatRoomItemEntity that = (ChatRoomItemEntity) obj;
        return msgPostTime == that.msgPostTime
                && type == that.type
                && msgType == that.msgType
                && isShowDate == that.isShowDate
                && audioDurationMs == that.audioDurationMs
                && audioCurrentDurationMs == that.audioCurrentDurationMs
                && Objects.equals(voice, that.voice)
                && Objects.equals(chatGiftEntity, that.chatGiftEntity)
                && Objects.equals(posterNo, that.posterNo)
                && Objects.equals(ip, that.ip)
                && Objects.equals(msgNo, that.msgNo)
                && Objects.equals(text, that.text)
                && Objects.equals(msgTime, that.msgTime)
                && Objects.equals(voiceSec, that.voiceSec)
                && Objects.equals(typePath, that.typePath)
                && Objects.equals(sendPhotoPath, that.sendPhotoPath)
                && Objects.equals(sendAudioPath, that.sendAudioPath)
                && Objects.equals(audioCurrentDuration, that.audioCurrentDuration)
                && sendStatus == that.sendStatus
                && audioPlayStatus == that.audioPlayStatus;
    }

    /**
     * Uses the same field set as equals; keep the two in step when adding fields.
     */
    @Override
    public int hashCode() {
        return Objects.hash(voice, msgPostTime, chatGiftEntity, posterNo, ip, msgNo, text, msgTime, type
                , voiceSec, typePath, msgType,
                isShowDate, sendPhotoPath, sendAudioPath, audioDurationMs, audioCurrentDuration,
                audioCurrentDurationMs, sendStatus, audioPlayStatus);
    }

    /**
     * Which progress style to draw for a voice message.
     */
    public enum AudioPlayProgressMask {
        NONE,
        SHORT,
        LONG
    }

    public enum SendStatus {
        NONE,
        SENDING,
        SUCCESS,
        FAILED
    }

    public enum AudioPlayStatus {
        IDLE,
        PLAYING,
        PAUSE
    }

}

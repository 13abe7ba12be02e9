package com.privofen.android.webservice.task.chat.message.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped gift payload nested in a chat item under "gift"; Serializable so it can travel
 * inside a serialized ChatRoomItemEntity.
 */
public class ChatGiftEntity implements Serializable {
    @SerializedName("audio_path")
    private String audioPath;
    // 礼物数量
    @SerializedName("gift_count")
    private int giftCount;
    /**
     * 礼物id
     */
    @SerializedName("gift_id")
    private String giftId;
    @SerializedName("name")
    private String name;
    @SerializedName("path")
    private String path;
    /**
     * The "2" variants are separate keys with their own text and colour, not fallbacks for the
     * first set.
     */
    @SerializedName("svga_img")
    private String svgaImage;
    @SerializedName("svga_img2")
    private String svgaImage2;
    /**
     * svga文件路径
     */
    @SerializedName("svga_path")
    private String svgaPath;
    @SerializedName("svga_text")
    private String svgaText;
    @SerializedName("svga_text2")
    private String svgaText2;
    /**
     * Colour is kept as the raw string from the server; any parsing happens where it is used.
     */
    @SerializedName("svga_textColor")
    private String svgaTextColor;
    @SerializedName("svga_textColor2")
    private String svgaTextColor2;
    /**
     * 震动次数
     */
    @SerializedName("VibrateCnt")
    private int vibrateCnt = -1;
    /**
     * 震动延迟
     */
    @SerializedName("VibrateDelay")
    private long vibrateDelay;
    @SerializedName("video_path")
    private String videoPath;

    public String getAudioPath() {
        return audioPath;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSvgaImage() {
        return svgaImage;
    }

    public String getSvgaImage2() {
        return svgaImage2;
    }

    public String getSvgaPath() {
        return svgaPath;
    }

    public String getSvgaText() {
        return svgaText;
    }

    public String getSvgaText2() {
        return svgaText2;
    }

    public String getSvgaTextColor() {
        return svgaTextColor;
    }

    public String getSvgaTextColor2() {
        return svgaTextColor2;
    }

    public int getVibrateCnt() {
        return vibrateCnt;
    }

    public long getVibrateDelay() {
        return vibrateDelay;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSvgaImage(String svgaImage) {
        this.svgaImage = svgaImage;
    }

    public void setSvgaImage2(String svgaImage2) {
        this.svgaImage2 = svgaImage2;
    }

    public void setSvgaPath(String svgaPath) {
        this.svgaPath = svgaPath;
    }

    public void setSvgaText(String svgaText) {
        this.svgaText = svgaText;
    }

    public void setSvgaText2(String svgaText2) {
        this.svgaText2 = svgaText2;
    }

    public void setSvgaTextColor(String svgaTextColor) {
        this.svgaTextColor = svgaTextColor;
    }

    public void setSvgaTextColor2(String svgaTextColor2) {
        this.svgaTextColor2 = svgaTextColor2;
    }

    public void setVibrateCnt(int vibrateCnt) {
        this.vibrateCnt = vibrateCnt;
    }

    public void setVibrateDelay(long vibrateDelay) {
        this.vibrateDelay = vibrateDelay;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}

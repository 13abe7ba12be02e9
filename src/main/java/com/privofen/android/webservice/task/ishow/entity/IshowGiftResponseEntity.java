package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * 礼物列表响应信息
 */
public class IshowGiftResponseEntity extends ResponseEntity<Void> {

    /**
     * Each category list uses the same item type and stays null if its key is missing, so check
     * each list on its own.
     */
    @SerializedName("audio_list")
    private List<IshowGiftItemEntity> audioList;
    @SerializedName("gift_list")
    private List<IshowGiftItemEntity> giftList;
    @SerializedName("interaction")
    private List<IshowGiftItemEntity> interaction;
    /**
     * The point balance arrives as a String.
     */
    @SerializedName("ipart_point")
    private String ipartPoint;
    /**
     * An int, so a value above Integer.MAX_VALUE from the server would not fit; the unit is
     * whatever the server sends.
     */
    @SerializedName("last_pic_ts")
    private int lastPicTs;
    @SerializedName("svga_list")
    private List<IshowGiftItemEntity> svgaList;
    @SerializedName("video_list")
    private List<IshowGiftItemEntity> videoList;

    public IshowGiftResponseEntity() {
    }

    public List<IshowGiftItemEntity> getAudioList() {
        return audioList;
    }

    public List<IshowGiftItemEntity> getGiftList() {
        return this.giftList;
    }

    public List<IshowGiftItemEntity> getInteraction() {
        return interaction;
    }

    public String getIpartPoint() {
        return ipartPoint;
    }

    public int getLastPicTs() {
        return lastPicTs;
    }

    public List<IshowGiftItemEntity> getSvgaList() {
        return svgaList;
    }

    public List<IshowGiftItemEntity> getVideoList() {
        return videoList;
    }

    public void setAudioList(List<IshowGiftItemEntity> audioList) {
        this.audioList = audioList;
    }

    public void setGiftList(List<IshowGiftItemEntity> giftList) {
        this.giftList = giftList;
    }

    public void setInteraction(List<IshowGiftItemEntity> interaction) {
        this.interaction = interaction;
    }

    public void setIpartPoint(String ipartPoint) {
        this.ipartPoint = ipartPoint;
    }

    public void setLastPicTs(int lastPicTs) {
        this.lastPicTs = lastPicTs;
    }

    public void setSvgaList(List<IshowGiftItemEntity> svgaList) {
        this.svgaList = svgaList;
    }

    public void setVideoList(List<IshowGiftItemEntity> videoList) {
        this.videoList = videoList;
    }
}

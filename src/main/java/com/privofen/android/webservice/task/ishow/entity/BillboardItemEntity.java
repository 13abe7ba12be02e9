package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One billboard row parsed by Gson from the JSON keys below; the Java field names may differ from
 * the keys, so the SerializedName strings must match the server exactly.
 */
public class BillboardItemEntity implements Serializable {

    @SerializedName("age")
    private String age;
    @SerializedName("album_path")
    private String albumPath;
    /**
     * The level fields are ints, but the matching percent fields are kept as Strings, so any
     * arithmetic on a percent needs parsing first.
     */
    @SerializedName("anchor_LV")
    private int anchorLV;
    @SerializedName("anchor_LV_percent")
    private String anchorLVPercent;
    @SerializedName("billboard")
    private int billboard;
    /**
     * Stays null if the key is absent; Gson does not substitute an empty list.
     */
    @SerializedName("billboard_marquee")
    private List<String> billboardMarquee;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("country")
    private String country;
    /**
     * diff_point and svip_LV_diffPoint are separate keys; mixing them up would show the wrong gap
     * between levels.
     */
    @SerializedName("diff_point")
    private int diffPoint;
    @SerializedName("distance")
    private String distance;
    /**
     * fans_cnt arrives as a String, not a number; sorting or comparing it as text gives text
     * order, not numeric order.
     */
    @SerializedName("fans_cnt")
    private String fansCnt;
    @SerializedName("gender")
    private String gender;
    /**
     * An int flag from the server, not a boolean, so tests should compare its value rather than
     * assume only zero or one.
     */
    @SerializedName("is_attention")
    private int isAttention;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("rich_LV")
    private int richLV;
    @SerializedName("rich_LV_percent")
    private String richLVPercent;
    @SerializedName("show_theme")
    private String showTheme;
    @SerializedName("svip_LV")
    private int svipLV;
    @SerializedName("svip_LV_diffPoint")
    private int svipLVDiffPoint;
    @SerializedName("svip_LV_percent")
    private String svipLVPercent;
    @SerializedName("total_point")
    private int totalPoint;
    @SerializedName("user_no")
    private String userNo;

    /**
     * A public no-argument constructor is kept so Gson and Java serialization can create
     * instances.
     */
    public BillboardItemEntity() {
    }

    public String getAge() {
        return age;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public int getAnchorLV() {
        return anchorLV;
    }

    public String getAnchorLVPercent() {
        return anchorLVPercent;
    }

    public int getBillboard() {
        return billboard;
    }

    public List<String> getBillboardMarquee() {
        return billboardMarquee;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCountry() {
        return country;
    }

    public int getDiffPoint() {
        return diffPoint;
    }

    public String getDistance() {
        return distance;
    }

    public String getFansCnt() {
        return fansCnt;
    }

    public String getGender() {
        return this.gender;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRichLV() {
        return richLV;
    }

    public String getRichLVPercent() {
        return richLVPercent;
    }

    public String getShowTheme() {
        return showTheme;
    }

    public int getSvipLV() {
        return svipLV;
    }

    public int getSvipLVDiffPoint() {
        return svipLVDiffPoint;
    }

    public String getSvipLVPercent() {
        return svipLVPercent;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public void setAnchorLV(int anchorLV) {
        this.anchorLV = anchorLV;
    }

    public void setAnchorLVPercent(String anchorLVPercent) {
        this.anchorLVPercent = anchorLVPercent;
    }

    public void setBillboard(int billboard) {
        this.billboard = billboard;
    }

    public void setBillboardMarquee(List<String> billboardMarquee) {
        this.billboardMarquee = billboardMarquee;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The parameter name differs from the field, but this sets diffPoint.
     */
    public void setDiffPoint(int num) {
        this.diffPoint = num;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFansCnt(String fansCnt) {
        this.fansCnt = fansCnt;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRichLV(int richLV) {
        this.richLV = richLV;
    }

    public void setRichLVPercent(String richLVPercent) {
        this.richLVPercent = richLVPercent;
    }

    public void setShowTheme(String showTheme) {
        this.showTheme = showTheme;
    }

    public void setSvipLV(int svipLV) {
        this.svipLV = svipLV;
    }

    public void setSvipLVDiffPoint(int svipLVDiffPoint) {
        this.svipLVDiffPoint = svipLVDiffPoint;
    }

    public void setSvipLVPercent(String svipLVPercent) {
        this.svipLVPercent = svipLVPercent;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}

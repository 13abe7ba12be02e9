package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One card in the live home list, filled by Gson from the JSON keys named in each SerializedName.
 * Field names differ from the keys, so a rename of a key here changes what the server value lands
 * in.
 */
public class LiveHomeDataEntity implements Serializable {
    @SerializedName("user_no")
    private String memberId;
    @SerializedName("extra_icon")
    private String extraIcon;
    @SerializedName("upper_right_icon")
    private String rightIcon;
    @SerializedName("bottom_left_icon")
    private String bottomLeftIcon;
    @SerializedName("bottom_right_icon")
    private String bottomRightIcon;
    @SerializedName("show_theme")
    private String liveTitle;
    @SerializedName("show_theme_TextColor")
    private String showThemeTextColor;
    /**
     * Stored as photoUrl although the key is album_path; the same key feeds photoUrl in the other
     * live entities too.
     */
    @SerializedName("album_path")
    private String photoUrl;
    @SerializedName("nickname")
    private String nickname;


    @SerializedName("country")
    private String country;
    @SerializedName("gender")
    private String gender;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("age")
    private String age;
    /**
     * A float, unlike the other numeric-looking values, which arrive as strings; a missing key
     * leaves it at 0.
     */
    @SerializedName("distance")
    private float distance;


    /**
     * Primitive ints default to 0 when the key is absent, so 0 cannot be told apart from "not
     * sent".
     */
    @SerializedName("anchor_LV")
    private int anchorLV;
    @SerializedName("rich_LV")
    private int richLV;
    /**
     * Kept as a String, so any counting or comparing must parse it first.
     */
    @SerializedName("viewer_count")
    private String viewerCount;
    @SerializedName("tag_path")
    private String tagPath;
    @SerializedName("tag_title")
    private String tagTitle;

    /**
     * Has no SerializedName, so the server never sets it; it starts true on each new instance and
     * only setIsSelect changes it.
     */
    private boolean isSelect = true;


    public String getAge() {
        return age;
    }

    public int getAnchorLV() {
        return anchorLV;
    }

    public String getBottomLeftIcon() {
        return bottomLeftIcon;
    }

    public String getBottomRightIcon() {
        return bottomRightIcon;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCountry() {
        return country;
    }

    public float getDistance() {
        return distance;
    }

    public String getExtraIcon() {
        return extraIcon;
    }

    public String getGender() {
        return gender;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getRichLV() {
        return richLV;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public String getShowThemeTextColor() {
        return showThemeTextColor;
    }

    public String getTagPath() {
        return tagPath;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public String getViewerCount() {
        return viewerCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchorLV(int anchorLV) {
        this.anchorLV = anchorLV;
    }

    public void setBottomLeftIcon(String bottomLeftIcon) {
        this.bottomLeftIcon = bottomLeftIcon;
    }

    public void setBottomRightIcon(String bottomRightIcon) {
        this.bottomRightIcon = bottomRightIcon;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setExtraIcon(String extraIcon) {
        this.extraIcon = extraIcon;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRichLV(int richLV) {
        this.richLV = richLV;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setShowThemeTextColor(String showThemeTextColor) {
        this.showThemeTextColor = showThemeTextColor;
    }

    public void setTagPath(String tagPath) {
        this.tagPath = tagPath;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public void setViewerCount(String viewerCount) {
        this.viewerCount = viewerCount;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Profile decoration settings. Both booleans default to false when their keys are absent.
 */
public class ProfileThemeEntity implements Serializable {
    //    是否有深色模式
    @SerializedName("dark_style")
    private boolean isDarkStyle;

    //    是否禁止Padding和Margin
    @SerializedName("disable_extra_spacing")
    private boolean isDisableSpacing;

    //    背景头像
    @SerializedName("background_image")
    private String backgroundUrl;

    //    上冠
    @SerializedName("crown_image")
    private String crownUrl;

    /**
     * Has no inline note. It maps "guard_image" and is null when absent.
     */
    @SerializedName("guard_image")
    private String guardUrl;

    /**
     * "border_image" is separate from the head frame below; the two must not be swapped.
     */
    @SerializedName("border_image")
    private String borderUrl;

    //    头像框
    @SerializedName("headframe_image")
    private String photoFrameUrl;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getBorderUrl() {
        return borderUrl;
    }

    public String getCrownUrl() {
        return crownUrl;
    }

    public String getGuardUrl() {
        return guardUrl;
    }

    public String getPhotoFrameUrl() {
        return photoFrameUrl;
    }

    public boolean isDarkStyle() {
        return isDarkStyle;
    }

    public boolean isDisableSpacing() {
        return isDisableSpacing;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBorderUrl(String borderUrl) {
        this.borderUrl = borderUrl;
    }

    public void setCrownUrl(String crownUrl) {
        this.crownUrl = crownUrl;
    }

    public void setDarkStyle(boolean darkStyle) {
        isDarkStyle = darkStyle;
    }

    public void setDisableSpacing(boolean disableSpacing) {
        isDisableSpacing = disableSpacing;
    }

    public void setGuardUrl(String guardUrl) {
        this.guardUrl = guardUrl;
    }

    public void setPhotoFrameUrl(String photoFrameUrl) {
        this.photoFrameUrl = photoFrameUrl;
    }
}

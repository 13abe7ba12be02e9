package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped event space item; the "topic" key fills title, and the icon and URL fields are left
 * null when their keys are missing.
 */
public class EventSpaceItemEntity implements Serializable {

    /**
     * The int codes read from "dialog" and "outside" default to 0 when absent.
     */
    @SerializedName("dialog")
    private int dialogType;

    @SerializedName("lastIcon")
    private String lastIconUrl;

    @SerializedName("outside")
    private int outsideType;

    @SerializedName("topic")
    private String title;

    @SerializedName("titleIcon")
    private String titleIconUrl;

    @SerializedName("url")
    private String webUrl;

    public int getDialogType() {
        return dialogType;
    }

    public String getLastIconUrl() {
        return lastIconUrl;
    }

    public int getOutsideType() {
        return outsideType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleIconUrl() {
        return titleIconUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setLastIconUrl(String lastIconUrl) {
        this.lastIconUrl = lastIconUrl;
    }

    public void setOutsideType(int outsideType) {
        this.outsideType = outsideType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleIconUrl(String titleIconUrl) {
        this.titleIconUrl = titleIconUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped custom gift entry; Java field names differ from the JSON keys, so renaming a field
 * is safe but changing a SerializedName value breaks parsing.
 */
public class CustomGiftItemEntity implements Serializable {

    @SerializedName("desc")
    private String desc;

    /**
     * The keys "dialog" and "outside" hold int codes and default to 0 when absent.
     */
    @SerializedName("dialog")
    private int dialogType;

    @SerializedName("outside")
    private int outsideType;

    @SerializedName("tip_url")
    private String promptWebUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String webUrl;

    public String getDesc() {
        return desc;
    }

    public int getDialogType() {
        return dialogType;
    }

    public int getOutsideType() {
        return outsideType;
    }

    public String getPromptWebUrl() {
        return promptWebUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setOutsideType(int outsideType) {
        this.outsideType = outsideType;
    }

    public void setPromptWebUrl(String promptWebUrl) {
        this.promptWebUrl = promptWebUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}

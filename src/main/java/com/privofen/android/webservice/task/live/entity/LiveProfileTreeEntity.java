/*
 * Gson model of the tree badge on a live profile: an icon address, the count text, and four
 * colours. The colours are kept as the strings the server sends, so any parsing into colour values
 * happens where the badge is drawn. Any key that is absent leaves its field null.
 */
package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The "tree" badge of a live profile: icon, colours and count text.
 */
public class LiveProfileTreeEntity implements Serializable {
    @SerializedName("icon")
    private String iconUrl;
    /**
     * Two separate border colours come from two different keys, "iconBorderColor" and
     * "bordercolor"; changing either key without matching the server leaves that field null.
     */
    @SerializedName("iconBorderColor")
    private String iconBorderColor;
    @SerializedName("bordercolor")
    private String bordercolor;
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("text")
    private String text;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconBorderColor() {
        return iconBorderColor;
    }

    public String getBordercolor() {
        return bordercolor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getText() {
        return text;
    }

    /**
     * The setters allow a badge to be built or changed in code after parsing.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconBorderColor(String iconBorderColor) {
        this.iconBorderColor = iconBorderColor;
    }

    public void setBordercolor(String bordercolor) {
        this.bordercolor = bordercolor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setText(String text) {
        this.text = text;
    }
}

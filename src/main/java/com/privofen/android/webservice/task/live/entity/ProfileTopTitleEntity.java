/*
 * Gson model of one title shown at the top left of a live profile: icon, text, and the text and
 * background colours. All values are strings as sent, so colour strings are parsed where the title
 * is drawn. Any key left out stays null, and the setters allow a title to be built in code.
 */
package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One title of the "leftTopTitle" list of a live profile.
 */
public class ProfileTopTitleEntity implements Serializable {
    @SerializedName("icon")
    private String icon;
    @SerializedName("text")
    private String text;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("backgroundColor")
    private String backgroundColor;

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}

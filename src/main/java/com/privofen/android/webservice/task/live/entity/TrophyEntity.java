package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Trophy display data: an icon, a prompt page URL and a width.
 */
public class TrophyEntity implements Serializable {

    /**
     * The key "trophy" holds the icon address, while "trophy_url" holds the prompt page. The names
     * are easy to confuse.
     */
    @SerializedName("trophy")
    private String trophyIconUrl;

    @SerializedName("trophy_url")
    private String trophyPromptUrl;

    /**
     * The width is 0 when absent. Callers sizing the icon should treat 0 as unset.
     */
    @SerializedName("trophy_width")
    private int trophyWidth;

    public String getTrophyIconUrl() {
        return trophyIconUrl;
    }

    public String getTrophyPromptUrl() {
        return trophyPromptUrl;
    }

    public int getTrophyWidth() {
        return trophyWidth;
    }

    public void setTrophyIconUrl(String trophyIconUrl) {
        this.trophyIconUrl = trophyIconUrl;
    }

    public void setTrophyPromptUrl(String trophyPromptUrl) {
        this.trophyPromptUrl = trophyPromptUrl;
    }

    public void setTrophyWidth(int trophyWidth) {
        this.trophyWidth = trophyWidth;
    }
}

/*
 * Gson model of a room's game button: icon is the picture shown and link is the page opened. Both
 * are null when the reply leaves them out, and the setters allow building a button in code.
 */
package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The game button of a room: its icon and the page it opens.
 */
public class GameButtonEntity implements Serializable {
    @SerializedName("icon")
    private String icon;
    @SerializedName("link")
    private String link;

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

/*
 * Gson model of one announcement item, filled only by parsing since it has no setters. A missing
 * "img" key leaves hasImage false, so that item shows no picture even when url is set. Title,
 * subtitle and description stay null when their keys are absent.
 */
package com.privofen.android.webservice.task.init.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one item of the announcement's "content" list: title, subtitle, description and
 * an optional picture. The picture is shown only when "img" is set (hasImage) and its address
 * "url" is not empty.
 */
public class AnnounceContentItemEntity implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("description")
    private String description;

    @SerializedName("img")
    private boolean hasImage;

    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasImage() {
        return hasImage;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Models one result item of a JSON reply that Gson maps field by field through @SerializedName,
 * with its renditions kept in a map from format key to MediaObject. Two more fields, imageRatio
 * and spanSize, have no @SerializedName. Gson still fills them if the reply happens to hold keys
 * of exactly those names, but otherwise only the calling code sets them through their setters.
 * They are volatile, so a value set on one thread is seen by a reader on another thread.
 */
package com.privofen.android.webservice.task.tenor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ResultsItem implements Serializable {

    @SerializedName("content_description")
    private String contentDescription;

    @SerializedName("created")
    private float created;

    @SerializedName("flags")
    private List<String> flags;

    @SerializedName("hasaudio")
    private boolean hasaudio;

    @SerializedName("id")
    private String id;

    @SerializedName("itemurl")
    private String itemurl;

    /**
     * Keyed by the format names exactly as they appear in the JSON object. A lookup for a format
     * the reply did not include returns null, and the whole map is null when "media_formats" is
     * missing. The getter hands out this same map instance, so a caller that changes it changes
     * the item.
     */
    @SerializedName("media_formats")
    private HashMap<String, MediaObject> mediaFormats;

    @SerializedName("tags")
    private List<String> tags;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    /**
     * Not filled from the declared JSON keys, so it stays 0 until setImageRatio is called. Any
     * code that divides by it has to allow for 0.
     */
    private volatile float imageRatio;
    /**
     * Gson builds items through the public no-arg constructor, so parsed items also start at 1
     * here unless the reply carries a key named spanSize.
     */
    private volatile int spanSize = 1;

    /**
     * Sets nothing, so every field except spanSize keeps its Java default until Gson or a setter
     * writes it.
     */
    public ResultsItem() {
    }

    /**
     * Gets content description
     *
     * @return value of content description
     */
    public String getContentDescription() {
        return this.contentDescription;
    }

    /**
     * Gets created
     *
     * @return value of created
     */
    public float getCreated() {
        return this.created;
    }

    /**
     * Gets flags
     *
     * @return value of flags
     */
    public List<String> getFlags() {
        return this.flags;
    }

    /**
     * Gets id
     *
     * @return value of id
     */
    public String getId() {
        return this.id;
    }

    /**
     * Gets image ratio
     *
     * @return value of image ratio
     */
    public float getImageRatio() {
        return this.imageRatio;
    }

    /**
     * Gets itemurl
     *
     * @return value of itemurl
     */
    public String getItemurl() {
        return this.itemurl;
    }

    /**
     * Gets media formats
     *
     * @return value of media formats
     */
    public HashMap<String, MediaObject> getMediaFormats() {
        // Returns the live map, not a copy, and it may be null.
        return this.mediaFormats;
    }

    /**
     * Gets span size
     *
     * @return value of span size
     */
    public int getSpanSize() {
        return this.spanSize;
    }

    /**
     * Gets tags
     *
     * @return value of tags
     */
    public List<String> getTags() {
        return this.tags;
    }

    /**
     * Gets title
     *
     * @return value of title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Gets url
     *
     * @return value of url
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * Gets hasaudio
     *
     * @return value of hasaudio
     */
    public boolean isHasaudio() {
        return this.hasaudio;
    }

    /**
     * Sets a new value for content description
     *
     * @param contentDescription New value of content description
     */
    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    /**
     * Sets a new value for created
     *
     * @param created New value of created
     */
    public void setCreated(float created) {
        this.created = created;
    }

    /**
     * Sets a new value for flags
     *
     * @param flags New value of flags
     */
    public void setFlags(List<String> flags) {
        this.flags = flags;
    }

    /**
     * Sets a new value for hasaudio
     *
     * @param hasaudio New value of hasaudio
     */
    public void setHasaudio(boolean hasaudio) {
        this.hasaudio = hasaudio;
    }

    /**
     * Sets a new value for id
     *
     * @param id New value of id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets a new value for image ratio
     *
     * @param imageRatio New value of image ratio
     */
    public void setImageRatio(float imageRatio) {
        this.imageRatio = imageRatio;
    }

    /**
     * Sets a new value for itemurl
     *
     * @param itemurl New value of itemurl
     */
    public void setItemurl(String itemurl) {
        this.itemurl = itemurl;
    }

    /**
     * Sets a new value for media formats
     *
     * @param mediaFormats New value of media formats
     */
    public void setMediaFormats(HashMap<String, MediaObject> mediaFormats) {
        this.mediaFormats = mediaFormats;
    }

    /**
     * Sets a new value for span size
     *
     * @param spanSize New value of span size
     */
    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Sets a new value for tags
     *
     * @param tags New value of tags
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Sets a new value for title
     *
     * @param title New value of title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets a new value for url
     *
     * @param url New value of url
     */
    public void setUrl(String url) {
        this.url = url;
    }
}

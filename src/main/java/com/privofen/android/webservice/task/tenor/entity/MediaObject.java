/*
 * Holds one media rendition that Gson reads from a JSON reply, with each field bound to its JSON
 * key by @SerializedName. The getters and setters only read and write those fields. Because it is
 * Serializable, it can travel inside a serialized ResultsItem, whose media map holds these
 * objects.
 */
package com.privofen.android.webservice.task.tenor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MediaObject implements Serializable {

    /**
     * Gson fills this straight from the JSON array, and nothing here checks its length or order.
     * It stays null when the reply has no "dims" key.
     */
    @SerializedName("dims")
    private List<Integer> dims;

    /**
     * The primitive fields keep their default of 0 when their key is missing from the reply.
     */
    @SerializedName("duration")
    private float duration;

    @SerializedName("size")
    private int size;

    @SerializedName("url")
    private String url;

    public MediaObject() {
    }

    /**
     * Gets dims
     *
     * @return value of dims
     */
    public List<Integer> getDims() {
        return this.dims;
    }

    /**
     * Gets duration
     *
     * @return value of duration
     */
    public float getDuration() {
        return this.duration;
    }

    /**
     * Gets size
     *
     * @return value of size
     */
    public int getSize() {
        return this.size;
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
     * Sets a new value for dims
     *
     * @param dims New value of dims
     */
    public void setDims(List<Integer> dims) {
        this.dims = dims;
    }

    /**
     * Sets a new value for duration
     *
     * @param duration New value of duration
     */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * Sets a new value for size
     *
     * @param size New value of size
     */
    public void setSize(int size) {
        this.size = size;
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

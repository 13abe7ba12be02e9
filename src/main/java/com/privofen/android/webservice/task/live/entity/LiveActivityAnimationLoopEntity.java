package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped loop settings; every int defaults to 0 when its key is missing, so a zero can mean
 * either absent or sent as zero.
 */
public class LiveActivityAnimationLoopEntity implements Serializable {

    @SerializedName("frames")
    private int frames;

    @SerializedName("from")
    private int from;

    @SerializedName("loops")
    private int loops;

    @SerializedName("to")
    private int to;

    public int getFrames() {
        return frames;
    }

    public int getFrom() {
        return from;
    }

    public int getLoops() {
        return loops;
    }

    public int getTo() {
        return to;
    }

    public void setFrames(int frames) {
        this.frames = frames;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setTo(int to) {
        this.to = to;
    }
}

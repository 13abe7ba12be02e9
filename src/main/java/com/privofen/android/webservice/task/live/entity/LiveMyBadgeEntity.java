package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A badge's topic and description, read from the "topic" and "desc" keys.
 */
public class LiveMyBadgeEntity implements Serializable {
    @SerializedName("desc")
    private String desc;
    @SerializedName("topic")
    private String topic;

    public String getDesc() {
        return desc;
    }

    public String getTopic() {
        return topic;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}

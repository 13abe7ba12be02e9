package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.task.chat.entity.PPL;
import com.privofen.android.webservice.task.live.entity.ActivityDataEntity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 心跳
 */
public class HeartBeatEntity extends ResponseEntity<JsonArray> {

    /**
     * Key names are case-sensitive: "Activity", "LiveUnread" and "LiveUser" start with capitals,
     * while "ppl" does not.
     */
    @SerializedName("Activity")
    private ActivityDataEntity activityDataEntity;
    @SerializedName("LiveUnread")
    private int liveUnread;
    /**
     * Unlike ppl this list has no default and is null when the key is missing.
     */
    @SerializedName("LiveUser")
    private List<String> liveUserList;
    /**
     * Starts as an empty map, so it is never null unless the JSON sets "ppl" to null or setPpl is
     * given null. LinkedHashMap keeps the server's key order when iterating.
     */
    @SerializedName("ppl")
    private LinkedHashMap<String, PPL> ppl = new LinkedHashMap<>();

    public HeartBeatEntity() {
    }

    public ActivityDataEntity getActivityDataEntity() {
        return activityDataEntity;
    }

    public int getLiveUnread() {
        return liveUnread;
    }

    public List<String> getLiveUserList() {
        return liveUserList;
    }

    public LinkedHashMap<String, PPL> getPpl() {
        return ppl;
    }

    public void setActivityDataEntity(ActivityDataEntity activityDataEntity) {
        this.activityDataEntity = activityDataEntity;
    }

    public void setLiveUnread(int liveUnread) {
        this.liveUnread = liveUnread;
    }

    public void setLiveUserList(List<String> liveUser) {
        this.liveUserList = liveUser;
    }

    public void setPpl(LinkedHashMap<String, PPL> ppl) {
        this.ppl = ppl;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * The ranking rows come from the "giver" key, not a key named after the list. ResponseEntity is
 * parameterised with Void, so this response carries no typed payload of its own.
 */
public class LiveRankTop50ResponseEntity extends ResponseEntity<Void> {

    @SerializedName("title")
    private String title;
    @SerializedName("giver")
    private List<LiveRankTop50tDataEntity> liveRankTop50tDataEntityList;

    /**
     * This is null when "giver" is missing from the response.
     */
    public List<LiveRankTop50tDataEntity> getLiveRankTop50tDataEntityList() {
        return liveRankTop50tDataEntityList;
    }

    public String getTitle() {
        return title;
    }

    public void setLiveRankTop50tDataEntityList(List<LiveRankTop50tDataEntity> liveRankTop50tDataEntityList) {
        this.liveRankTop50tDataEntityList = liveRankTop50tDataEntityList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * Response for the top-giver list. The Void type argument means the base class carries no typed
 * payload; the data sits in title and giver.
 */
public class LiveStarGiverTopResponseEntity extends ResponseEntity<Void> {

    @SerializedName("title")
    private String title;

    /**
     * Stays null when the "giver" key is absent, so callers must check for null as well as for an
     * empty list.
     */
    @SerializedName("giver")
    private List<LiveStarGiverTopItemEntity> liveStarGiverTopItemEntityList;

    public List<LiveStarGiverTopItemEntity> getLiveStarGiverTopItemEntityList() {
        return liveStarGiverTopItemEntityList;
    }

    public String getTitle() {
        return title;
    }

    public void setLiveStarGiverTopItemEntityList(List<LiveStarGiverTopItemEntity> liveStarGiverTopItemEntityList) {
        this.liveStarGiverTopItemEntityList = liveStarGiverTopItemEntityList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * The "billboard" key here is parsed as a JSON array. A scalar under this key would make Gson fail
 * the whole response.
 */
public class LiveRankTopResponseEntity extends ResponseEntity<Void> {
    @SerializedName("billboard")
    private List<LiveRankTopEntity> liveRankTopEntityList;

    public List<LiveRankTopEntity> getLiveRankTopEntityList() {
        return liveRankTopEntityList;
    }

    public void setLiveRankTopEntityList(List<LiveRankTopEntity> liveRankTopEntityList) {
        this.liveRankTopEntityList = liveRankTopEntityList;
    }
}

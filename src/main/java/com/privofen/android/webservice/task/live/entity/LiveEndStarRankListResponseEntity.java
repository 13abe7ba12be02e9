package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * Reply with Void data; the rank list comes from the top-level "giverList" key and is null when
 * that key is absent.
 */
public class LiveEndStarRankListResponseEntity extends ResponseEntity<Void> {

    @SerializedName("giverList")
    private List<StarRankItemEntity> starRankItemEntityList;

    public List<StarRankItemEntity> getStarRankItemEntityList() {
        return starRankItemEntityList;
    }

    public void setStarRankItemEntityList(List<StarRankItemEntity> starRankItemEntityList) {
        this.starRankItemEntityList = starRankItemEntityList;
    }
}

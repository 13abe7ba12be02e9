package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * Response for the live home list: the inherited payload is the list of cards, and banners arrive
 * in a separate top-level array.
 */
public class LiveHomeListResponseEntity extends ResponseEntity<List<LiveHomeDataEntity>> {
    public List<LiveHomeListBannerEntity> getLiveHomeListBannerEntityList() {
        return liveHomeListBannerEntityList;
    }

    public void setLiveHomeListBannerEntityList(List<LiveHomeListBannerEntity> liveHomeListBannerEntityList) {
        this.liveHomeListBannerEntityList = liveHomeListBannerEntityList;
    }

    /**
     * Null when the response has no "banners" key; callers should not assume an empty list.
     */
    @SerializedName("banners")
    private List<LiveHomeListBannerEntity> liveHomeListBannerEntityList;
}

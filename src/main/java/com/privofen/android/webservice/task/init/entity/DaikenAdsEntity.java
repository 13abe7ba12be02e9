package com.privofen.android.webservice.task.init.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.task.live.entity.LiveHomeListBannerEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the "daiken" object, holding two separate lists keyed "live" and "msg". Either
 * list is null when its key is missing.
 */
public class DaikenAdsEntity implements Serializable {

    /**
     * Elements reuse the live module's banner entity, so a change to that class changes how this
     * list is parsed.
     */
    @SerializedName("live")
    private List<LiveHomeListBannerEntity> liveHomeListBannerEntityList;

    @SerializedName("msg")
    private List<DaikenAdsItemEntity> messageDaikenAdsItemEntityList;


    public List<LiveHomeListBannerEntity> getLiveHomeListBannerEntityList() {
        return liveHomeListBannerEntityList;
    }

    public List<DaikenAdsItemEntity> getMessageDaikenAdsItemEntityList() {
        return messageDaikenAdsItemEntityList;
    }

    public void setLiveHomeListBannerEntityList(List<LiveHomeListBannerEntity> liveHomeListBannerEntityList) {
        this.liveHomeListBannerEntityList = liveHomeListBannerEntityList;
    }

    public void setMessageDaikenAdsItemEntityList(List<DaikenAdsItemEntity> messageDaikenAdsItemEntityList) {
        this.messageDaikenAdsItemEntityList = messageDaikenAdsItemEntityList;
    }
}

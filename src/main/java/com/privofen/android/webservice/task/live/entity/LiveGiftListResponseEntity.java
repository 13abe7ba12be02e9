package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * A Gson response entity. A null anchor, me or gift_list means the key was absent, so callers must
 * check each before use.
 */
public class LiveGiftListResponseEntity extends ResponseEntity<Void> {

    @SerializedName("anchor")
    private LiveGiftAnchorEntity liveGiftAnchorEntity;

    @SerializedName("gift_list")
    private List<LiveGiftItemEntity> liveGiftItemEntityList;

    @SerializedName("me")
    private LiveGiftMeEntity liveGiftMeEntity;

    /**
     * The JSON key statement_url maps to webViewUrl here, while other responses keep the name
     * statementUrl.
     */
    @SerializedName("statement_url")
    private String webViewUrl;

    /**
     * Getter region.
     */
    public LiveGiftAnchorEntity getLiveGiftAnchorEntity() {
        return liveGiftAnchorEntity;
    }

    public List<LiveGiftItemEntity> getLiveGiftItemEntityList() {
        return liveGiftItemEntityList;
    }

    public LiveGiftMeEntity getLiveGiftMeEntity() {
        return liveGiftMeEntity;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }


    /**
     * Setter region.
     */
    public void setLiveGiftAnchorEntity(LiveGiftAnchorEntity liveGiftAnchorEntity) {
        this.liveGiftAnchorEntity = liveGiftAnchorEntity;
    }

    public void setLiveGiftItemEntityList(List<LiveGiftItemEntity> liveGiftItemEntityList) {
        this.liveGiftItemEntityList = liveGiftItemEntityList;
    }

    public void setLiveGiftMeEntity(LiveGiftMeEntity liveGiftMeEntity) {
        this.liveGiftMeEntity = liveGiftMeEntity;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }
}

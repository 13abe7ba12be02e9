package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Extends the raw ResponseEntity type, so its data is untyped; title and "me" are top-level keys
 * beside the common fields.
 */
public class LiveBadgeResponseEntity extends ResponseEntity {

    @SerializedName("title")
    private String title;

    @SerializedName("me")
    private LiveMyBadgeEntity liveMyBadgeEntity;

    public LiveMyBadgeEntity getLiveMyBadgeEntity() {
        return liveMyBadgeEntity;
    }

    public String getTitle() {
        return title;
    }

    public void setLiveMyBadgeEntity(LiveMyBadgeEntity liveMyBadgeEntity) {
        this.liveMyBadgeEntity = liveMyBadgeEntity;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

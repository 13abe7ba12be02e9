package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Both share fields stay null when the server leaves them out, so callers need a null check before
 * using them.
 */
public class LiveShareMessageResponseEntity extends ResponseEntity<Void> {

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("share_id")
    private String shareId;

    public String getShareId() {
        return shareId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

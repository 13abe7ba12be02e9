package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Result of starting a stream. The server's "channel_id" is exposed as roomId, together with the
 * RTMP push address.
 */
public class LiveStartResponseEntity extends ResponseEntity<Void> {

    @SerializedName("channel_id")
    private String roomId;

    /**
     * Read as-is from the response. Both fields are null if the server omits them.
     */
    @SerializedName("rtmp_url")
    private String rtmpUrl;

    public String getRoomId() {
        return roomId;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }
}

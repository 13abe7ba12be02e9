/*
 * Extends the common response so that the sticker list is its data, and adds "ts", the time the
 * list last changed. A missing ts reads as 0.
 */
package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;
import ishow.room.sticker.StickerObject;
import java.io.Serializable;
import java.util.List;

/**
 * The sticker list under "data", with the time of its last change.
 */
public class IshowStickerListResponseEntity extends ResponseEntity<List<StickerObject>> {
    @SerializedName("ts")
    private long ts;

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}

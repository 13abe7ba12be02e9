/*
 * Extends the common response so that the rows of one ranking board are its data, and adds the
 * board's title from the "title" key, which is null when absent.
 */
package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Rows of one ranking board under "data", with the board title.
 */
public class LiveRankListResponseEntity extends ResponseEntity<List<LiveRankListDataEntity>> {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * Notice list response; alongside the list, the "url" key is kept as promptUrl.
 */
public class BelraRenListResponseEntity extends ResponseEntity<List<BelraRenListDataEntity>> {

    public String getPromptUrl() {
        return promptUrl;
    }

    public void setPromptUrl(String promptUrl) {
        this.promptUrl = promptUrl;
    }
    @SerializedName("url")
    private String promptUrl;

}

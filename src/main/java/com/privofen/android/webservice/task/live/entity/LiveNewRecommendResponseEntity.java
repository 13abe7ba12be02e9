package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * Recommendation response: the inherited payload is the list of recommended users, and the section
 * heading comes from "title".
 */
public class LiveNewRecommendResponseEntity extends ResponseEntity<List<LiveNewRecommendDataEntity>> {

    public String getNewRecommendTitle() {
        return newRecommendTitle;
    }

    public void setNewRecommendTitle(String newRecommendTitle) {
        this.newRecommendTitle = newRecommendTitle;
    }

    @SerializedName("title")
    private String newRecommendTitle;


}

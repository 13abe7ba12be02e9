package com.privofen.android.webservice.task.card.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * Card list response whose data is the list of nearby cards, plus a "limit_status" code.
 */
public class AldeTorListResponseEntity extends ResponseEntity<List<AldeTorDataEntity>> {

    @SerializedName("limit_status")
    private int limitStatusType;

    public int getLimitStatusType() {
        return limitStatusType;
    }

    public void setLimitStatusType(int limitStatusType) {
        this.limitStatusType = limitStatusType;
    }
}

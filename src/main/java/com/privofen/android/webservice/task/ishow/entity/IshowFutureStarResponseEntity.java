package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * The response carries two titled groups: title1 labels data1 and title2 labels data2. Keep each
 * pair together when changing the keys.
 */
public class IshowFutureStarResponseEntity extends ResponseEntity<Void> {

    /**
     * Either list is null when its key is missing, so callers must check before using it.
     */
    @SerializedName("data1")
    private List<IshowFutureStarItemEntity> data1;
    @SerializedName("data2")
    private List<IshowFutureStarItemEntity> data2;
    @SerializedName("title1")
    private String title1;
    @SerializedName("title2")
    private String title2;

    public IshowFutureStarResponseEntity() {
    }

    public List<IshowFutureStarItemEntity> getData1() {
        return data1;
    }

    public List<IshowFutureStarItemEntity> getData2() {
        return data2;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setData1(List<IshowFutureStarItemEntity> data1) {
        this.data1 = data1;
    }

    public void setData2(List<IshowFutureStarItemEntity> data2) {
        this.data2 = data2;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }
}

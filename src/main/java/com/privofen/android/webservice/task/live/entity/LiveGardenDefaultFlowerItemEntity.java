package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped flower choice; isSelect is local UI state that is not read from JSON and starts
 * false.
 */
public class LiveGardenDefaultFlowerItemEntity implements Serializable {

    @SerializedName("pic")
    private String flowerIconUrl;

    @SerializedName("id")
    private String flowerId;

    @SerializedName("name")
    private String flowerName;

    /**
     * Changing this default would make new items appear selected when first parsed.
     */
    private boolean isSelect = false;

    public String getFlowerIconUrl() {
        return flowerIconUrl;
    }

    public String getFlowerId() {
        return flowerId;
    }

    public String getFlowerName() {
        return flowerName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFlowerIconUrl(String flowerIconUrl) {
        this.flowerIconUrl = flowerIconUrl;
    }

    public void setFlowerId(String flowerId) {
        this.flowerId = flowerId;
    }

    public void setFlowerName(String flowerName) {
        this.flowerName = flowerName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

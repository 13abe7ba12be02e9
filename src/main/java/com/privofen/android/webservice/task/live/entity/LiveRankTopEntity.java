/*
 * Gson model of one ranking board. type identifies the board for the follow-up billboard request,
 * tag and desc are its label and description, select marks a preselected board, and the top list
 * holds its leading members.
 */
package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * One ranking board of the "billboard" list: its type (sent back to /lobby/billboard.php), tab label, description and top members.
 */
public class LiveRankTopEntity implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("tag")
    private String tag;
    @SerializedName("desc")
    private String desc;
    /**
     * Reads false when the reply leaves "select" out; whether one board or several arrive selected
     * is decided by the server.
     */
    @SerializedName("select")
    private boolean select;
    /**
     * Read from "top"; it is null, not an empty list, when the key is missing.
     */
    @SerializedName("top")
    private List<LiveRankUserDataEntity> liveRankUserDataEntityList;

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelect() {
        return select;
    }

    public List<LiveRankUserDataEntity> getLiveRankUserDataEntityList() {
        return liveRankUserDataEntityList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setLiveRankUserDataEntityList(List<LiveRankUserDataEntity> liveRankUserDataEntityList) {
        this.liveRankUserDataEntityList = liveRankUserDataEntityList;
    }
}

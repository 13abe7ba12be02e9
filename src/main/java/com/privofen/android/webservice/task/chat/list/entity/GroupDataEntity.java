package com.privofen.android.webservice.task.chat.list.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The counts default to 0 when their keys are missing. leastMsgData stays null when its key is
 * missing, so check it before reading it.
 */
public class GroupDataEntity  implements Serializable {
    @SerializedName("joinCNTS")
    private int joinCNTS;

    @SerializedName("leastMsgData")
    private LeastMsgData leastMsgData;

    @SerializedName("unreadCNTS")
    private int unreadCNTS;

    public int getJoinCNTS() {
        return joinCNTS;
    }

    public LeastMsgData getLeastMsgData() {
        return leastMsgData;
    }

    public int getUnreadCNTS() {
        return unreadCNTS;
    }

    public void setJoinCNTS(int joinCNTS) {
        this.joinCNTS = joinCNTS;
    }

    public void setLeastMsgData(LeastMsgData leastMsgData) {
        this.leastMsgData = leastMsgData;
    }

    public void setUnreadCNTS(int unreadCNTS) {
        this.unreadCNTS = unreadCNTS;
    }
}

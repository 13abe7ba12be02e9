package com.privofen.android.webservice.task.chat.list.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Each entry comes from the response's "New3Dating" list and can also be attached to a row through
 * setDatingItems. The strings stay null and the numbers stay 0 when their keys are missing.
 */
public class New3DatingEntity implements Serializable {

    /**
     * The field name does not match the key. Gson fills it from "area_c" because of the
     * annotation.
     */
    @SerializedName("area_c")
    private String area;

    @SerializedName("msg")
    private String msg;

    /**
     * time is an int, unlike ts, which is a long. A JSON number beyond the int range makes Gson
     * fail on this field.
     */
    @SerializedName("time")
    private int time;

    @SerializedName("ts")
    private long ts;

    @SerializedName("type")
    private int type;

    @SerializedName("userPic_b")
    private String userPic;

    public String getArea() {
        return area;
    }

    public String getMsg() {
        return msg;
    }

    public int getTime() {
        return time;
    }

    public long getTs() {
        return ts;
    }

    public int getType() {
        return type;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}

package com.privofen.android.webservice.task.chat.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Common chat reply wrapper; R is the type of the "Datas" payload, and "ppl" maps a key to that
 * user's PPL profile.
 */
public class ChatResponseEntity<R> implements Serializable {

    @SerializedName("Datas")
    private R data;
    @SerializedName("nextKey")
    private String nextKey; //表示下一筆 key
    @SerializedName("ppl")
    private HashMap<String, PPL> ppl;
    @SerializedName("s")
    private int returnCode;
    @SerializedName("sysDesc")
    private String sysDesc;

    public R getData() {
        return data;
    }

    public String getNextKey() {
        return nextKey;
    }

    public HashMap<String, PPL> getPpl() {
        return ppl;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getSysDesc() {
        return sysDesc;
    }

    public void setData(R data) {
        this.data = data;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }

    public void setPpl(HashMap<String, PPL> ppl) {
        this.ppl = ppl;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setSysDesc(String sysDesc) {
        this.sysDesc = sysDesc;
    }
}

package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped free VIP reply; the short key "s" holds the return code and "new" holds newType.
 */
public class FreeVipEntity implements Serializable {

    @SerializedName("new")
    private int newType;

    /**
     * Defaults to 0 if "s" is missing.
     */
    @SerializedName("s")
    private int returnCode;

    @SerializedName("url")
    private String webUrl;

    public int getNewType() {
        return newType;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}

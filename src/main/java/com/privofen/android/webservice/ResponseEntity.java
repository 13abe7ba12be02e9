package com.privofen.android.webservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson envelope for API responses. The alternate names let one class parse several server formats.
 */
public class ResponseEntity<R> implements Serializable {

    /**
     * Gson fills this from "data", "d" or "Datas", whichever key is present.
     */
    @SerializedName(value = "data", alternate = {"d", "Datas"})
    private R data;

    /**
     * Read from either "nextURI" or "nxtUri".
     */
    @SerializedName(value = "nextURI", alternate = "nxtUri")
    private String nextPage;

    /**
     * Stays 0 when the field is absent, because it is a primitive.
     */
    @SerializedName("nxtTs")
    private long nextTs;

    /**
     * Taken from the "s" key. It stays 0 when absent, so an absent code cannot be told apart from
     * a code of 0.
     */
    @SerializedName("s")
    private int returnCode;

    @SerializedName("status")
    private String status;

    /**
     * Read from either "sysDesc" or "msg".
     */
    @SerializedName(value = "sysDesc", alternate = "msg")
    private String sysDesc;

    /**
     * @return the data
     */
    public R getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(R data) {
        this.data = data;
    }

    /**
     * @return the nextPage
     */
    public String getNextPage() {
        return nextPage;
    }

    /**
     * @param nextPage the nextPage to set
     */
    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public long getNextTs() {
        return nextTs;
    }

    public void setNextTs(long nextTs) {
        this.nextTs = nextTs;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the sysDesc
     */
    public String getSysDesc() {
        return sysDesc;
    }

    /**
     * @param sysDesc the sysDesc to set
     */
    public void setSysDesc(String sysDesc) {
        this.sysDesc = sysDesc;
    }
}

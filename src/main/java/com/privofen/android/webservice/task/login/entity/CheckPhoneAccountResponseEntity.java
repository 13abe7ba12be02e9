/*
 * Gson model for a response that adds three integer fields, filled from the JSON keys "FB",
 * "yahoo" and "iPair", to the common ResponseEntity fields.
 */
package com.privofen.android.webservice.task.login.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

public class CheckPhoneAccountResponseEntity extends ResponseEntity<Void> {
    /**
     * A key missing from the JSON leaves its field at 0.
     */
    @SerializedName("FB")
    private int fbType;
    @SerializedName("yahoo")
    private int yahooType;
    @SerializedName("iPair")
    private int iPairType;

    public int getFbType() {
        return fbType;
    }

    public int getYahooType() {
        return yahooType;
    }

    public int getiPairType() {
        return iPairType;
    }

    public void setFbType(int fbType) {
        this.fbType = fbType;
    }

    public void setYahooType(int yahooType) {
        this.yahooType = yahooType;
    }

    public void setiPairType(int iPairType) {
        this.iPairType = iPairType;
    }
}

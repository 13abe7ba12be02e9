package com.privofen.android.webservice.task.purchase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One payment type option offered for a product.
 */
public class PurchaseTypeItemEntity implements Serializable {

    /**
     * cid, mode and prompt stay under their JSON key names as given.
     */
    @SerializedName("cid")
    private String cid;

    @SerializedName("mode")
    private String mode;

    @SerializedName("prompt")
    private String prompt;

    /**
     * The Java names differ from the JSON keys "ptype_id" and "ptype_nm". A missing id yields 0,
     * which is indistinguishable from a real id of 0.
     */
    @SerializedName("ptype_id")
    private int purchaseId;

    @SerializedName("ptype_nm")
    private String purchaseName;

    public String getCid() {
        return cid;
    }

    public String getMode() {
        return mode;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }
}

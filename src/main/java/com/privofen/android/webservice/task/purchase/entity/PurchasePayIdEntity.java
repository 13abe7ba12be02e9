package com.privofen.android.webservice.task.purchase.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Response carrying the pay id under the key "pay_id".
 */
public class PurchasePayIdEntity extends ResponseEntity<Void> {

    @SerializedName("pay_id")
    private String payId;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}

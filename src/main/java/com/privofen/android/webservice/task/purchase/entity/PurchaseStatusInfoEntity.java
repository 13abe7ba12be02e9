package com.privofen.android.webservice.task.purchase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the iCoin balance and a list of charges.
 */
public class PurchaseStatusInfoEntity implements Serializable {

    /**
     * Mapped to the single-letter key "i"; it is 0 when that key is missing.
     */
    @SerializedName("i")
    private int iCoin;

    @SerializedName("charges")
    private List<PurchaseStatusVIPEntity> purchaseStatusVIPEntityList;

    public int getICoin() {
        return iCoin;
    }

    public List<PurchaseStatusVIPEntity> getPurchaseStatusVIPEntityList() {
        return purchaseStatusVIPEntityList;
    }

    public void setICoin(int iCoin) {
        this.iCoin = iCoin;
    }

    public void setPurchaseStatusVIPEntityList(List<PurchaseStatusVIPEntity> purchaseStatusVIPEntityList) {
        this.purchaseStatusVIPEntityList = purchaseStatusVIPEntityList;
    }
}

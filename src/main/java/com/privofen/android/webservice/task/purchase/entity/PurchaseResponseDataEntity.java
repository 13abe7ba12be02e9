package com.privofen.android.webservice.task.purchase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Top-level purchase data split into iCoin and VIP sections; either is null if its key is absent.
 */
public class PurchaseResponseDataEntity implements Serializable {

    @SerializedName("icoin")
    private PurchaseDataEntity iCoinPurchaseDataEntity;

    @SerializedName("vip")
    private PurchaseDataEntity vipPurchaseDataEntity;

    public PurchaseDataEntity getVipPurchaseDataEntity() {
        return vipPurchaseDataEntity;
    }

    /**
     * The lowercase "i" after "get" follows the field name iCoin and must stay consistent with
     * setiCoinPurchaseDataEntity.
     */
    public PurchaseDataEntity getiCoinPurchaseDataEntity() {
        return iCoinPurchaseDataEntity;
    }

    public void setVipPurchaseDataEntity(PurchaseDataEntity vipPurchaseDataEntity) {
        this.vipPurchaseDataEntity = vipPurchaseDataEntity;
    }

    public void setiCoinPurchaseDataEntity(PurchaseDataEntity iCoinPurchaseDataEntity) {
        this.iCoinPurchaseDataEntity = iCoinPurchaseDataEntity;
    }
}

package com.privofen.android.activity.purchase.entity;

import com.privofen.android.activity.purchase.PurchasePageType;

import java.io.Serializable;

public class PurchaseInputDataEntity implements Serializable {

    /**
     * Defaults to MESSAGE and has no setter, so every instance reports MESSAGE unless it is
     * deserialized with another value.
     */
    private PurchasePageType purchasePageType = PurchasePageType.MESSAGE;

    public PurchasePageType getPurchasePageType() {
        return purchasePageType;
    }
}

package com.privofen.android.activity.purchase.vip.entity;

import com.privofen.android.activity.purchase.PurchasePageType;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so it can be passed in an Intent or Bundle. The photo URL list is exposed through
 * raw List accessors, so element types are not checked when set or read.
 */
public class VipTypeEntity implements Serializable {

    private String subtitle;
    private String title;
    private List<String> userPhotoUrlList;
    private PurchasePageType purchasePageType;



    public PurchasePageType getPurchasePageType() {
        return purchasePageType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public List getUserPhotoUrlList() {
        return userPhotoUrlList;
    }

    public void setPurchasePageType(PurchasePageType purchasePageType) {
        this.purchasePageType = purchasePageType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPhotoUrlList(List userPhotoUrlList) {
        this.userPhotoUrlList = userPhotoUrlList;
    }

}

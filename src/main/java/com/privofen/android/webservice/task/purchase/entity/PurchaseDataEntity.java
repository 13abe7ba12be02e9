package com.privofen.android.webservice.task.purchase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one purchase section: currency, products, banners and lists of user photo URLs.
 */
public class PurchaseDataEntity implements Serializable {

    @SerializedName("currency")
    private String currency;

    /**
     * Any list field is null when its key is absent from the JSON, not empty, so callers must
     * check for null before iterating.
     */
    @SerializedName("likeMeList")
    private List<String> likeMeUserPhotoUrlList;

    @SerializedName("banner")
    private List<PurchaseBannerItemEntity> purchaseBannerItemEntityList;

    /**
     * Products are kept in the order the JSON lists them.
     */
    @SerializedName("product")
    private List<PurchaseItemEntity> purchaseItemEntityList;

    @SerializedName("visitMeList")
    private List<String> visitMeUserPhotoUrlList;

    public String getCurrency() {
        return currency;
    }

    public List<String> getLikeMeUserPhotoUrlList() {
        return likeMeUserPhotoUrlList;
    }

    public List<PurchaseBannerItemEntity> getPurchaseBannerItemEntityList() {
        return purchaseBannerItemEntityList;
    }

    public List<PurchaseItemEntity> getPurchaseItemEntityList() {
        return purchaseItemEntityList;
    }

    public List<String> getVisitMeUserPhotoUrlList() {
        return visitMeUserPhotoUrlList;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLikeMeUserPhotoUrlList(List<String> likeMeUserPhotoUrlList) {
        this.likeMeUserPhotoUrlList = likeMeUserPhotoUrlList;
    }

    public void setPurchaseBannerItemEntityList(List<PurchaseBannerItemEntity> purchaseBannerItemEntityList) {
        this.purchaseBannerItemEntityList = purchaseBannerItemEntityList;
    }

    public void setPurchaseItemEntityList(List<PurchaseItemEntity> purchaseItemEntityList) {
        this.purchaseItemEntityList = purchaseItemEntityList;
    }

    public void setVisitMeUserPhotoUrlList(List<String> visitMeUserPhotoUrlList) {
        this.visitMeUserPhotoUrlList = visitMeUserPhotoUrlList;
    }
}

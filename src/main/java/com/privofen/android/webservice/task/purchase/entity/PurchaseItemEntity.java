package com.privofen.android.webservice.task.purchase.entity;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one purchasable product. Fields without SerializedName are matched only by their
 * Java names if present in the JSON, and are normally filled in code.
 */
public class PurchaseItemEntity implements Serializable {

    /**
     * Amount, price, points, discount and month arrive as strings, so any arithmetic on them needs
     * parsing, and a parse can fail.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("autoRenewing")
    private boolean autoRenewing;

    /**
     * Primitive fields default to 0 or false when their key is missing, so a missing value cannot
     * be told apart from a real zero.
     */
    @SerializedName("bonus")
    private int bonus;

    @SerializedName("currency")
    private String currency;

    @SerializedName("discount")
    private String discount;

    @SerializedName("extra")
    private int extra;

    /**
     * Has no JSON key; it holds selection state set in code.
     */
    private boolean isSelect;

    @SerializedName("label")
    private String label;

    @SerializedName("month")
    private String month;

    /**
     * Has no SerializedName and is set in code, so it is empty until assigned.
     */
    private String payId;

    @SerializedName("points")
    private String points;

    @SerializedName("price")
    private String price;

    @SerializedName("product_code")
    private String productCode;

    /**
     * A Play Billing object attached at runtime. It is not part of the JSON. Because this class is
     * Serializable, Java serialization of an item holding a non-serializable ProductDetails would
     * fail.
     */
    private ProductDetails productDetails;

    @SerializedName("product_name")
    private String productName;

    /**
     * Badge and exp both use PurchaseExpBadgeEntity but map to the separate keys "badge" and
     * "exp".
     */
    @SerializedName("badge")
    private PurchaseExpBadgeEntity purchaseBadgeEntity;

    @SerializedName("exp")
    private PurchaseExpBadgeEntity purchaseExpEntity;

    @SerializedName("purchase_ptype")
    private List<PurchaseTypeItemEntity> purchaseTypeItemEntityList;

    /**
     * An int read from "purchase_mode", unlike the String mode in PurchaseTypeItemEntity.
     */
    @SerializedName("purchase_mode")
    private int purchaseTypeMode;

    @SerializedName("tag")
    private List<String> tagStringList;

    @SerializedName("unit")
    private String unit;

    public String getAmount() {
        return amount;
    }

    public int getBonus() {
        return bonus;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDiscount() {
        return discount;
    }

    public int getExtra() {
        return extra;
    }

    public String getLabel() {
        return label;
    }

    public String getMonth() {
        return month;
    }

    public String getPayId() {
        return payId;
    }

    public String getPoints() {
        return points;
    }

    public String getPrice() {
        return price;
    }

    public String getProductCode() {
        return productCode;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public String getProductName() {
        return productName;
    }

    public PurchaseExpBadgeEntity getPurchaseBadgeEntity() {
        return purchaseBadgeEntity;
    }

    public PurchaseExpBadgeEntity getPurchaseExpEntity() {
        return purchaseExpEntity;
    }

    public List<PurchaseTypeItemEntity> getPurchaseTypeItemEntityList() {
        return purchaseTypeItemEntityList;
    }

    public int getPurchaseTypeMode() {
        return purchaseTypeMode;
    }

    public List<String> getTagStringList() {
        return tagStringList;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseBadgeEntity(PurchaseExpBadgeEntity purchaseBadgeEntity) {
        this.purchaseBadgeEntity = purchaseBadgeEntity;
    }

    public void setPurchaseExpEntity(PurchaseExpBadgeEntity purchaseExpEntity) {
        this.purchaseExpEntity = purchaseExpEntity;
    }

    public void setPurchaseTypeItemEntityList(List<PurchaseTypeItemEntity> purchaseTypeItemEntityList) {
        this.purchaseTypeItemEntityList = purchaseTypeItemEntityList;
    }

    public void setPurchaseTypeMode(int purchaseTypeMode) {
        this.purchaseTypeMode = purchaseTypeMode;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTagStringList(List<String> tagStringList) {
        this.tagStringList = tagStringList;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

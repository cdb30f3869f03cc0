/*
 * Builder-style record of one purchase: the constructor fixes the item, and each chainable setter
 * fills one optional field and returns this. Unset fields read back as null.
 */
package com.ironsource.analyticssdk.iap;

/**
 * One in-app purchase; only the purchased item is required.
 */
public class ISAnalyticsInAppPurchase {

    private final String mPurchasedItem;
    private String mCategory;
    private String mPurchasedPlacement;
    /**
     * Boxed Float, null until paid is called.
     */
    private Float mPaidAmount;
    private String mCurrency;

    public ISAnalyticsInAppPurchase(String purchasedItem) {
        mPurchasedItem = purchasedItem;
    }

    public ISAnalyticsInAppPurchase fromCategory(String category) {
        mCategory = category;
        return this;
    }

    public ISAnalyticsInAppPurchase purchasedPlacement(String placement) {
        mPurchasedPlacement = placement;
        return this;
    }

    /**
     * The float is autoboxed, and a later call overwrites the earlier amount.
     */
    public ISAnalyticsInAppPurchase paid(float amount) {
        mPaidAmount = amount;
        return this;
    }

    public ISAnalyticsInAppPurchase currency(String currency) {
        mCurrency = currency;
        return this;
    }

    public String getPurchasedItem() {
        return mPurchasedItem;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getPurchasedPlacement() {
        return mPurchasedPlacement;
    }

    public Float getPaidAmount() {
        return mPaidAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }
}

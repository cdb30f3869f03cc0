/*
 * Pairs one purchasing type with its list of allowed values; the type's short code serves as the
 * JSON key when the settings manager serializes it.
 */
package com.galretro.analyticssdk.iap;

import java.util.List;

public class IAPSettings {

    private PurchasingType mPurchasingType;
    private List<String> mValues;

    public IAPSettings(PurchasingType purchasingType, List<String> values) {
        this.mPurchasingType = purchasingType;
        this.mValues = values;
    }

    public String getIAPSettingsKey() {
        return this.mPurchasingType.toString();
    }

    public List<String> getIAPSettingsValues() {
        return this.mValues;
    }

    public PurchasingType getPurchasingType() {
        return mPurchasingType;
    }

    /**
     * Replaces the list reference outright, without merging.
     */
    public void setIAPSettingsValues(List<String> values) {
        this.mValues = values;
    }


}

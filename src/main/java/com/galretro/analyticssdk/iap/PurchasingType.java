/*
 * Purchasing categories whose toString returns the short code used as the JSON key for each.
 */
package com.galretro.analyticssdk.iap;

public enum PurchasingType {
    PURCHASE_ITEMS("pi"),
    PURCHASE_PLACEMENTS("pp"),
    ITEM_CATEGORIES("ic");
    private final String name;

    PurchasingType(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return name;
    }

}

/*
 * Keeps the allowed in-app purchase values per purchasing type, answers whether a given purchase
 * matches them, and serializes them to JSON. addIAPSettings keeps at most one entry per type by
 * replacing that entry's list, so lookups and the JSON object see one list per type.
 */
package com.galretro.analyticssdk.iap;

import com.ironsource.analyticssdk.iap.ISAnalyticsInAppPurchase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ISAInAppPurchaseSettingsManager {

    /**
     * IAPSettings does not override equals, so the set itself would accept duplicates; one entry
     * per type comes only from addIAPSettings.
     */
    private Set<IAPSettings> mIAPSettingsSet;

    public ISAInAppPurchaseSettingsManager() {
        this.mIAPSettingsSet = new HashSet<>();
    }

    /**
     * True if the type's list contains the value; false when that type was never added.
     */
    private boolean isExist(PurchasingType purchasingType, String value) {
        boolean result = false;
        for (IAPSettings iapSetting : this.mIAPSettingsSet) {
            if (iapSetting.getPurchasingType().equals(purchasingType)) {
                if (iapSetting.getIAPSettingsValues().contains(value)) {
                    result = true;
                }
            }
        }
        return result;
    }

    public void addIAPSettings(PurchasingType purchasingType, List<String> values) {
        for (IAPSettings iapSetting : this.mIAPSettingsSet) {
            if (iapSetting.getPurchasingType().equals(purchasingType)) {
                iapSetting.setIAPSettingsValues(values);
                return;
            }
        }
        IAPSettings iapSettings = new IAPSettings(purchasingType, values);
        mIAPSettingsSet.add(iapSettings);
    }

    /**
     * Produces, for example, {"pi":["gems"],"ic":["boosts"]}, using each type's short code as key;
     * an empty set gives an empty object.
     */
    public JSONObject getIAPSettings() {
        JSONObject settingsJSON = new JSONObject();
        for (IAPSettings settings : mIAPSettingsSet) {
            JSONArray values = new JSONArray();
            List<String> iapValues = settings.getIAPSettingsValues();
            for (int i = 0; i < iapValues.size(); i++) {
                values.put(iapValues.get(i));
            }
            try {
                settingsJSON.put(settings.getIAPSettingsKey(), values);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return settingsJSON;
    }

    public boolean isItemCategoryExist(String value) {
        return this.isExist(PurchasingType.ITEM_CATEGORIES, value);
    }

    public boolean isPurchasedItemExist(String value) {
        return this.isExist(PurchasingType.PURCHASE_ITEMS, value);
    }

    public boolean isPurchasedPlacementExist(String value) {
        return this.isExist(PurchasingType.PURCHASE_PLACEMENTS, value);
    }

    /**
     * The item must be listed; the category and the placement too, when the purchase names them.
     */
    public boolean isIAPSettingsExist(ISAnalyticsInAppPurchase purchase) {
        // Example: with only the item list ["gems"] added, a purchase of "gems" with no category
        // or placement passes, but one with placement "shop" fails because no placement list
        // exists.
        return isPurchasedItemExist(purchase.getPurchasedItem())
                && (purchase.getCategory() == null || isItemCategoryExist(purchase.getCategory()))
                && (purchase.getPurchasedPlacement() == null || isPurchasedPlacementExist(purchase.getPurchasedPlacement()));
    }
}

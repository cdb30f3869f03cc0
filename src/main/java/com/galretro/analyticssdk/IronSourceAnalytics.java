/*
 * Exposes the SDK's public API as static methods, each forwarding its arguments unchanged to one
 * shared ISAObject instance. The nested holder class creates that instance the first time a
 * forwarding method runs, so the facade keeps no state of its own and all callers in the process
 * reach the same object.
 */
package com.galretro.analyticssdk;

import android.content.Context;

import com.galretro.analyticssdk.appProgress.ProgressState;
import com.galretro.analyticssdk.appResources.ResourceAction;
import com.galretro.analyticssdk.appResources.ResourceType;
import com.galretro.analyticssdk.iap.PurchasingType;
import com.galretro.analyticssdk.impressionData.ISAMediationName;
import com.galretro.analyticssdk.userInfo.Metadata;
import com.galretro.analyticssdk.userPrivacy.PrivacyRestriction;
import com.galretro.analyticssdk.userPrivacy.Reason;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class IronSourceAnalytics {

    /**
     * Holder idiom: the JVM initializes this nested class, and so constructs the ISAObject, only
     * when getInstance first reads INSTANCE, and does so once per class loader.
     */
    private static class ISAObjectHolder {
        static volatile ISAObject INSTANCE = new ISAObject();
    }

    /**
     * Every forwarding method calls this, so the first of them to run triggers loading of
     * ISAObjectHolder.
     */
    private static ISAObject getInstance() {
        return ISAObjectHolder.INSTANCE;
    }

    /**
     * Returns a constant string, so it works before initWithAppKey and never creates the shared
     * instance.
     */
    public static String getSdkVersion() {
        return "1.2.2";
    }

    /**
     * Forwards both arguments as given, in the same way as every other static method here.
     */
    public static void initWithAppKey(Context ctx, String appKey){
        getInstance().initWithAppKey(ctx, appKey);
    }

    public static void updateProgress(ProgressState state, String itemId, String resourceType, String resourceId, int currencyGained){
        getInstance().updateProgress(state, itemId, resourceType, resourceId, currencyGained);
    }

    public static void updateUserResources(ResourceAction resourceAction, int amount, String itemType, String itemId, String currency){
        getInstance().updateUserResources(resourceAction, amount, itemType, itemId, currency);
    }

    public static void setAppResources(ResourceType resourceType, List<String> resource){
        getInstance().setAppResources(resourceType, resource);
    }

    public static void setIAPSettings(PurchasingType purchaseType, List<String> ids){
        getInstance().setIAPSettings(purchaseType, ids);
    }

    public static void updateUserPurchase(String productId, String productType, int quantity, String currency, String transactionId){
        getInstance().updateUserPurchase(productId, productType, quantity, currency, transactionId);
    }

    public static void updateImpressionData(ISAMediationName isaMediationName, JSONObject impressionData) {
        getInstance().updateImpressionData(isaMediationName, impressionData);
    }

    /**
     * Set your internal user id.
     *
     * @param appUserId your internal user id
     */
    public static void setAppUserId(String appUserId){
        getInstance().setAppUserId(appUserId);
    }

    /**
     * Set a user privacy restriction.
     *
     * @param restriction the restriction to set.
     * @param isRestricted whether the restriction applies.
     * @param reason the reason for the restriction.
     */
    public static void setUserPrivacy(PrivacyRestriction restriction, boolean isRestricted, Reason reason){
        getInstance().setUserPrivacy(restriction, isRestricted, reason);
    }

    /**
     * Set user information.
     *
     * @param metadata KEY,VALUE objects holding the information.
     */
    public static void setUserInfo(List<Metadata> metadata){
        getInstance().setUserInfo(metadata);
    }

}

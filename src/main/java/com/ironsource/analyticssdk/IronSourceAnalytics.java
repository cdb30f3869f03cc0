/*
 * Static entry point of the analytics SDK: each public method except getSdkVersion forwards its
 * arguments unchanged to one shared ISAnalyticsObject, so every caller in the process works on the
 * same state. The shared object lives in a nested holder class, which the JVM initializes on the
 * first getInstance call, giving lazy, thread-safe creation without explicit locking.
 * getSdkVersion instead returns a fixed string and touches no state.
 */
package com.ironsource.analyticssdk;

import android.content.Context;

import com.ironsource.analyticssdk.appActivity.ISAnalyticsUserActivity;
import com.ironsource.analyticssdk.appProgress.ISAnalyticsUserProgress;
import com.galretro.analyticssdk.appResources.ResourceType;
import com.ironsource.analyticssdk.appResources.ISAnalyticsResourceUpdate;
import com.ironsource.analyticssdk.attribution.ISAnalyticsAttributionType;
import com.ironsource.analyticssdk.iap.ISAnalyticsInAppPurchase;
import com.galretro.analyticssdk.iap.PurchasingType;
import com.galretro.analyticssdk.impressionData.ISAMediationName;
import com.galretro.analyticssdk.userInfo.Metadata;
import com.galretro.analyticssdk.userPrivacy.PrivacyRestriction;
import com.galretro.analyticssdk.userPrivacy.Reason;

import java.util.List;

import org.json.JSONObject;

public class IronSourceAnalytics {

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which happens only
     * when getInstance reads it, and class initialization runs at most once even under concurrent
     * first calls.
     */
    private static class ISAObjectHolder {
        static volatile ISAnalyticsObject INSTANCE = new ISAnalyticsObject();
    }

    private static ISAnalyticsObject getInstance() {
        return ISAObjectHolder.INSTANCE;
    }

    public static void init(Context context, String appKey) {
        getInstance().init(context,appKey);
    }

    public static String getSdkVersion() {
        // Fixed literal reported to callers, including the Unity bridge's getSdkVersion; it is
        // independent of the bridge's own BRIDGE_VERSION.
        return "0.1.0.0";
    }

    public static void setAppUserId(String userId) {
        getInstance().setAppUserId(userId);
    }

    /**
     * No argument checking happens here; the Unity bridge resolves the enum names first and drops
     * the call when they do not match.
     */
    public static void setUserPrivacy(PrivacyRestriction privacyRestriction, boolean state , Reason reason) {
        getInstance().setUserPrivacy(privacyRestriction,state,reason);
    }

    public static void setAppResources(ResourceType resourceType, List<String> resources) {
        getInstance().setAppResources(resourceType,resources);
    }

    public static void setIAPSettings(PurchasingType purchasingType, List<String> products) {
        getInstance().setIAPSettings(purchasingType, products);
    }

    public static void setAttributionInfo(ISAnalyticsAttributionType attributionType, JSONObject attributionObject) {
        getInstance().setAttributionInfo(attributionType,attributionObject);
    }

    public static void updateProgress(ISAnalyticsUserProgress progressObject) {
        getInstance().updateProgress(progressObject);

    }

    public static void updateUserPurchase(ISAnalyticsInAppPurchase iapObject) {
        getInstance().updateUserPurchase(iapObject);
    }

    public static void updateUserResources(ISAnalyticsResourceUpdate resource_update) {
        getInstance().updateUserResources(resource_update);
    }

    public static void setUserInfo(List<Metadata> metadataList) {
        getInstance().setUserInfo(metadataList);
    }

    public static void updateImpressionData(ISAMediationName mediationName, JSONObject impressionData) {
        getInstance().updateImpressionData(mediationName, impressionData);

    }

    public static void updateCustomActivity(ISAnalyticsUserActivity activityObject) {
        getInstance().updateCustomActivity(activityObject);
    }
}

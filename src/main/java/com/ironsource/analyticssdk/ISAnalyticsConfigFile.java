/*
 * Gathers per-app identity and timing values once, at construction: app key, bundle id, app
 * version, AUID, first-open time, and first and last purchase times. Persisted values are loaded,
 * or created and saved, through ISAnalyticsUtils, and then served by getters. The instance
 * registers itself for shared-preference change callbacks, so the two purchase timestamps stay
 * current afterwards. Plugin type and versions are static and shared by all instances, and are set
 * through the synchronized setPluginData. The app user id is the only instance field not assigned
 * in the constructor; it stays null until setAppUserId is called.
 */
package com.ironsource.analyticssdk;

import android.content.Context;
import android.text.TextUtils;

import com.galretro.analyticssdk.ISADeviceStatus;
import com.galretro.analyticssdk.repository.ISAPreInitConfigRepository;

public class ISAnalyticsConfigFile implements ILiveISADataSharedPreferences {

    private static String mPluginType;
    private static String mPluginVersion;
    private static String mPluginFrameworkVersion;

    private String mAppUserId;                                          // application user id
    private String mAppVersion;                                         // application version
    private long mFirstOpenDate;
    private long mLastUserPurchase;
    private String mApplicationKey;                                     // application key
    private String mAUID;
    private String mBundleId;                                           // application bundle id
    private long mFirstUserPurchase;
    /**
     * Set to true only inside getAUID, when no analytics-specific AUID was stored yet.
     */
    private boolean mIsNewUser = false;

    /**
     * Order matters here: mBundleId must be assigned before it is passed to the app-version
     * lookup. Registering for preference changes comes last, so a callback can only arrive after
     * the initial loads and cannot be overwritten by them.
     */
    public ISAnalyticsConfigFile(Context context,
                                 String appKey,
                                 ISAPreInitConfigRepository initConfigRepo) {
        mApplicationKey = appKey;
        mBundleId = ISADeviceStatus.getBundleId(context);
        mAppVersion = ISADeviceStatus.getPublisherApplicationVersion(context, mBundleId);
        mAUID = getAUID(context);
        mFirstOpenDate = getFirstOpenDate(context);
        mLastUserPurchase = getLastUserPurchase(context, initConfigRepo);
        mFirstUserPurchase = getFirstPurchaseDate(context);

        ISAnalyticsUtils.registerToSharedPrefsChanges(this);
    }

    /**
     * Lookup order is the analytics-specific AUID first. If that is empty, the general AUID is
     * used and saved through saveAUID. If that is also empty, a new one is generated. Both
     * fallback paths mark the user as new.
     */
    private String getAUID(Context context) {
        String auid = ISAnalyticsUtils.getISAnalyticsAUID(context);

        if (TextUtils.isEmpty(auid)) {
            // Not stored yet: try the general AUID
            mIsNewUser = true;
            auid = ISAnalyticsUtils.getAUID(context);
            if (auid.isEmpty()) {
                // Generate a new one
                auid = ISAnalyticsUtils.generateAUID(context);
            } else {
                // Save
                ISAnalyticsUtils.saveAUID(context, auid);
            }
        }

        return auid;
    }

    /**
     * A stored value equal to LONG_DEFAULT_VALUE_SHARED_PREF (0) means this is the first open. In
     * that case the current time is returned and a first-open timestamp is persisted, so later
     * constructions load the stored value instead.
     */
    private long getFirstOpenDate(Context context) {
        long firstTimeOpen = ISAnalyticsUtils.loadFirstOpenDate(context);

        if (firstTimeOpen == ISAnalyticsConstants.LONG_DEFAULT_VALUE_SHARED_PREF) {
            firstTimeOpen = System.currentTimeMillis();
            ISAnalyticsUtils.saveFirstOpenTimestamp(context);
        }

        return firstTimeOpen;
    }

    private long getFirstPurchaseDate(Context context) {
        // 0 until the first purchase is saved through savePurchaseFirstTime.
        return ISAnalyticsUtils.loadPurchaseFirstTime(context);
    }


    /**
     * A stored 0 means no purchase date is known. If the pre-init config reports a purchased user,
     * a new date is saved and the value returned by saveLastUserPurchaseDate is used. Otherwise
     * the result stays 0, and the base DAO then omits "lup".
     */
    private long getLastUserPurchase(Context context,
                                     ISAPreInitConfigRepository initConfigRepo) {
        long lastUserPurchaseTimeStamp =
                ISAnalyticsUtils.loadLastUserPurchaseDate(context);

        if (lastUserPurchaseTimeStamp == ISAnalyticsConstants.LONG_DEFAULT_VALUE_SHARED_PREF) {
            if (initConfigRepo.isPurchasedUser()) {
                lastUserPurchaseTimeStamp =
                        ISAnalyticsUtils.saveLastUserPurchaseDate(context);
            }
        }
        return lastUserPurchaseTimeStamp;
    }

    /**
     * A null argument leaves the previous value unchanged. The type is kept only if it is made of
     * ASCII letters and digits: "Unity" is stored, but "Unity-3" clears the type to null. Because
     * the pattern uses "*", an empty string also matches and is stored.
     */
    public static synchronized void setPluginData(String type,
                                                  String pluginVersion,
                                                  String frameworkVersion) {
        if (type != null) {
            if (type.matches("^[a-zA-Z0-9]*$")) {
                mPluginType = type;
            } else {
                mPluginType = null;
            }
        }

        if (pluginVersion != null) {
            mPluginVersion = pluginVersion;
        }

        if (frameworkVersion != null) {
            mPluginFrameworkVersion = frameworkVersion;
        }
    }

    public String getAppUserId() {
        return mAppUserId;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getApplicationKey() {
        return mApplicationKey;
    }

    public String getAuId() {
        return mAUID;
    }

    public String getBundleId() {
        return mBundleId;
    }

    public long getFirstOpenDate() {
        return mFirstOpenDate;
    }

    public long getLastUserPurchaseDate() {
        return mLastUserPurchase;
    }

    public String getPluginFrameworkVersion() {
        return mPluginFrameworkVersion;
    }

    public String getPluginType() {
        return mPluginType;
    }

    public String getPluginVersion() {
        return mPluginVersion;
    }

    public String getSdkVersion() {
        return "0.1.0.0";
    }

    public long getUserFirstPurchaseDate() {
        return mFirstUserPurchase;
    }

    public boolean isNewUser() {
        return mIsNewUser;
    }

    /**
     * Only the last-purchase and first-purchase keys update state; any other key is ignored. The
     * callback's timestamp replaces the cached value directly, without reading preferences again.
     */
    @Override
    public void onLiveSharedPreferencesChanged(String key, long timestamp) {
       if (key.equals(ISAnalyticsConstants.LAST_USER_PURCHASED_KEY)) {
           mLastUserPurchase = timestamp;
       } else if(key.equals(ISAnalyticsConstants.FIRST_PURCHASE_KEY)) {
           mFirstUserPurchase = timestamp;
       }
    }

    // region setters
    public void setAppUserId(String appUserId) {
        mAppUserId = appUserId;
    }
    // endregion setters
}

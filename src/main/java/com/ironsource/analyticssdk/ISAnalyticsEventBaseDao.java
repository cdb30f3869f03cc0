/*
 * Builds the common JSON payload attached to analytics events. It merges the pre-init repository's
 * metadata with user privacy, app config, device, telephony, plugin, attribution, first-open and
 * last-purchase values. The class keeps only references to its five collaborators, so each getJson
 * call reads their current state: setAppUserId, setPluginData, a new attribution object, a
 * purchase timestamp callback or updateAdvertiserId all show up in the next payload.
 * updateAdvertiserId writes into the shared DeviceInfo object instead of keeping its own copy.
 */
package com.ironsource.analyticssdk;

import com.galretro.analyticssdk.model.AdvertiserId;
import com.galretro.analyticssdk.model.DeviceInfo;
import com.galretro.analyticssdk.repository.ISAPreInitConfigRepository;
import com.galretro.analyticssdk.userPrivacy.ISAUserPrivacyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ISAnalyticsEventBaseDao {

    // ********************** Constants *******************//

    // region general
    private static final String APPLICATION_USER_ID_KEY         = "uId";
    private static final String APPLICATION_KEY                 = "aKey";
    private static final String SDK_VERSION                     = "sdkV";
    private static final String AUID_KEY                        = "auId";
    private static final String ADVERTISER_ID_KEY               = "advId";
    private static final String ADVERTISER_ID_TYPE_KEY          = "advIdType";
    // endregion general

    // region device
    private static final String MOBILE_CARRIER                  = "car";
    private static final String CONNECTION_TYPE                 = "cType";
    private static final String DEVICE_OEM                      = "dOEM";
    private static final String DEVICE_MODEL                    = "dModel";
    private static final String DEVICE_OS                       = "dOS";
    private static final String ANDROID_OS_VERSION              = "osV";
    private static final String GMT_MINUTES_OFFSET              = "gmtOff";
    private static final String LANGUAGE                        = "lang";
    private static final String BUNDLE_ID                       = "bId";
    private static final String APPLICATION_VERSION             = "appV";
    // endregion device

    // region telephony
    private static final String MOBILE_COUNTRY_CODE             = "mcc";
    private static final String ISO_COUNTRY_CODE                = "icc";
    private static final String MOBILE_NETWORK_CODE             = "mnc";
    // endregion telephony

    private static final String TIME_ZONE_ID                    = "tz";
    private static final String KEY_PLUGIN_TYPE                 = "pType";
    private static final String KEY_PLUGIN_VERSION              = "pV";
    private static final String KEY_PLUGIN_FW_VERSION           = "pFWV";

    // region user sensitive information
    private static final String LAST_USER_PURCHASE              = "lup";
    private static final String FIRST_OPEN                      = "fo";
    /**
     * Public, unlike the other payload keys, so code outside this class can refer to the
     * attribution entry.
     */
    public static final String ATTRIBUTION_DATA_KEY             = "attData";
    private static final String USER_PRIVACY                    = "up";
    // endregion user sensitive information

    private final DeviceInfo                        mDeviceInfo;
    private final ISAPreInitConfigRepository mPreInitConfigRepo;
    private final ISAUserPrivacyManager     mUserPrivacyManager;
    private final ISAnalyticsConfigFile             mConfigFile;
    private final ISAnalyticsAttributionDataHolder  mAttributionDataHolder;

    public ISAnalyticsEventBaseDao(ISAnalyticsConfigFile configFile,
                                   DeviceInfo deviceInfo,
                                   ISAPreInitConfigRepository preInitConfigRepository,
                                   ISAUserPrivacyManager userPrivacyManager,
                                   ISAnalyticsAttributionDataHolder attributionDataHolder) {
        mDeviceInfo = deviceInfo;
        mConfigFile = configFile;
        mPreInitConfigRepo = preInitConfigRepository;
        mUserPrivacyManager = userPrivacyManager;
        mAttributionDataHolder = attributionDataHolder;
    }

    /**
     * putOpt skips the entry when the key or value is null, so unset values such as a missing app
     * user id or a rejected plugin type are left out instead of written as JSON null. Any
     * JSONException is printed and swallowed, so one bad value does not stop the remaining keys
     * from being added.
     */
    private static void addToJson(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The advertiser id arrives after the DAO is built; until then "advId" is the device info's "0".
     */
    public void updateAdvertiserId(AdvertiserId advertiserId) {
        // Both fields are overwritten on the DeviceInfo instance passed to the constructor, so
        // every holder of that instance sees the new id.
        mDeviceInfo.advId = advertiserId.advId;
        mDeviceInfo.advIdType = advertiserId.advIdType;
    }

    public JSONObject getJson() {
        // Keys are written into whatever object the repository returns. A metadata entry that uses
        // one of the keys below is replaced by the value written here.
        JSONObject jsonObject = mPreInitConfigRepo.getMetaData();
        addToJson(jsonObject, USER_PRIVACY, mUserPrivacyManager.getUserPrivacyJson());
        addToJson(jsonObject, APPLICATION_VERSION,   mConfigFile.getAppVersion());
        addToJson(jsonObject, BUNDLE_ID,             mConfigFile.getBundleId());
        addToJson(jsonObject, MOBILE_CARRIER,        mDeviceInfo.carrier);
        addToJson(jsonObject, CONNECTION_TYPE,       mDeviceInfo.connectionType);
        addToJson(jsonObject, DEVICE_OEM,            mDeviceInfo.deviceMake);
        addToJson(jsonObject, DEVICE_MODEL,          mDeviceInfo.deviceModel);
        addToJson(jsonObject, DEVICE_OS,             mDeviceInfo.deviceOS);
        addToJson(jsonObject, ANDROID_OS_VERSION,  mDeviceInfo.deviceOSVersion);
        addToJson(jsonObject, GMT_MINUTES_OFFSET,  mDeviceInfo.gmtMinOffset);
        addToJson(jsonObject, LANGUAGE,            mDeviceInfo.deviceLanguage);
        addToJson(jsonObject, APPLICATION_KEY,     mConfigFile.getApplicationKey());
        addToJson(jsonObject, APPLICATION_USER_ID_KEY,    mConfigFile.getAppUserId());
        addToJson(jsonObject, SDK_VERSION,         mConfigFile.getSdkVersion());
        addToJson(jsonObject, AUID_KEY,            mConfigFile.getAuId());
        addToJson(jsonObject, ADVERTISER_ID_KEY,   mDeviceInfo.advId);
        addToJson(jsonObject, ADVERTISER_ID_TYPE_KEY, mDeviceInfo.advIdType);
        addToJson(jsonObject, KEY_PLUGIN_TYPE,     mConfigFile.getPluginType());
        addToJson(jsonObject, KEY_PLUGIN_VERSION,  mConfigFile.getPluginVersion());
        addToJson(jsonObject, KEY_PLUGIN_FW_VERSION, mConfigFile.getPluginFrameworkVersion());
        addToJson(jsonObject, MOBILE_COUNTRY_CODE, mDeviceInfo.countryCode);
        addToJson(jsonObject, ISO_COUNTRY_CODE,    mDeviceInfo.isoCountryCode);
        addToJson(jsonObject, MOBILE_NETWORK_CODE, mDeviceInfo.networkCode);
        addToJson(jsonObject, TIME_ZONE_ID,        mDeviceInfo.timeZone);
        addToJson(jsonObject, FIRST_OPEN,     mConfigFile.getFirstOpenDate());
        // Always present, because the holder never returns null. It is an empty object when no
        // attribution is set.
        addToJson(jsonObject, ATTRIBUTION_DATA_KEY,
                mAttributionDataHolder.getAttributionJsonObject());
        // "lup" is included only once a purchase time is known. For example, a user with no stored
        // date whose pre-init config is not marked as purchased keeps 0, and the key is left out.
        if (mConfigFile.getLastUserPurchaseDate() != ISAnalyticsConstants.LONG_DEFAULT_VALUE_SHARED_PREF) {
            addToJson(jsonObject, LAST_USER_PURCHASE,
                    mConfigFile.getLastUserPurchaseDate());
        }

        return jsonObject;
    }
}

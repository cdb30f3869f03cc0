/*
 * Exposes the analytics SDK to Unity as a single shared instance whose string-based entry points
 * turn their arguments into SDK types and forward them to IronSourceAnalytics. Enum names arrive
 * as strings and go through valueOf, and unknown names usually make the call a silent no-op. JSON
 * payloads pass through the two parsing helpers, which produce a map or a Metadata list.
 * initWithAppKey needs a current Unity activity for its application context. The class keeps no
 * instance state, so the other calls can come in any order.
 */
package com.galretro.isanalyticsandroidbridge;

import android.app.Activity;
import android.content.Context;

import com.ironsource.analyticssdk.ISAnalyticsConfigFile;
import com.galretro.analyticssdk.IronSourceAnalytics;
import com.galretro.analyticssdk.appProgress.ProgressState;
import com.galretro.analyticssdk.appResources.ResourceAction;
import com.galretro.analyticssdk.appResources.ResourceType;
import com.galretro.analyticssdk.iap.PurchasingType;
import com.galretro.analyticssdk.impressionData.ISAMediationName;
import com.galretro.analyticssdk.userInfo.Metadata;
import com.galretro.analyticssdk.userInfo.MetadataKey;
import com.galretro.analyticssdk.userPrivacy.PrivacyRestriction;
import com.galretro.analyticssdk.userPrivacy.Reason;
import com.unity3d.player.UnityPlayer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ISAAndroidBridge {

    /*
    SINGLETON
     */
    private static class ISAAndroidBridgeHolder {
        /**
         * The holder class is initialised only on the first getInstance call, so the JVM's
         * class-initialisation rules create exactly one instance lazily without explicit locking.
         */
        static volatile ISAAndroidBridge INSTANCE = new ISAAndroidBridge();

    }

    public static ISAAndroidBridge getInstance() {
        return ISAAndroidBridgeHolder.INSTANCE;
    }

    /*
    FIELDS
     */

    private static final String BRIDGE_VERSION = "1.2.0";

    /*
    METHODS
     */

    private Metadata.GENDER getGenderMetaData(String gender) {
        // Returns null instead of throwing when the name is null or does not exactly match a
        // constant, since valueOf is case-sensitive; the caller treats null as skipping the entry.
        try {
            return Metadata.GENDER.valueOf(gender);
        }catch (Exception ignored){ }
        return null;
    }

    private Metadata.LOGIN_TYPE_VALUE getLoginTypeMetaData(String loginType) {
        // Same null-on-mismatch rule as getGenderMetaData.
        try {
            return Metadata.LOGIN_TYPE_VALUE.valueOf(loginType);
        }catch (Exception ignored){ }
        return null;
    }

    /**
     * Copies the top-level keys of a JSON object into a HashMap, keeping nested values as the
     * org.json objects that get returns. Malformed JSON is only logged, and the caller receives an
     * empty map rather than an exception.
     */
    public HashMap<String, Object> getHashMapFromJsonString(String obj) {
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            JSONObject innerJsonObject = new JSONObject(obj);
            Iterator<?> keys = innerJsonObject.keys();
            while( keys.hasNext() ){
                String key = (String) keys.next();
                hashMap.put(key, innerJsonObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Converts a JSON object of user attributes into SDK Metadata entries, matching keys
     * case-sensitively against a fixed set and ignoring all others. For example,
     * {"AGE":30,"OTHER":1} yields a single AGE entry.
     */
    public List<Metadata> getListFromJsonString(String obj) {
        List<Metadata> myList = new ArrayList<>();
        try {
            JSONObject innerJsonObject = new JSONObject(obj);
            Iterator<?> keys = innerJsonObject.keys();
            while( keys.hasNext() ){
                String key = (String) keys.next();
                // A value of the wrong type, such as a non-numeric AGE, makes the getter throw
                // JSONException, which exits the whole loop. Keys later in iteration order are
                // lost, while entries added before the failure are still returned.
                switch (key) {
                    case "AGE":
                        myList.add(new Metadata(MetadataKey.AGE, innerJsonObject.getInt(key)));
                        break;
                    case "IS_SUBSCRIBED":
                        myList.add(new Metadata(MetadataKey.IS_SUBSCRIBED, innerJsonObject.getBoolean(key)));
                        break;
                    case "GENDER":
                        // Enum-backed values use the single-argument Metadata constructor, and
                        // unrecognised names drop only this entry instead of aborting the list.
                        Metadata.GENDER gender = getGenderMetaData(innerJsonObject.getString(key));
                        if (gender != null) {
                            myList.add(new Metadata(gender));
                        }
                        break;
                    case "ACHIEVEMENT":
                        myList.add(new Metadata(MetadataKey.ACHIEVEMENT, innerJsonObject.getString(key)));
                        break;
                    case "CREATION_DATE":
                        String creationDateString = innerJsonObject.getString(key);
                        // Dates must be month/day/year under the US locale. The inner catch means
                        // a bad date drops only this entry and does not stop the remaining keys.
                        DateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        try {
                            Date creationDate = df.parse(creationDateString);
                            myList.add(new Metadata(MetadataKey.CREATION_DATE, creationDate));
                        } catch (Exception ignored) {
                        }
                        break;
                    case "FIRST_LOGIN":
                        String firstLoginDateString = innerJsonObject.getString(key);
                        // Same format and drop-on-failure rule as CREATION_DATE; each case builds
                        // its own formatter, so no SimpleDateFormat instance is shared between
                        // calls.
                        DateFormat dFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        try {
                            Date firstLoginDate = dFormat.parse(firstLoginDateString);
                            myList.add(new Metadata(MetadataKey.FIRST_LOGIN, firstLoginDate));
                        } catch (Exception ignored) {
                        }
                        break;
                    case "LOGIN_TYPE":
                        Metadata.LOGIN_TYPE_VALUE loginType = getLoginTypeMetaData(innerJsonObject.getString(key));
                        if (loginType != null) {
                            myList.add(new Metadata(loginType));
                        }
                        break;
                    case "IAP_USER":
                        boolean IAPuser = innerJsonObject.getBoolean(key);
                        myList.add(new Metadata(MetadataKey.IAP_USER, IAPuser));
                        break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myList;
    }

    public Activity getUnityActivity() {
        // Can be null before Unity has an activity, and callers such as initWithAppKey dereference
        // it without a check.
        return UnityPlayer.currentActivity;
    }

    public void initWithAppKey(String appKey) {
        // Throws NullPointerException if no Unity activity is current, so this must run after
        // Unity has started its activity.
        Context context = getUnityActivity().getApplicationContext();
        IronSourceAnalytics.initWithAppKey(context, appKey);
    }

    public String getSdkVersion() {
        return IronSourceAnalytics.getSdkVersion();
    }

    public void setPluginType(String type, String version, String sdkVersion) {
        ISAnalyticsConfigFile.setPluginData(type, version, sdkVersion);
    }

    public void updateImpressionData(String mediationSource, String impressionJson) {
        // The JSON string is round-tripped through a HashMap and back into a JSONObject, so
        // invalid JSON is sent as an empty object rather than raising an error.
        HashMap<String, Object> impressionData = getHashMapFromJsonString(impressionJson);
        JSONObject impressionJSONObject = new JSONObject(impressionData);
        // Only IRONSOURCE is forwarded; any other source name is silently dropped, and a null name
        // throws from the string switch.
        switch (mediationSource) {
            case "IRONSOURCE":
                IronSourceAnalytics.updateImpressionData(ISAMediationName.IRONSOURCE, impressionJSONObject);
                break;
            default:
                break;
        }
    }

    public void setAppUserId(String userId) {
        IronSourceAnalytics.setAppUserId(userId);
    }

    public void setUserInfo(String metaDataJson) {
        List<Metadata> metaData = getListFromJsonString(metaDataJson);
        IronSourceAnalytics.setUserInfo(metaData);
    }

    public void setUserPrivacy(String privacyRestriction, boolean state, String reason) {
        try {
            // An unknown or null restriction or reason name makes valueOf throw and skips the
            // whole call silently. Exceptions raised by the SDK call itself are swallowed as well.
            IronSourceAnalytics.setUserPrivacy(PrivacyRestriction.valueOf(privacyRestriction), state, Reason.valueOf(reason));
        } catch(Exception ignored){}
    }

    public void setAppResources(String resourceType, String[] resourcesList) {
        ResourceType type = null;
        try {
            type = ResourceType.valueOf(resourceType);
        } catch(Exception ignored){}
        // An unrecognised resource type skips the call. Otherwise resourcesList must be non-null,
        // because the loop iterates it directly.
        if (type != null) {
            List<String> list = new ArrayList<>();
            for(String s : resourcesList) {
                list.add(s);
            }
            IronSourceAnalytics.setAppResources(type, list);
        }
    }

    public void updateProgress(String progressState, String origin, String venture, String progressID, int score) {
        try {
            // Unknown state names skip the update silently; the numeric arguments are passed
            // through unchecked.
            IronSourceAnalytics.updateProgress(ProgressState.valueOf(progressState), origin,venture,progressID,score);
        } catch (Exception ignored) { }
    }

    public void updateUserResources(String action, int amount, String origin, String venture, String progressID) {
        try {
            // Unknown action names skip the update silently, as in updateProgress.
            IronSourceAnalytics.updateUserResources(ResourceAction.valueOf(action), amount,origin,venture,progressID);
        } catch (Exception ignored) { }
    }

    public void setIAPSettings(String purchasingType, String[] productList) {
        PurchasingType type = null;
        try {
            type = PurchasingType.valueOf(purchasingType);
        } catch(Exception ignored){}
        // Mirrors setAppResources: an invalid purchasing type skips the call, and a valid one
        // requires a non-null productList.
        if (type != null) {
            List<String> list = new ArrayList<>();
            for(String s : productList) {
                list.add(s);
            }
            IronSourceAnalytics.setIAPSettings(type,list);
        }
    }

    public void updateUserPurchase(String dollarPrice, String currencyCode, int coinsPrice, String transactionId, String userId) {
        // Passes the arguments unchanged; no parsing or validation happens on this side, and
        // dollarPrice stays a string.
        IronSourceAnalytics.updateUserPurchase(dollarPrice,currencyCode,coinsPrice,transactionId,userId);
    }
}

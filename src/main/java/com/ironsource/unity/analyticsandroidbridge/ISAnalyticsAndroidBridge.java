/*
 * Turns calls from Unity, which pass only strings, arrays, ints and JSON text, into the typed
 * objects of the analytics SDK and forwards them to the static IronSourceAnalytics methods. JSON
 * payloads go through getHashMapFromJsonString into a key-to-value map; each update method first
 * checks its required key and returns silently when it is absent or JSON null, then walks the map
 * and applies each recognized optional key. Enum values arrive as constant names resolved with
 * valueOf: some methods catch a bad name and drop the call, others let the exception reach the
 * caller. One shared instance comes from a holder class.
 */
package com.ironsource.unity.analyticsandroidbridge;

import android.app.Activity;

import com.ironsource.analyticssdk.ISAnalyticsConfigFile;
import com.ironsource.analyticssdk.IronSourceAnalytics;
import com.ironsource.analyticssdk.appActivity.ISAnalyticsUserActivity;
import com.galretro.analyticssdk.appProgress.ProgressState;
import com.ironsource.analyticssdk.appProgress.ISAnalyticsUserProgress;
import com.galretro.analyticssdk.appResources.ResourceAction;
import com.galretro.analyticssdk.appResources.ResourceType;
import com.ironsource.analyticssdk.appResources.ISAnalyticsResourceUpdate;
import com.ironsource.analyticssdk.attribution.ISAnalyticsAttributionType;
import com.ironsource.analyticssdk.iap.ISAnalyticsInAppPurchase;
import com.galretro.analyticssdk.iap.PurchasingType;
import com.galretro.analyticssdk.impressionData.ISAMediationName;
import com.galretro.analyticssdk.userInfo.Metadata;
import com.galretro.analyticssdk.userInfo.MetadataKey;
import com.galretro.analyticssdk.userPrivacy.PrivacyRestriction;
import com.galretro.analyticssdk.userPrivacy.Reason;
import com.unity3d.player.UnityPlayer;

import java.math.BigDecimal;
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

import static com.ironsource.unity.analyticsandroidbridge.ISAnalyticsAndroidBridgeConstants.*;

public class ISAnalyticsAndroidBridge {

    private static final String BRIDGE_VERSION = "0.2.0.0";

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static class ISAAndroidBridgeHolder {
        static volatile ISAnalyticsAndroidBridge INSTANCE = new ISAnalyticsAndroidBridge();
    }

    public static ISAnalyticsAndroidBridge getInstance(){
        return ISAAndroidBridgeHolder.INSTANCE;
    }

    public String getSdkVersion(){
        return IronSourceAnalytics.getSdkVersion();
    }

    /**
     * Reads Unity's static current activity; when it is null, initWithAppKey throws
     * NullPointerException.
     */
    public Activity getUnityActivity(){
        return UnityPlayer.currentActivity;
    }

    /**
     * Hands over the application context, which outlives the Unity activity, rather than the
     * activity itself.
     */
    public void initWithAppKey(String appKey){
        IronSourceAnalytics.init(getUnityActivity().getApplicationContext(), appKey);
    }

    public void setPluginType(String pluginType, String pluginVersion, String pluginFrameworkVersion){
        ISAnalyticsConfigFile.setPluginData(pluginType, pluginVersion, pluginFrameworkVersion);
    }

    public void setAppUserId(String userId){
        IronSourceAnalytics.setAppUserId(userId);
    }

    /**
     * valueOf throws for an unknown or null name; the catch then drops the whole call, so neither
     * the restriction nor the reason reaches the SDK and the caller gets no signal.
     */
    public void setUserPrivacy(String privacyKey, boolean state, String reasonValue){
        try {
            IronSourceAnalytics.setUserPrivacy(PrivacyRestriction.valueOf(privacyKey), state,
                    Reason.valueOf(reasonValue));
        } catch (Exception e){
        }

    }

    /**
     * An unknown resourceKey returns before anything is forwarded. The array is copied element by
     * element into a new list, so a null array throws NullPointerException; for example, an array
     * of two names becomes a two-item list passed with the resolved ResourceType.
     */
    public void setAppResources(String resourceKey, String[] list){
        ResourceType resourceType;
        try {
            resourceType= ResourceType.valueOf(resourceKey);
        } catch (Exception e){
            return;
        }        if (resourceType!=null){
            List<String> strList = new ArrayList<>();
            for (String x:list) { strList.add(x);}
            IronSourceAnalytics.setAppResources(resourceType, strList);
        }
    }

    /**
     * Same flow as setAppResources: an unknown purchasingTypeKey returns early, and the product
     * array is copied into a new list before forwarding.
     */
    public void setIAPSettings(String purchasingTypeKey, String[] list){
        PurchasingType purchasingType;
        try {
            purchasingType= PurchasingType.valueOf(purchasingTypeKey);
        } catch (Exception e){
            return;
        }
        if (purchasingType!=null){
            List<String> strList = new ArrayList<>();
            for (String x:list) { strList.add(x);}
            IronSourceAnalytics.setIAPSettings(purchasingType, strList);
        }
    }

    /**
     * enumValue indexes ISAnalyticsAttributionType by declaration order: 0 is APPSFLYER, 1 ADJUST,
     * 2 KOCHAVA, and any other value throws ArrayIndexOutOfBoundsException. A null jsonObj
     * forwards a null attribution object, while malformed text forwards an empty one.
     */
    public void setAttributionInfo(int enumValue, String jsonObj){
        JSONObject attributionJson = null;

        if (jsonObj !=null){
            // Parsing into a map and wrapping it again yields a new JSONObject with the same
            // top-level keys; nested objects and arrays are carried over as the parsed values.
            HashMap<String, Object> attributionMap = getHashMapFromJsonString(jsonObj);
            attributionJson = new JSONObject(attributionMap);
        }

        IronSourceAnalytics.setAttributionInfo(ISAnalyticsAttributionType.values()[enumValue],attributionJson);
    }

    /**
     * lvl1 is required and must be a string; the other keys are optional and each is applied on
     * its own.
     */
    public void updateProgress(String jsonObj){
        HashMap<String, Object> progressMap = getHashMapFromJsonString(jsonObj);

        Object level1Value = progressMap.get(LEVEL1_KEY);

        if (level1Value == null || level1Value.equals(JSONObject.NULL)){
            return; //level 1 is null, log is not allowed.
        }

        // A non-string lvl1 throws ClassCastException here.
        String level1 = (String) level1Value;

        ISAnalyticsUserProgress progressObject = new ISAnalyticsUserProgress(level1);

        // HashMap order is unspecified, which does no harm because each key sets a separate field;
        // lvl1 and unknown keys match no case and are skipped.
        for (HashMap.Entry<String, Object> prop : progressMap.entrySet()){
            String key = prop.getKey();
            Object value = prop.getValue();

            switch (key) {
                case LEVEL2_KEY:
                    if (!value.equals(JSONObject.NULL)) {
                        progressObject.level2((String) value);
                    }
                    break;
                case LEVEL3_KEY:
                    if (!value.equals(JSONObject.NULL)) {
                        progressObject.level3((String) value);
                    }
                    break;
                case PROGRESS_ATTEMPT_KEY:
                    if (!value.equals(JSONObject.NULL)) {
                        // The cast needs the parsed value to be an Integer; any other type throws
                        // ClassCastException, as with score below.
                        progressObject.attempt((int) value);
                    }
                    break;
                case PROGRESS_SCORE_KEY:
                    if (!value.equals(JSONObject.NULL)) {
                        progressObject.score((int) value);
                    }
                    break;
                // state must be a ProgressState constant name; otherwise valueOf
                // throws and the exception reaches the caller.
                case PROGRESS_STATE_KEY:
                    if (!value.equals(JSONObject.NULL)) {
                        progressObject.state(ProgressState.valueOf((String) value));
                    }
                    break;
            }
        }

        IronSourceAnalytics.updateProgress(progressObject);
    }

    /**
     * item is required; category, placement, paid and currency are optional and set independently
     * of each other.
     */
    public void updateUserPurchase(String jsonObj){
        HashMap<String, Object> purchaseMap = getHashMapFromJsonString(jsonObj);

        Object itemValue = purchaseMap.get(PURCHASE_ITEM_KEY);
        if (itemValue == null || itemValue.equals(JSONObject.NULL)){
            return; // item can't be null, log not allowed.
        }
        String item = (String) itemValue;

        ISAnalyticsInAppPurchase purchaseObject = new ISAnalyticsInAppPurchase(item);

        for (HashMap.Entry<String, Object> prop : purchaseMap.entrySet()){
            String key = prop.getKey();
            Object value = prop.getValue();

            switch (key){
                case CATEGORY_KEY:
                    if (!value.equals(JSONObject.NULL)){
                        purchaseObject.fromCategory((String) value);
                    }
                    break;
                case PLACEMENT_KEY:
                    if (!value.equals(JSONObject.NULL)){
                        purchaseObject.purchasedPlacement((String) value);
                    }
                    break;
                case PAID_KEY:
                    if (!value.equals(JSONObject.NULL)){
                        // The cast needs a Double. BigDecimal.valueOf uses the double's shortest
                        // decimal form, so 4.99 is carried as 4.99 before floatValue narrows it to
                        // the nearest float.
                        BigDecimal bigDecimal = BigDecimal.valueOf((double)(value));
                        float f = bigDecimal.floatValue();
                        purchaseObject.paid(f);
                    }
                    break;
                case CURRENCY_KEY:
                    if (!value.equals(JSONObject.NULL)){
                        purchaseObject.currency((String) value);
                    }
                    break;
            }
        }

        IronSourceAnalytics.updateUserPurchase(purchaseObject);
    }

    /**
     * currency is required; balance, placement, action with amount, and userAction are optional.
     */
    public void updateUserResources(String jsonObj){
        HashMap<String, Object> resourceMap = getHashMapFromJsonString(jsonObj);

        Object currencyValue = resourceMap.get(CURRENCY_KEY);
        if (currencyValue == null || currencyValue.equals(JSONObject.NULL)){
            return; // currency can't be null, log not allowed.
        }
        String currency = (String) currencyValue;
        ISAnalyticsResourceUpdate resourceObject = new ISAnalyticsResourceUpdate(currency);

        // amount is read up front; it is applied only together with the action
        Object amount = resourceMap.get(AMOUNT_KEY);

        for (HashMap.Entry<String, Object> prop : resourceMap.entrySet()){
            String key = prop.getKey();
            Object value = prop.getValue();

            switch (key){
                case BALANCE_KEY:
                    if (!value.equals(JSONObject.NULL)){
                        resourceObject.balance((int) value);
                    }
                    break;
                case PLACEMENT_KEY:
                    if (!value.equals(JSONObject.NULL)){
                        resourceObject.placement((String) value);
                    }
                    break;
                // An unknown action name throws IllegalArgumentException out of this method. Since
                // amount was read before the loop, it applies whatever the map order: action
                // GAINED with amount 50 calls gained(50), CONSUMED calls consumed(50), and an
                // action with no amount sets nothing.
                case ACTION_KEY:
                    if (!value.equals(JSONObject.NULL)){
                        ResourceAction resourceAction= ResourceAction.valueOf((String) value);
                        if (amount != null && !amount.equals(JSONObject.NULL)){
                            if (resourceAction.equals(ResourceAction.CONSUMED)){
                                resourceObject.consumed((int) amount);
                            } else if (resourceAction.equals(ResourceAction.GAINED)){
                                resourceObject.gained((int) amount);
                            }
                        }

                    }
                    break;
                case USER_ACTION_KEY:
                    if (!value.equals(JSONObject.NULL)){
                        resourceObject.userAction((String) value);
                    }
                    break;
            }
        }

        IronSourceAnalytics.updateUserResources(resourceObject);
    }

    /**
     * Only the name IRONSOURCE is forwarded; any other name is ignored after parsing, and a null
     * name throws NullPointerException in the string switch. Malformed JSON forwards an empty
     * object.
     */
    public void updateImpressionData(String mediationName, String jsonObj){
        HashMap<String, Object> impressionDataMap = getHashMapFromJsonString(jsonObj);

        JSONObject impressionData = new JSONObject(impressionDataMap);

        switch (mediationName){
            case IRONSOURCE_KEY:{
                IronSourceAnalytics.updateImpressionData(ISAMediationName.IRONSOURCE,impressionData);
                break;
            }
        }

    }

    /**
     * name is required and property optional; both must be strings or the casts throw
     * ClassCastException.
     */
    public void updateCustomActivity(String jsonObj){
        HashMap<String, Object> activityMap= getHashMapFromJsonString(jsonObj);

        Object activityName = activityMap.get(ACTIVITY_NAME_KEY);
        if (activityName == null || activityName.equals(JSONObject.NULL)){
            return; // Name is a must value, log not allowed
        }
        Object activityProperty = activityMap.get(ACTIVITY_PROPERTY_KEY);

        ISAnalyticsUserActivity activity = new ISAnalyticsUserActivity((String) activityName);

        if (activityProperty != null && !activityProperty.equals(JSONObject.NULL)){
            activity.property((String) activityProperty);
        }

         IronSourceAnalytics.updateCustomActivity(activity);
    }

    /**
     * Forwards whatever list getMetaDataListFromJsonString built, which may be empty.
     */
    public void setUserInfo(String jsonObj){
        List<Metadata> metadataList = getMetaDataListFromJsonString(jsonObj);
        IronSourceAnalytics.setUserInfo(metadataList);
    }

    /**
     * JSON null values come back as JSONObject.NULL rather than Java null, which is why callers
     * test for both. Malformed text prints the stack trace and returns an empty map.
     */
    public HashMap<String, Object> getHashMapFromJsonString(String jsonObj){
        HashMap<String, Object> hashMap = new HashMap<>();

        try {
            JSONObject jo = new JSONObject(jsonObj);
            Iterator<String> iterator = jo.keys();
            String key;

            while (iterator.hasNext()){

                key = iterator.next();
                hashMap.put(key,jo.get(key));
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        return hashMap;
    }

    // Convert json string with user meta data to a list of Metadata
    public List<Metadata> getMetaDataListFromJsonString(String jsonObj){

        // A failing typed getter, such as getInt on a non-numeric AGE, throws JSONException out of
        // the loop, so the remaining keys are skipped and the list holds only the entries built
        // before it. A date that fails to parse is caught per key and skipped alone.
        List<Metadata> metadataList = new ArrayList<>();

        try{
            JSONObject jo = new JSONObject(jsonObj);
            Iterator<String> iterator = jo.keys();
            String key;

            while (iterator.hasNext()){
                Date date;
                String strDate;
                DateFormat df;
                key = iterator.next();

                // Keys must match the upper-case constant names exactly; any other key is ignored.
                switch (key){
                    case AGE_KEY:
                        metadataList.add(new Metadata(MetadataKey.AGE, jo.getInt(key)));
                        break;
                    case ACHIEVEMENT_KEY:
                        metadataList.add(new Metadata(MetadataKey.ACHIEVEMENT, jo.getString(key)));
                        break;
                    case IAP_USER_KEY:
                        metadataList.add(new Metadata(MetadataKey.IAP_USER, jo.getBoolean(key)));
                        break;
                    case IS_SUBSCRIBED_KEY:
                        metadataList.add(new Metadata(MetadataKey.IS_SUBSCRIBED, jo.getBoolean(key)));
                        break;
                    // Gender arrives as the name of the enum value.
                    case GENDER_KEY:
                        // An unrecognized name yields null, and no Metadata is added for it.
                        Metadata.GENDER genderValue = getGenderMetaData(jo.getString(key));
                        if (genderValue != null) {
                            metadataList.add(new Metadata(genderValue));
                        }
                        break;
                    // Login type arrives as the name of the enum value.
                    case LOGIN_TYPE_KEY:
                        Metadata.LOGIN_TYPE_VALUE loginTypeValue = getLoginTypeMetaData(jo.getString(key));
                        if (loginTypeValue != null) {
                            metadataList.add(new Metadata(loginTypeValue));
                        }
                        break;
                    // Creation date arrives as a date string that is parsed into a Date.
                    case CREATION_DATE_KEY:
                        strDate = jo.getString(key);
                        // SimpleDateFormat parses leniently by default, so out-of-range fields
                        // roll over rather than fail, and text after a matching prefix is ignored;
                        // only text that does not fit the pattern reaches the catch.
                        df = new SimpleDateFormat(DATE_PATTERN, Locale.US);
                        try {
                            date = df.parse(strDate);
                            metadataList.add(new Metadata(MetadataKey.CREATION_DATE, date));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    // First_Login is parsed the same way as the creation date.
                    case FIRST_LOGIN_KEY:
                        strDate = jo.getString(key);
                        df = new SimpleDateFormat(DATE_PATTERN, Locale.US);
                        try {
                            date = df.parse(strDate);
                            metadataList.add(new Metadata(MetadataKey.FIRST_LOGIN, date));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                }

            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return metadataList;
    }


    // Return the matching GENDER or null
    private Metadata.GENDER getGenderMetaData(String gender){
        Metadata.GENDER genderMetaData = null;
        try {
            genderMetaData = Metadata.GENDER.valueOf(gender);
        } catch (Exception e){
            return null;
        }
        return genderMetaData;

    }

    // Return the matching LOGIN_TYPE_VALUE or null
    private Metadata.LOGIN_TYPE_VALUE getLoginTypeMetaData(String loginType){
        Metadata.LOGIN_TYPE_VALUE loginTypeMetaData = null;

        try {
            loginTypeMetaData = Metadata.LOGIN_TYPE_VALUE.valueOf(loginType);
        } catch (Exception e){
            return null;
        }
        return loginTypeMetaData;
    }

}

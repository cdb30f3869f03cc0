/*
 * Serves as the single entry point of the analytics SDK, in two phases split by the static
 * isInitialized flag. Setters called before init collect app resources, a user id, IAP settings
 * and user metadata, then initWithAppKey builds the storage, events, session, lifecycle and
 * heartbeat components from them. After init, the synchronized update methods validate their
 * arguments, wrap them in an EventData stamped with the current session id, and hand it to the
 * events manager. Setters refuse to run once the flag is set, and updates refuse to run before it.
 * setUserPrivacy works in either phase and feeds the privacy manager that the device-parameter DAO
 * also receives.
 */
package com.galretro.analyticssdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galretro.analyticssdk.appProgress.ProgressState;
import com.galretro.analyticssdk.appResources.ISAAppResourcesManager;
import com.galretro.analyticssdk.appResources.ResourceAction;
import com.galretro.analyticssdk.appResources.ResourceType;
import com.galretro.analyticssdk.eventsbatch.ISAEventIds;
import com.galretro.analyticssdk.eventsbatch.ISAEventsManager;
import com.galretro.analyticssdk.heartBeat.ISAHeartBeatReportRunnable;
import com.galretro.analyticssdk.heartBeat.ISAHeartBeatTimer;
import com.galretro.analyticssdk.iap.ISAInAppPurchaseSettingsManager;
import com.galretro.analyticssdk.iap.PurchasingType;
import com.galretro.analyticssdk.impressionData.ISAMediationName;
import com.galretro.analyticssdk.lifecycle.ISAApplicationLifecycleManager;
import com.galretro.analyticssdk.lifecycle.ISABackgroundManager;
import com.galretro.analyticssdk.model.AdvertiserId;
import com.galretro.analyticssdk.model.DeviceInfo;
import com.galretro.analyticssdk.repository.DeviceInfoRepository;
import com.galretro.analyticssdk.repository.ISAInitDataObjectManager;
import com.galretro.analyticssdk.repository.ISAPreInitConfigRepository;
import com.galretro.analyticssdk.repository.InitConfigurationRepository;
import com.galretro.analyticssdk.repository.RepositoryCallback;
import com.galretro.analyticssdk.session.ISASessionManager;
import com.galretro.analyticssdk.userInfo.Metadata;
import com.galretro.analyticssdk.userPrivacy.ISAUserPrivacyManager;
import com.galretro.analyticssdk.userPrivacy.PrivacyRestriction;
import com.galretro.analyticssdk.userPrivacy.Reason;
import com.galretro.analyticssdk.validator.InitValidator;
import com.ironsource.analyticssdk.ISAnalyticsAttributionDataHolder;
import com.ironsource.analyticssdk.ISAnalyticsConfigFile;
import com.ironsource.analyticssdk.ISAnalyticsEventBaseDao;
import com.ironsource.analyticssdkeventsmodule.EventData;
import com.ironsource.analyticssdkeventsmodule.IDataBaseStorage;
import com.ironsource.analyticssdkeventsmodule.IEventsDataBaseStorage;
import com.ironsource.analyticssdkeventsmodule.ISAnalyticsDbHelper;
import com.ironsource.analyticssdkeventsmodule.ISAnalyticsEventsDataBaseStorageManager;
import com.ironsource.analyticssdkeventsmodule.ISAnalyticsEventsStorage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

class ISAObject {

    private Context mAppContext;
    private ISAPreInitConfigRepository mPreInitConfigRepo = new ISAPreInitConfigRepository();
    private ISAEventsManager mEventsManager;
    private ISAApplicationLifecycleManager mApplicationLifecycleManager;
    private ISABackgroundManager mBackgroundManager;
    private ISASessionManager mSessionManager;
    private ISAHeartBeatReportRunnable mHeartBeatReportTask;
    /**
     * Static, so it is shared by every instance in the process: once any instance initializes, the
     * setters on every instance are rejected and every later initWithAppKey returns at once.
     */
    private static boolean isInitialized = false;
    private IDataBaseStorage mDataBaseStorage;
    private ISAnalyticsDbHelper mDbHelper;
    private IEventsDataBaseStorage mEventsDataBaseStorage;
    /**
     * Created by the first setAppResources call. If that is never called before init, it stays
     * null, and that null is passed as it is to the init repository, the data-object manager and
     * performInit.
     */
    private ISAAppResourcesManager appResourcesManager;
    /**
     * Held only until init, where it is copied into the config file if non-empty; setAppUserId
     * refuses changes after that.
     */
    private String appUserId;
    private static final String USD_CURRENCY_VALUE = "USD";
    /**
     * Also handed to the device-parameter DAO at init, so restrictions set before or after init
     * reach the same object.
     */
    private ISAUserPrivacyManager mUserPrivacyManager = new ISAUserPrivacyManager();
    /**
     * Filled by setIAPSettings before init, shared with the init repository and data-object
     * manager, and queried by updateUserPurchase.
     */
    private ISAInAppPurchaseSettingsManager mIAPSettingsManager = new ISAInAppPurchaseSettingsManager();
    /**
     * Used in the resource error event in place of a not-found value that also fails the character
     * check, so raw input outside the allowed pattern is not sent.
     */
    private static final String INVALID_VALUE = "INVALID_VALUE";

    public static String getSdkVersion() {
        return "1.2.2";
    }

    /**
     * Synchronized so two racing callers cannot both pass the init check. Any call after a
     * successful one returns at once, even with a different app key. The calls that need init are
     * synchronized too, so they wait until its components are built.
     */
    synchronized void initWithAppKey(Context context, String appKey) {
        if (isInitialized) {
            return;
        }

        InitValidator initValidator = new InitValidator();

        // A failed validation returns before the flag is set, so init can be retried later with a
        // valid context and key.
        if (!initValidator.isValidContext(context)) {
            return;
        }

        if (!initValidator.isValidAppKey(appKey)) {
            return;
        }

        // Set before any component is built. The synchronized update methods share this lock and
        // cannot run mid-build, but the unsynchronized setters see the flag at once and are
        // rejected from here on.
        isInitialized = true;
        // The application context is kept instead of the caller's, so an Activity passed in is not
        // retained; updateUserPurchase later uses it to store the purchase day.
        mAppContext = context.getApplicationContext();

        // One two-thread pool passed to both the device-info and the init-configuration
        // repositories.
        ExecutorService executorService = Executors.newFixedThreadPool(2);

        final ISAnalyticsConfigFile configFile = new ISAnalyticsConfigFile(context, appKey, mPreInitConfigRepo); // holds common parameters

        // The user id only reaches the config file if setAppUserId ran before this point.
        if(!TextUtils.isEmpty(this.appUserId)){
            configFile.setAppUserId(this.appUserId);
        }

        final DeviceInfoRepository deviceInfoRepository = new DeviceInfoRepository(executorService);

        // The storage chain is built here because the events manager created below takes the
        // storage manager as an argument.
        mDbHelper = new ISAnalyticsDbHelper(context.getApplicationContext());
        mDataBaseStorage = new ISAnalyticsEventsStorage(mDbHelper);
        mEventsDataBaseStorage = new ISAnalyticsEventsDataBaseStorageManager((ISAnalyticsEventsStorage) mDataBaseStorage);

        final DeviceInfo deviceInfo = deviceInfoRepository.getDeviceData(context);
        final ISAnalyticsEventBaseDao deviceParamsDao = new ISAnalyticsEventBaseDao(configFile, deviceInfo, mPreInitConfigRepo, mUserPrivacyManager, new ISAnalyticsAttributionDataHolder()); // holds device parameters
        // The DAO is created without an advertiser id, and this callback fills it in whenever
        // getAdvertiserId completes; deviceParamsDao must already exist for that.
        deviceInfoRepository.getAdvertiserId(context, new RepositoryCallback<AdvertiserId>() {
            @Override
            public void onComplete(AdvertiserId idInfo) {
                deviceParamsDao.updateAdvertiserId(idInfo);
            }
        });

        final InitConfigurationRepository initConfigurationRepository = new InitConfigurationRepository(configFile, executorService, appResourcesManager, mIAPSettingsManager);
        // Until the init response arrives, the events manager, session manager and heartbeat timer
        // all run on the repository's default configuration.
        mEventsManager = new ISAEventsManager(context,mEventsDataBaseStorage, deviceParamsDao, initConfigurationRepository.getDefaultConfiguration());
        mApplicationLifecycleManager = new ISAApplicationLifecycleManager(context);
        mBackgroundManager = new ISABackgroundManager(context);
        mApplicationLifecycleManager.addListener(mBackgroundManager);
        ISAInitializer initializer = new ISAInitializer(configFile, initConfigurationRepository, mEventsManager);
        mSessionManager = new ISASessionManager(configFile, mEventsManager);
        mSessionManager.updateInitParams(initConfigurationRepository.getDefaultConfiguration());
        // The session starts before the init request so that performInit below can be given a
        // current session id.
        mSessionManager.startSession();
        // Listeners are registered before performInit so the session manager, heartbeat timer and
        // data-object manager each receive the init response params.
        initializer.addInitResponseParamsListener(mSessionManager);
        mBackgroundManager.addListener(mSessionManager);
        mHeartBeatReportTask = new ISAHeartBeatReportRunnable(mSessionManager, mEventsManager);
        ISAHeartBeatTimer heartBeatTimer = new ISAHeartBeatTimer(mHeartBeatReportTask);
        heartBeatTimer.updateInitResponse(initConfigurationRepository.getDefaultConfiguration());
        heartBeatTimer.startTimer();
        // The timer is already started; from here on it also receives background/foreground
        // changes and the init response.
        mBackgroundManager.addListener(heartBeatTimer);
        initializer.addInitResponseParamsListener(heartBeatTimer);
        ISAInitDataObjectManager dataObjectsManager = new ISAInitDataObjectManager(appResourcesManager, configFile, mIAPSettingsManager);
        initializer.addInitResponseParamsListener(dataObjectsManager);
        // The last step, run only after every listener is in place.
        initializer.performInit(context, mSessionManager.getCurrentSessionId(),appResourcesManager);
    }

    /**
     * Only before init. Each name is checked on its own against a 1 to 20 bound and a pattern of
     * letters, digits, underscores and whitespace; failing names are dropped without a log, while
     * the rest are still stored.
     */
    public void setAppResources(ResourceType resourceType, List<String> resourceNames) {

        if (isInitialized) {
            Log.d("IronSourceAnalytics", "SDK already initialized, please set app resource before calling init");
            return;
        }

        // Created before the empty-list check, so even a call with a null or empty list leaves a
        // non-null manager.
        if (appResourcesManager == null) {
            appResourcesManager = new ISAAppResourcesManager();
        }

        if (resourceNames == null || resourceNames.isEmpty()) {
            return;
        }

        InitValidator initValidator = new InitValidator();

        for (String resourceName : resourceNames) {
            if (initValidator.isValidMagicNumber(resourceName, 1, 20, "^[a-zA-Z0-9_\\s]*$")) {
                appResourcesManager.setAppResource(resourceType, resourceName);
                continue;
            }
        }
    }

    /**
     * Only before init. The id is stored only when it passes a 1 to 64 bound and a pattern that
     * also allows dots; a failing id leaves any earlier valid id in place.
     */
    public void setAppUserId(String appUserId) {

        if (isInitialized) {
            Log.d("IronSourceAnalytics", "SDK already initialized, please set User Id before calling init");
            return;
        }

        InitValidator initValidator = new InitValidator();
        if(initValidator.isValidMagicNumber(appUserId, 1, 64, "^[a-zA-Z0-9_.\\s]*$")){
            this.appUserId = appUserId;
        }
    }

    /**
     * All or nothing: one failing value rejects the whole list. For example, ["gems", "coin
     * pack!"] fails on the '!' and adds nothing.
     */
    public void setIAPSettings(PurchasingType purchasingType, List<String> iapSettingValues) {

        if (isInitialized) {
            Log.d("IronSourceAnalytics", "SDK already initialized, please set IAP Settings before calling init");
            return;
        }

        if (iapSettingValues == null || iapSettingValues.isEmpty()) {
            return;
        }

        InitValidator initValidator = new InitValidator();

        for (String value : iapSettingValues) {
            if (!initValidator.isValidMagicNumber(value, 1, 20, "^[a-zA-Z0-9_\\s]*$")) {
                Log.d("IronSourceAnalytics", "One or more values are not valid");
                return;
            }
        }

        mIAPSettingsManager.addIAPSettings(purchasingType, iapSettingValues);

    }

    public void setUserInfo(List<Metadata> metaDataList) {
        if (isInitialized) {
            Log.d("IronSourceAnalytics", "SDK already initialized, please set User Info before calling init");
            return;
        }
        // The pre-init repository is passed to the config file and the DAO at init, so metadata
        // set here travels with them.
        mPreInitConfigRepo.addMetaDataList(metaDataList);
    }

    /**
     * Has no init check, so privacy can change at any time.
     */
    public void setUserPrivacy(PrivacyRestriction privacyRestriction, boolean isEnabled, Reason reason) {
        mUserPrivacyManager.setPrivacyRestriction(privacyRestriction, isEnabled, reason);
    }

    public synchronized void updateImpressionData(ISAMediationName mediationName, JSONObject data) {

        if (!isInitialized) {
            Log.d("IronSourceAnalytics", "SDK isn't initialized, please call updateImpressionData after init");
            return;
        }

        // A null or empty JSON object is dropped without a log or an event.
        if ((data == null) || (data.length() == 0)) {
            return;
        }

        EventData impressionEvent = new EventData(ISAEventIds.UPDATE_IMPRESSION_DATA_EVENT, mSessionManager.getCurrentSessionId());
        impressionEvent.extend("medn",mediationName.toString());
        impressionEvent.extend("imd",data);
        mEventsManager.log(impressionEvent);
    }

    /**
     * Score must be within 0 to 99999 and appLevel1 must pass an alphanumeric 1 to 20 check.
     * appLevel2 and appLevel3 are optional and are left out silently when they fail it; for
     * example, appLevel2 "world-1" has a hyphen, so the event carries l1, ps, sc and, if valid, l3
     * only.
     */
    public synchronized void updateProgress(ProgressState progressState, String appLevel1, String appLevel2, String appLevel3,
                               int score) {

        if (!isInitialized) {
            Log.d("IronSourceAnalytics", "SDK isn't initialized, please call updateProgress after init");
            return;
        }

        if (score < 0 || score > 99999) {
            Log.d("IronSourceAnalytics", "score value should be between 0 to 99999");
            return;
        }

        InitValidator initValidator = new InitValidator();

        if(!initValidator.isValidMagicNumber(appLevel1, 1, 20, "^[a-zA-Z0-9]*$")){
            Log.d("IronSourceAnalytics", "appLevel1 value should be alphanumeric(1-20 chars)");
            return;
        }

        EventData updatedProgress = new EventData(ISAEventIds.UPDATE_PROGRESS_EVENT, mSessionManager.getCurrentSessionId());
        updatedProgress.extend("l1",appLevel1);
        updatedProgress.extend("ps",progressState.getValue());
        updatedProgress.extend("sc",score);
        if(initValidator.isValidMagicNumber(appLevel2, 1, 20, "^[a-zA-Z0-9]*$")){
            updatedProgress.extend("l2", appLevel2);
        }
        if(initValidator.isValidMagicNumber(appLevel3, 1, 20, "^[a-zA-Z0-9]*$")){
            updatedProgress.extend("l3",appLevel3);
        }
        mEventsManager.log(updatedProgress);
    }

    /**
     * Requires the item, category and placement to be in the IAP settings, a currency of exactly
     * "USD" and a price from 1 to 999999. Only a non-USD currency still produces an event, and
     * that event carries none of the purchase fields.
     */
    public synchronized void updateUserPurchase(String itemId, String itemCategory, int itemPrice, String itemCurrency,
                                   String itemPlacement) {

        if (!isInitialized) {
            Log.d("IronSourceAnalytics", "SDK isn't initialized, please call updateUserPurchase after init");
            return;
        }

        // All three lookups run up front, but only the first failure, in the order item, category,
        // placement, is logged before returning.
        boolean isItemExists = mIAPSettingsManager.isPurchasedItemExist(itemId);
        boolean isCategoryExists = mIAPSettingsManager.isItemCategoryExist(itemCategory);
        boolean isItemPlacementExists = mIAPSettingsManager.isPurchasedPlacementExist(itemPlacement);

        if(!isItemExists){
            Log.e("IronSourceAnalytics", "Purchased item " + itemId + " doesn't exist in IAP Settings");
            return;
        }

        if(!isCategoryExists){
            Log.e("IronSourceAnalytics", "Item category " + itemCategory + " doesn't exist in IAP Settings");
            return;
        }

        if(!isItemPlacementExists){
            Log.e("IronSourceAnalytics", "Purchased placement " + itemPlacement + " doesn't exist in IAP Settings");
            return;
        }

        // A null or empty currency is dropped with no log and no event, unlike a non-USD one.
        if(TextUtils.isEmpty(itemCurrency)) {
            return;
        }

        // The comparison is case-sensitive, so "usd" counts as unsupported.
        if (!itemCurrency.equals(USD_CURRENCY_VALUE)) {
            Log.d("IronSourceAnalytics", "Currency not supported");
            EventData wrongCurrencyEvent = new EventData(ISAEventIds.UPDATE_USER_PURCHASE_UNSUPPORTED_CURRENCY_EVENT, mSessionManager.getCurrentSessionId());
            mEventsManager.log(wrongCurrencyEvent);
            return;
        }

        // This check comes after the currency check, so a non-USD purchase with a bad price still
        // logs the unsupported-currency event.
        if (itemPrice < 1 || itemPrice > 999999) {
            Log.d("IronSourceAnalytics", "paid amount needs to be between 1 to 999999");
            return;
        }

        EventData purchaseEvent = new EventData(ISAEventIds.UPDATE_USER_PURCHASE_EVENT, mSessionManager.getCurrentSessionId());
        purchaseEvent.extend("it", itemId);
        purchaseEvent.extend("pl", itemPlacement);
        purchaseEvent.extend("ca", itemCategory);
        purchaseEvent.extend("pa", itemPrice);
        purchaseEvent.extend("cur", itemCurrency);
        // Stored before the event is logged; ISAUtils keeps only the start of the current day, not
        // the exact time.
        ISAUtils.saveLastUserPurchaseDate(mAppContext);
        mEventsManager.log(purchaseEvent);
    }

    public synchronized void updateUserResources(ResourceAction resourceAction, int resourceAmount, String resourceCurrency,
                                    String resourcePlacement, String resourceUserAction) {

        if (!isInitialized) {
            Log.d("IronSourceAnalytics", "SDK isn't initialized, please call updateUserResource after init");
            return;
        }

        // The accepted range is 1 to 99999 inclusive.
        if(resourceAmount  < 1 || resourceAmount > 99999){
            Log.d("IronSourceAnalytics", "amount value should be between 1 to 999999");
            return;
        }

        // All three lookups run, so every missing value is reported together rather than stopping
        // at the first. Without setAppResources before init, none exists.
        boolean isCurrencyExist = appResourcesManager != null && appResourcesManager.isAppResourceExists(ResourceType.CURRENCIES, resourceCurrency);
        boolean isPlacementExist = appResourcesManager != null && appResourcesManager.isAppResourceExists(ResourceType.PLACEMENTS, resourcePlacement);
        boolean isUserActionExist = appResourcesManager != null && appResourcesManager.isAppResourceExists(ResourceType.USERACTIONS, resourceUserAction);

        Map<String, String> notFoundValues = new HashMap<>();

        if(!isCurrencyExist){
            Log.e("IronSourceAnalytics", resourceCurrency + " currency doesn't exist in app resources");
            notFoundValues.put(ResourceType.CURRENCIES.toString(), resourceCurrency);
        }

        if(!isPlacementExist){
            Log.e("IronSourceAnalytics", resourcePlacement + "placement doesn't exist in app resources");
            notFoundValues.put(ResourceType.PLACEMENTS.toString(), resourcePlacement);
        }

        if(!isUserActionExist){
            Log.e("IronSourceAnalytics", " user action doesn't exist in app resources");
            notFoundValues.put(ResourceType.USERACTIONS.toString(), resourceUserAction);
        }

        EventData resourceEvent;

        // If every value exists, the full event is logged. Otherwise only the error event is
        // logged, holding just the missing values keyed by their ResourceType name.
        if(notFoundValues.isEmpty()){
            resourceEvent = new EventData(ISAEventIds.UPDATE_USER_RESOURCES_EVENT, mSessionManager.getCurrentSessionId());
            resourceEvent.extend("rac",resourceAction.getValue());
            resourceEvent.extend("ram",resourceAmount);
            resourceEvent.extend("rcu",resourceCurrency);
            resourceEvent.extend("rpl",resourcePlacement);
            resourceEvent.extend("ua",resourceUserAction);
        } else {
            resourceEvent = new EventData(ISAEventIds.UPDATE_USER_RESOURCES_ERROR_EVENT, mSessionManager.getCurrentSessionId());
            InitValidator initValidator = new InitValidator();
            for(Map.Entry<String, String> resourceValues : notFoundValues.entrySet()){
                String key = resourceValues.getKey();
                String value = resourceValues.getValue();
                // For example, a missing placement "shop" is sent as is, while a missing currency
                // "gold$" fails the pattern and is sent as INVALID_VALUE; the HashMap gives no
                // fixed order, but the keys never collide.
                if(!initValidator.isValidMagicNumber(value, 1, 20, "^[a-zA-Z0-9_\\s]*$")){
                    value = INVALID_VALUE;
                }
                resourceEvent.extend(key, value);
            }
        }
        mEventsManager.log(resourceEvent);
    }
}

/*
 * Holds the SDK's state and its public calls. The pre-init setters keep the user id, attribution,
 * resources, IAP settings and metadata in fields and repositories, and init wires them into the
 * config, storage, events manager, session, heart beat and initializer components. After init, the
 * update methods build EventData records tagged with the current session id and hand them to the
 * events manager. A static flag splits the two phases: setters are refused once it is set, and
 * update calls are ignored until it is. Attribution events raised before init wait in an in-memory
 * queue that init drains as its last step.
 */
package com.ironsource.analyticssdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.analyticssdk.appActivity.ISAnalyticsUserActivity;
import com.ironsource.analyticssdk.appProgress.ISAnalyticsUserProgress;
import com.galretro.analyticssdk.ISAInitializer;
import com.galretro.analyticssdk.appResources.ISAAppResourcesManager;
import com.galretro.analyticssdk.appResources.ResourceAction;
import com.galretro.analyticssdk.appResources.ResourceType;
import com.ironsource.analyticssdk.appResources.ISAnalyticsResourceUpdate;
import com.ironsource.analyticssdk.attribution.ISAnalyticsAttributionObject;
import com.ironsource.analyticssdk.attribution.ISAnalyticsAttributionType;
import com.galretro.analyticssdk.eventsbatch.ISAEventsManager;
import com.galretro.analyticssdk.heartBeat.ISAHeartBeatReportRunnable;
import com.galretro.analyticssdk.heartBeat.ISAHeartBeatTimer;
import com.ironsource.analyticssdk.eventsbatch.ISAnalyticsEventIds;
import com.ironsource.analyticssdk.iap.ISAnalyticsInAppPurchase;
import com.galretro.analyticssdk.iap.ISAInAppPurchaseSettingsManager;
import com.galretro.analyticssdk.iap.PurchasingType;
import com.galretro.analyticssdk.impressionData.ISAMediationName;
import com.galretro.analyticssdk.lifecycle.ISAApplicationLifecycleManager;
import com.galretro.analyticssdk.lifecycle.ISABackgroundManager;
import com.ironsource.analyticssdk.queue.ISAnalyticsEventDataQueue;
import com.galretro.analyticssdk.repository.DeviceInfoRepository;
import com.galretro.analyticssdk.repository.InitConfigurationRepository;
import com.galretro.analyticssdk.repository.ISAInitDataObjectManager;
import com.galretro.analyticssdk.repository.ISAPreInitConfigRepository;
import com.galretro.analyticssdk.session.ISASessionManager;
import com.galretro.analyticssdk.userInfo.Metadata;
import com.galretro.analyticssdk.userPrivacy.PrivacyRestriction;
import com.galretro.analyticssdk.userPrivacy.Reason;
import com.galretro.analyticssdk.userPrivacy.ISAUserPrivacyManager;
import com.galretro.analyticssdk.validator.InitValidator;
import com.ironsource.analyticssdkeventsmodule.EventData;
import com.ironsource.analyticssdkeventsmodule.IDataBaseStorage;
import com.ironsource.analyticssdkeventsmodule.IEventsDataBaseStorage;
import com.ironsource.analyticssdkeventsmodule.ISAnalyticsDbHelper;
import com.ironsource.analyticssdkeventsmodule.ISAnalyticsEventsDataBaseStorageManager;
import com.ironsource.analyticssdkeventsmodule.ISAnalyticsEventsStorage;
import com.ironsource.analyticssdkeventsmodule.ISAnalyticsTimeUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

class ISAnalyticsObject {
    //instances
    private static boolean isInitialized = false;

    /**
     * Application context, set by init and null before it. setAttributionInfo and
     * updateUserPurchase use it later for preference writes.
     */
    private Context mAppContext;
    /**
     * Held only until init copies it into the config file; a value passed after init is refused
     * and never stored here.
     */
    private String appUserId;
    private ISAnalyticsDbHelper mDbHelper;
    private IDataBaseStorage mDataBaseStorage;
    private IEventsDataBaseStorage mEventsDataBaseStorage;
    private ISAEventsManager mEventsManager;
    /**
     * Built at the end of init from the events manager, thread pool, pending queue and session
     * manager; it drains eventDataQueue.
     */
    private ISAnalyticsEventsQueueManager eventQueueManager;
    /**
     * These three are created with the object rather than in init, so the setters can fill them
     * before init. init hands these same instances to the base dao, init repository and
     * initializer, which is how pre-init settings reach later events.
     */
    private final ISAPreInitConfigRepository mPreInitConfigRepo = new ISAPreInitConfigRepository();
    private final ISAUserPrivacyManager mUserPrivacyManager = new ISAUserPrivacyManager();
    private final ISAInAppPurchaseSettingsManager mIAPSettingsManager = new ISAInAppPurchaseSettingsManager();

    //Heart beat
    private ISAHeartBeatReportRunnable mHeartBeatReportTask;

    //Session
    private ISASessionManager mSessionManager;

    //EventQueue
    private ISAnalyticsEventDataQueue eventDataQueue = new ISAnalyticsEventDataQueue();

    /**
     * Null until setAppResources is first called. init passes it on as it is, and
     * updateUserResources treats null as no resources defined.
     */
    private ISAAppResourcesManager appResourcesManager;

    // Background/Foreground
    private ISAApplicationLifecycleManager mApplicationLifecycleManager;
    private ISABackgroundManager mBackgroundManager;

    // Timeprovider
    private static ISAnalyticsTimeUtils timeUtils = new ISAnalyticsTimeUtils();

    //Attribution Data
    private final ISAnalyticsAttributionDataHolder attributionDataHolder = new ISAnalyticsAttributionDataHolder();

    /**
     * Set by the first accepted setAttributionInfo call. It decides whether init saves the
     * caller's attribution or loads the cached one, and it marks every later call as a duplicate.
     */
    private AtomicBoolean isSetAttributionInfoCalled = new AtomicBoolean(false);

    /**
     * Performs initialization for the ISAnalytics SDK
     *
     * @param appContext The context of the app to be used by the ISAnalytics SDK for initialization
     * @param appKey     used for initialization
     *                   <p>
     *                   This method initializes the ISAnalytics SDK.
     *                   This must be called to use the ISAnalytics SDK.
     *                   Further calls after a successful initialization are ignored.
     */
    synchronized void init(final Context appContext, final String appKey) {

        // The flag is static, so once any instance has initialized, every instance skips init and
        // rejects the pre-init setters. Because init is synchronized, two concurrent callers on
        // the same instance cannot both get past this check, and the calls that need init, also
        // synchronized, wait until its components are built.
        if (isInitialized) {
            // Do nothing as the ISAnalytics SDK has already been initialized.
            return;
        }

        // The context is checked before the key; either failure returns before the flag is set, so
        // nothing is built.
        InitValidator initValidator = new InitValidator();
        if (!initValidator.isValidContext(appContext)) {
            Log.d("IronSourceAnalytics", "context is null, please pass application context or activity");
            return;
        }

        if (!initValidator.isValidAppKey(appKey)) {
            Log.d("IronSourceAnalytics", "please insert a valid appkey");
            return;
        }

        // Set before any component is built, so a setter arriving from another thread during the
        // rest of init is already refused.
        isInitialized = true;
        // Keeps the application context rather than a passed activity, so the stored reference is
        // not tied to one screen's lifetime.
        mAppContext = appContext.getApplicationContext();

        //thread pools for requests
        ExecutorService mThreadPool = Executors.newFixedThreadPool(2);

        // config file holding the app key
        ISAnalyticsConfigFile config = new ISAnalyticsConfigFile(appContext, appKey, mPreInitConfigRepo);

        // If user id was set before init is called it will be updated in configFile
        if (!TextUtils.isEmpty(appUserId)) {
            // Copies a pre-init user id even when setAppUserId logged it as invalid; a null or
            // empty id leaves the config untouched.
            config.setAppUserId(appUserId);
        }

        // Getting deviceInfo and request parameters
        DeviceInfoRepository deviceInfoRepository = new DeviceInfoRepository(mThreadPool);

        // check if attribution set was called
        if(isSetAttributionInfoCalled.get()){
            // The caller's attribution wins: when setAttributionInfo ran before init, its holder
            // is written to the cache. Otherwise the object cached by an earlier run fills the
            // holder, so events still carry it.
            ISAnalyticsAttributionInfoUtils.saveAttributionData(appContext, attributionDataHolder);
        }else{
            ISAnalyticsAttributionObject attObj = ISAnalyticsAttributionInfoUtils.getCachedAttDataObject(appContext);
            attributionDataHolder.setAttributionObject(attObj);
        }

        // Builds the storage chain: the db helper backs one events storage, which is kept as the
        // raw storage and also wrapped by the manager that the events manager writes through.
        mDbHelper = new ISAnalyticsDbHelper(appContext.getApplicationContext());
        ISAnalyticsEventsStorage eventsStorage = new ISAnalyticsEventsStorage(mDbHelper);
        mDataBaseStorage = eventsStorage;
        mEventsDataBaseStorage = new ISAnalyticsEventsDataBaseStorageManager(eventsStorage);

        //create base dao for events manager
        ISAnalyticsEventBaseDao baseDao = new ISAnalyticsEventBaseDao(
                config,
                deviceInfoRepository.getDeviceData(appContext)
                , mPreInitConfigRepo,
                mUserPrivacyManager,
                attributionDataHolder);

        // Shares the thread pool and the pre-init resources and IAP managers. Its default
        // configuration seeds the events manager, session manager and heart beat until an init
        // response replaces it.
        InitConfigurationRepository isaInitRepository =
                new InitConfigurationRepository(config, mThreadPool, appResourcesManager,mIAPSettingsManager);

        //Creating events manager object for event processing
        mEventsManager = new ISAEventsManager(
                appContext
                , mEventsDataBaseStorage
                , baseDao
                , isaInitRepository.getDefaultConfiguration());


        // register to callbacks from app foreground/background
        mApplicationLifecycleManager = new ISAApplicationLifecycleManager(appContext);
        // Foreground and background callbacks flow from the lifecycle manager to this background
        // manager, which then fans them out to the session manager and heart beat timer added
        // below.
        mBackgroundManager = new ISABackgroundManager(appContext);
        mApplicationLifecycleManager.addListener(mBackgroundManager);

        //client initializer
        ISAInitializer mInitializer = new ISAInitializer(
                config
                , isaInitRepository
                , mEventsManager);

        //start first session
        mSessionManager = new ISASessionManager(config, mEventsManager);
        // The session is started here, before performInit, so the init request can carry its id.
        mSessionManager.updateInitParams(isaInitRepository.getDefaultConfiguration());
        mSessionManager.startSession();

        //update new params changed for session manager after init call back
        mInitializer.addInitResponseParamsListener(mSessionManager);

        //PauseResume session listener
        mBackgroundManager.addListener(mSessionManager);

        // heart beat.
        mHeartBeatReportTask =
                new ISAHeartBeatReportRunnable(
                        mSessionManager,
                        mEventsManager);

        // The timer is given the default configuration before it starts; once the init response
        // arrives, the listener registered below updates its parameters.
        ISAHeartBeatTimer heartBeatTimer = new ISAHeartBeatTimer(mHeartBeatReportTask);

        heartBeatTimer.updateInitResponse(isaInitRepository.getDefaultConfiguration());
        // start the heart beat timer
        heartBeatTimer.startTimer();

        // Listener on App background/foreground to start/cancel HeartBeat
        mBackgroundManager.addListener(heartBeatTimer);

        // After init call back - Update parameters of HeartBeat timer reporting mechanism
        mInitializer.addInitResponseParamsListener(heartBeatTimer);

        // Update user resources and user purchases
        mInitializer.addInitResponseParamsListener(new ISAInitDataObjectManager(
                appResourcesManager,
                config,
                mIAPSettingsManager));

        // Every init-response listener (session manager, heart beat timer, init data manager) is
        // registered before this call starts the init request.
        mInitializer.performInit(appContext
                , mSessionManager.getCurrentSessionId()
                , appResourcesManager);

        //init event queue manager and start flushing
        eventQueueManager = new ISAnalyticsEventsQueueManager(mEventsManager, mThreadPool, eventDataQueue,mSessionManager);
        // Created last because it needs the events manager and session manager. flush sends events
        // that setAttributionInfo queued before init.
        eventQueueManager.flush();
    }

    /**
     * Set App User ID
     * <p>
     * This method sets the App's User ID.
     * Note: Should be called before calling the init() method
     *
     * @param appUserId custom App User ID
     */
    public void setAppUserId(final String appUserId) {

        // The flag is static, so this refuses the call once any instance has initialized.
        if (isInitialized) {
            Log.d("IronSourceAnalytics", "SDK already initialized, please set User Id before calling init");
            return;
        }
        // Stored before validation, so an invalid id is still kept and later written by init;
        // validation only logs.
        this.appUserId = appUserId;
        boolean isUserIdValid = new InitValidator().isValidAnalyticsUserId(appUserId);

        if (!isUserIdValid) {
            Log.d("IronSourceAnalytics", "user id is not valid");
        }
    }

    /**
     * Set Attribution Info
     * <p>
     * This method sets the Attribution info of the current user for attribution purposes.
     * Note: When it is not set, the cached attribution info is used on init
     *
     * @param attributionData custom Attribution Data
     * @param attributionType source of the attribution data
     */
    public synchronized void setAttributionInfo(final ISAnalyticsAttributionType attributionType, final JSONObject attributionData) {
        // Both null checks run before the flag is touched, so a rejected call does not count as
        // the first call.
        if (attributionData == null) {
            Log.d("IronSourceAnalytics", "attributionData is null");
            return;
        }

        if (attributionType == null) {
            Log.d("IronSourceAnalytics", "attributionType is null");
            return;
        }

        final EventData eventData = new EventData(ISAnalyticsEventIds.LOG_ATTRIBUTION_EVENT);
        eventData.extend("attS", attributionType.getValue());
        eventData.extend("attr", attributionData);

        // getAndSet lets only the first accepted call set the attribution. For example, a first
        // call stores the holder and sends LOG_ATTRIBUTION_EVENT. A second call sends
        // LOG_DUPLICATE_ATTRIBUTION_EVENT and leaves the holder unchanged.
        if(isSetAttributionInfoCalled.getAndSet(true)){
            eventData.eventId = ISAnalyticsEventIds.LOG_DUPLICATE_ATTRIBUTION_EVENT;
        }else{
            ISAnalyticsAttributionObject attObj = new ISAnalyticsAttributionObject(attributionData.toString(),attributionType);
            attributionDataHolder.setAttributionObject(attObj);
        }

        // Before init there is no stored context to save with. Because the flag is already set,
        // init itself saves the holder, and the event waits here for the queue manager's flush.
        if (!isInitialized){
            eventDataQueue.add(eventData); // queue the event until init is called
            Log.d("IronSourceAnalytics", "queued attribution info event");
            return;
        }

        // After init, only the first call's data is written to the cache; duplicate events are
        // logged but not saved.
        if(eventData.eventId == ISAnalyticsEventIds.LOG_ATTRIBUTION_EVENT) {
            // only save first setAttributionInfo Event
            ISAnalyticsAttributionInfoUtils.saveAttributionData(mAppContext, attributionDataHolder);
        }

        mEventsManager.log(eventData);
    }

    public void setAppResources(ResourceType type, List<String> appResources) {
        if (isInitialized) {
            Log.d("IronSourceAnalytics", "SDK already initialized, please set app resource before calling init");
            return;
        }

        // The manager is created even when the list is null or empty. updateUserResources then
        // finds a manager and leaves the check to its lookup.
        if(appResourcesManager == null){
            appResourcesManager = new ISAAppResourcesManager();
        }

        if(appResources == null || appResources.isEmpty()){
            return;
        }

        InitValidator initValidator = new InitValidator();

        // A failed check is only logged; every entry, valid or not, is passed to the manager.
        for (String resource: appResources) {
            if(!initValidator.isValidAnalyticsString(resource)){
                Log.d("IronSourceAnalytics", resource + " is not a valid value");
            }

            appResourcesManager.setAppResource(type,resource);
        }
    }

    public void setIAPSettings(PurchasingType purchasingType, List<String> iapSettingList){
        if (isInitialized) {
            Log.d("IronSourceAnalytics", "SDK already initialized, please set IAP Settings before calling init");
            return;
        }

        if(iapSettingList == null || iapSettingList.isEmpty()){
            return;
        }

        InitValidator initValidator = new InitValidator();

        // Validation only logs here too; the whole list, including entries that failed, is added
        // below.
        for (String iapSetting: iapSettingList) {
            if(!initValidator.isValidAnalyticsString(iapSetting)){
                Log.d("IronSourceAnalytics", iapSetting + " is not a valid value");
            }
        }

        mIAPSettingsManager.addIAPSettings(purchasingType, iapSettingList);
    }

    public void setUserInfo(List<Metadata> metaDataList) {

        if (isInitialized) {
            Log.d("IronSourceAnalytics", "SDK already initialized, please set User Info before calling init");
            return;
        }

        // The list is passed on as given, with no null or empty check in this method.
        mPreInitConfigRepo.addMetaDataList(metaDataList);
    }

    public void setUserPrivacy(PrivacyRestriction privacyRestriction, boolean isEnabled,
                               Reason isanalyticsReason) {
        // No init check: privacy restrictions can change before or after init, and the base dao
        // reads this same manager when building events.
        mUserPrivacyManager.setPrivacyRestriction(privacyRestriction, isEnabled, isanalyticsReason);
    }

    //Public instance API
    public synchronized void updateCustomActivity(ISAnalyticsUserActivity isAnalyticsUserActivity) {

        // The check runs inside the synchronized method, so a call racing with init on the same
        // instance waits for init to finish and then sees the flag set.
        if (!isInitialized) {
            Log.d("IronSourceAnalytics", "SDK isn't initialized, please call logActivity after init");
            return;
        }

        if (isAnalyticsUserActivity == null) {
            return;
        }

        // Like every post-init event, this one is stamped with the current session id.
        EventData eventData = new EventData(ISAnalyticsEventIds.LOG_ACTIVITY_EVENT, mSessionManager.getCurrentSessionId());
        eventData.extend("attr", isAnalyticsUserActivity.getProperty());
        eventData.extend("acn", isAnalyticsUserActivity.getName());

        mEventsManager.log(eventData);
    }

    public synchronized void updateImpressionData(ISAMediationName analyticsMediationName, JSONObject data) {

        if (!isInitialized) {
            Log.d("IronSourceAnalytics", "SDK isn't initialized, please call updateImpressionData after init");
            return;
        }

        if (data == null) {
            return;
        }

        EventData eventData = new EventData(ISAnalyticsEventIds.UPDATE_IMPRESSION_DATA_EVENT, mSessionManager.getCurrentSessionId());
        // The mediation name is optional, but a null data object drops the whole call above.
        if (analyticsMediationName != null) {
            eventData.extend("medn", analyticsMediationName.toString());
        }
        eventData.extend("imd", data);

        mEventsManager.log(eventData);
    }

    public synchronized void updateProgress(ISAnalyticsUserProgress userProgress) {

        if (!isInitialized) {
            Log.d("IronSourceAnalytics", "SDK isn't initialized, please call updateProgress after init");
            return;
        }

        if (userProgress == null) {
            return;
        }

        EventData eventData = new EventData(ISAnalyticsEventIds.UPDATE_PROGRESS_EVENT, mSessionManager.getCurrentSessionId());
        // The state is optional; the level, score and attempt fields are always added as their
        // getters return them.
        if (userProgress.getState() != null) {
            eventData.extend("ps", userProgress.getState().getValue());
        }

        eventData.extend("l1", userProgress.getLevel1());
        eventData.extend("sc", userProgress.getScore());
        eventData.extend("la", userProgress.getAttempt());
        eventData.extend("l2", userProgress.getLevel2());
        eventData.extend("l3", userProgress.getLevel3());

        mEventsManager.log(eventData);
    }

    public synchronized void updateUserPurchase(ISAnalyticsInAppPurchase analyticsInAppPurchase) {

        if (!isInitialized) {
            Log.d("IronSourceAnalytics", "SDK isn't initialized, please call updateUserPurchase after init");
            return;
        }

        if (analyticsInAppPurchase == null) {
            return;
        }

        int eventId = ISAnalyticsEventIds.UPDATE_USER_PURCHASE_EVENT;

        // A purchase that matches no registered IAP setting is still logged, but under the error
        // event id.
        if(!mIAPSettingsManager.isIAPSettingsExist(analyticsInAppPurchase)){
            eventId = ISAnalyticsEventIds.UPDATE_USER_PURCHASE_ERROR_EVENT;
        }

        EventData eventData = new EventData(eventId, mSessionManager.getCurrentSessionId());
        eventData.extend("it", analyticsInAppPurchase.getPurchasedItem());
        eventData.extend("pl", analyticsInAppPurchase.getPurchasedPlacement());
        eventData.extend("ca", analyticsInAppPurchase.getCategory());
        eventData.extend("pa", analyticsInAppPurchase.getPaidAmount());
        eventData.extend("cur", analyticsInAppPurchase.getCurrency());

        // Records the purchase time and notifies the registered preferences listener, if there is
        // one.
        ISAnalyticsUtils.saveLastUserPurchaseDate(mAppContext);

        // pft is true only when no first-purchase date was stored yet; this call stores one, so
        // later purchases send false.
        eventData.extend("pft", ISAnalyticsUtils.savePurchaseFirstTime(mAppContext));

        mEventsManager.log(eventData);
    }

    public synchronized void updateUserResources(ISAnalyticsResourceUpdate analyticsResourceUpdate) {

        if (!isInitialized) {
            Log.d("IronSourceAnalytics", "SDK isn't initialized, please call updateUserResource after init");
            return;
        }

        if (analyticsResourceUpdate == null) {
            return;
        }

        int eventId = ISAnalyticsEventIds.UPDATE_USER_RESOURCES_EVENT;

        // no app resources were set when the manager was never created
        if(appResourcesManager == null || !appResourcesManager.isAppResourcesExist(analyticsResourceUpdate)){
            // As with purchases, an unknown resource is still logged, but under the error id.
            eventId = ISAnalyticsEventIds.UPDATE_USER_RESOURCES_ERROR_EVENT;
        }

        EventData eventData = new EventData(eventId, mSessionManager.getCurrentSessionId());

        // The action is optional; the amount, currency, placement, user action and balance fields
        // are always added.
        ResourceAction resourceAction = analyticsResourceUpdate.getAction();
        if (resourceAction != null) {
            eventData.extend("rac", resourceAction.getValue());
        }

        eventData.extend("ram", analyticsResourceUpdate.getAmount());
        eventData.extend("rcu", analyticsResourceUpdate.getCurrency());
        eventData.extend("rpl", analyticsResourceUpdate.getPlacement());
        eventData.extend("ua", analyticsResourceUpdate.getUserAction());
        eventData.extend("rb", analyticsResourceUpdate.getBalance());

        mEventsManager.log(eventData);
    }
}

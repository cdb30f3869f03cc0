/*
 * Adapts the MobileCore SDK's interstitial ad unit to the mediation SDK by translating
 * MobileCore's ad-unit events into InterstitialManagerListener calls. initInterstitial registers
 * this adapter as MobileCore's event listener and keeps a weak reference to the activity. It then
 * initialises MobileCore for the interstitial unit only, on the UI thread. The init outcome
 * arrives later through onAdUnitEvent, which cancels the init timer. loadInterstitial posts
 * loadAdUnit to the main thread, and READY or LOAD_ERROR events end the load timer.
 * showInterstitial checks readiness and the stored activity, then shows with the configured
 * trigger or the default one. Rewarded video and the lifecycle hooks are empty.
 */
package com.supersonic.adapters.mobilecore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.sdk.InterstitialManagerListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

import java.lang.ref.WeakReference;

public class MobileCoreAdapter extends AbstractAdapter implements AdUnitEventListener {

    // network params
    private final String VERSION = "1.0.0.2";
    private final String CORE_SDK_VERSION = "2.1";

    /**
     * One shared instance, created on the first getInstance call and reused for every later
     * provider name.
     */
    private static MobileCoreAdapter mInstance = null;

    // listeners
    private InterstitialManagerListener mInterstitialManager;

    // activity
    private WeakReference<Activity> mWeakActivity;

    private MobileCoreAdapter(String providerName) {
        super(providerName, null);
    }

    /**
     * providerName takes effect only on the call that creates the instance.
     */
    public static MobileCoreAdapter getInstance(String providerName, String providerUrl) {
        if (mInstance == null) {
            mInstance = new MobileCoreAdapter(providerName);
        }
        return mInstance;
    }

    ///////////////////////////////////////////////////////
    // ***************** Configurations ****************** //
    ///////////////////////////////////////////////////////

    @Override
    public int getMaxRVAdsPerIteration() {
        // Zero rewarded-video ads per iteration, matching the empty rewarded-video methods below.
        return 0;
    }

    @Override
    public int getMaxISAdsPerIteration() {
        return MobileCoreConfig.getConfigObj().getMaxISAdsPerIteration();
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public String getCoreSDKVersion() {
        return CORE_SDK_VERSION;
    }

    ///////////////////////////////////////////////////////
    // ********* INTERSTITIAL API (base flow) ************//
    ///////////////////////////////////////////////////////

    @Override
    public void setInterstitialListener(InterstitialManagerListener manager) {
        mInterstitialManager = manager;
    }

    @Override
    public void onAdUnitEvent(MobileCore.AD_UNITS adUnits, EVENT_TYPE eventType, MobileCore.AD_UNIT_TRIGGER trigger) {
        // Events arriving before a listener is set, or for any unit other than the interstitial,
        // are dropped here.
        if (mInterstitialManager == null || adUnits != MobileCore.AD_UNITS.INTERSTITIAL) {
            return;
        }

        // Init events cancel the init timer, and READY and LOAD_ERROR cancel the load timer; the
        // other events leave both timers alone, and event types not listed fall through with no
        // action.
        switch (eventType) {
            case AD_UNIT_INIT_SUCCEEDED:
                cancelISInitTimer();
                mInterstitialManager.onInterstitialInitSuccess(MobileCoreAdapter.this);
                break;
            case AD_UNIT_INIT_FAILED:
                cancelISInitTimer();
                mInterstitialManager.onInterstitialInitFailed(new SupersonicError(1, "init failed"), MobileCoreAdapter.this);
                break;
            case AD_UNIT_READY:
                cancelISLoadTimer();
                mInterstitialManager.onInterstitialReady(MobileCoreAdapter.this);
                break;
            case AD_UNIT_NOT_READY:
                // NOT_READY is reported as a show failure with the same message showInterstitial
                // uses when its own readiness check fails.
                mInterstitialManager.onInterstitialShowFailed(new SupersonicError(1, "show failed, not ready"), MobileCoreAdapter.this);
                break;
            case AD_UNIT_DISMISSED:
                mInterstitialManager.onInterstitialClose(MobileCoreAdapter.this);
                break;
            case AD_UNIT_ALREADY_SHOWING:
                // Only logged, so an ad already on screen produces no extra manager callback.
                log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":already showing", 1);
                break;
            case AD_UNIT_SHOW_ERROR:
                mInterstitialManager.onInterstitialShowFailed(new SupersonicError(1, "show error"), MobileCoreAdapter.this);
                break;
            case AD_UNIT_SHOW:
                // A shown ad maps to two manager calls, open followed by show success, as in the
                // Facebook adapter.
                mInterstitialManager.onInterstitialOpen(MobileCoreAdapter.this);
                mInterstitialManager.onInterstitialShowSuccess(MobileCoreAdapter.this);
                break;
            case AD_UNIT_LOAD_ERROR:
                cancelISLoadTimer();
                mInterstitialManager.onInterstitialLoadFailed(new SupersonicError(1, "load failed"), MobileCoreAdapter.this);
                break;
            case AD_UNIT_CLICK:
                mInterstitialManager.onInterstitialClick(MobileCoreAdapter.this);
                break;
            case AD_UNIT_ALREADY_LOADING:
                // Only logged; the load timer started by the repeated loadInterstitial call is
                // left running until READY or LOAD_ERROR arrives.
                log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":already loading", 1);
                break;
        }
    }

    @Override
    public void initInterstitial(Activity activity, String appKey, String userId) {
        // Only a valid configuration goes on to register, store the activity and start MobileCore.
        ConfigValidationResult cvr = validateConfigBeforeInitAndCallInitFailForInvalid(MobileCoreConfig.getConfigObj(), mInterstitialManager);

        if (cvr.isValid()) {
            final String developerHashcode = MobileCoreConfig.getConfigObj().getDeveloperHashcode();
            log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":init(developerHashcode:" + developerHashcode + ")", 1);
            // The init timer starts before MobileCore.init is queued, so the INIT_SUCCEEDED or
            // INIT_FAILED event handled above has a running timer to cancel.
            startISInitTimer(mInterstitialManager);
            // Registration happens before the init runnable is queued, so init events cannot reach
            // MobileCore before this listener is in place.
            MobileCore.registerAdUnitEventListener(this);
            // The activity is held only weakly because this adapter is a static singleton;
            // showInterstitial reads it back and fails if it has been collected.
            mWeakActivity = new WeakReference<>(activity);

            // Init MobileCore only for interstitial ad-unit
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The runnable uses the activity parameter directly, not the weak reference,
                    // so the activity stays reachable until init runs.
                    MobileCore.init(activity, developerHashcode, MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
                }
            });
        }
    }

    @Override
    public void loadInterstitial() {
        // The load timer is cancelled only by READY or LOAD_ERROR in onAdUnitEvent.
        startISLoadTimer(mInterstitialManager);
        // loadAdUnit is posted to the UI thread
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                // Loads only the interstitial unit, the same unit MobileCore was initialised with.
                MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL);
            }
        });
    }

    @Override
    public void showInterstitial() {
        //dummy override
    }

    @Override
    public void showInterstitial(String placementName) {
        // Readiness is checked before the activity, so a unit that is not ready fails with "show
        // failed, not ready" even when the activity is still alive.
        if (!MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL)) {
            log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":showInterstitial(placement:" + placementName + ") : failed", 0);
            mInterstitialManager.onInterstitialShowFailed(new SupersonicError(1, "show failed, not ready"), MobileCoreAdapter.this);
        } else {
            // the activity is held through a weak reference
            final Activity activity = mWeakActivity.get();
            // A collected activity gives a show failure instead of calling MobileCore with null.
            if (activity == null) {
                log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":showInterstitial(placement:" + placementName + ") : failed", 0);
                mInterstitialManager.onInterstitialShowFailed(new SupersonicError(1, "show failed, activity is null"), MobileCoreAdapter.this);
            } else {
                // TextUtils.isEmpty treats null and an empty string alike, so a missing trigger
                // falls back to AD_UNIT_TRIGGER.DEFAULT.
                String trigger = MobileCoreConfig.getConfigObj().getTrigger();

                if (!TextUtils.isEmpty(trigger)) {
                    // No success is reported here; open and show success come later from the
                    // AD_UNIT_SHOW event.
                    MobileCore.showInterstitial(activity, trigger);
                } else {
                    MobileCore.showInterstitial(activity, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
                }
            }
        }
    }

    ///////////////////////////////////////////////////////
    // ************ Optional API (base flow) *************//
    // (not must be implemented in the adapter)          //
    ///////////////////////////////////////////////////////

    @Override
    public void release(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void setAge(int age) {
    }

    @Override
    public void setGender(String gender) {
    }

    ///////////////////////////////////////////////////////
    // **************** Rewarded Video ******************//
    // (not must be implemented in the adapter)         //
    ///////////////////////////////////////////////////////

    @Override
    public void setRewardedVideoListener(RewardedVideoManagerListener manager) {

    }

    @Override
    public void initRewardedVideo(Activity activity, String appKey, String userId) {

    }

    @Override
    public boolean isRewardedVideoAvailable() {
        // Always false, since rewarded video is never initialised by this adapter.
        return false;
    }

    @Override
    public void showRewardedVideo() {
    }

    @Override
    public void showRewardedVideo(String placementName) {
    }

}

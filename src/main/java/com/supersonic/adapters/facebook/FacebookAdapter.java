/*
 * Adapts a Facebook ads SDK InterstitialAd to the mediation SDK's interstitial flow, and relays
 * the ad's callbacks to one InterstitialManagerListener. The caller sets the listener first and
 * then calls initInterstitial. That call builds the InterstitialAd from the configured placement,
 * registers this adapter as its listener and reports init success at once. loadInterstitial posts
 * loadAd to the main thread, and showInterstitial shows the ad only once it has loaded. Load
 * results come back through onAdLoaded or onError, and each cancels the load timer that
 * loadInterstitial started before it reports. Rewarded video and the optional lifecycle hooks are
 * left empty.
 */
package com.supersonic.adapters.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.sdk.InterstitialManagerListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

public class FacebookAdapter extends AbstractAdapter implements InterstitialAdListener {

    // network params
    private final String VERSION = "1.0.0.2";
    private final String CORE_SDK_VERSION = "4.9.0";

    /**
     * One shared instance, created on the first getInstance call; later calls return it whatever
     * providerName they pass.
     */
    private static FacebookAdapter mInstance = null;

    // listener
    private InterstitialManagerListener mInterstitialManager;

    // network objects
    private InterstitialAd mInterstitialAd;

    private FacebookAdapter(String providerName) {
        super(providerName, null);
    }

    /**
     * providerName takes effect only on the call that creates the instance.
     */
    public static FacebookAdapter getInstance(String providerName, String providerUrl) {
        if (mInstance == null) {
            mInstance = new FacebookAdapter(providerName);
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
        return FacebookConfig.getConfigObj().getMaxISAdsPerIteration();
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
    public void initInterstitial(Activity activity, String appKey, String userId) {
        // Only a valid configuration goes on to create the ad; an invalid one leaves
        // mInterstitialAd as it was and reports no success from here.
        ConfigValidationResult cvr = validateConfigBeforeInitAndCallInitFailForInvalid(FacebookConfig.getConfigObj(), mInterstitialManager);

        if (cvr.isValid()) {
            startISInitTimer(mInterstitialManager);
            String placementId = FacebookConfig.getConfigObj().getPlacementId();

            log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":init(placementId:" + placementId + ")", 1);
            // Each init replaces any earlier InterstitialAd, so load and show always act on the ad
            // created by the latest valid init.
            mInterstitialAd = new InterstitialAd(activity, placementId);
            // Registering this adapter routes onAdLoaded, onError, onInterstitialDisplayed,
            // onInterstitialDismissed and onAdClicked below to the manager.
            mInterstitialAd.setAdListener(this);

            // No network request is made during init, so success is reported synchronously and the
            // init timer is cancelled straight after.
            if (mInterstitialManager != null && mInterstitialAd != null) {
                mInterstitialManager.onInterstitialInitSuccess(FacebookAdapter.this);
            }

            cancelISInitTimer();
        }
    }

    @Override
    public void loadInterstitial() {
        // The load timer starts before posting, so time spent waiting in the main queue counts
        // against it.
        startISLoadTimer(mInterstitialManager);
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Precondition: initInterstitial must have created mInterstitialAd, because it
                    // is dereferenced here without a check.
                    mInterstitialAd.loadAd();
                } catch (IllegalStateException e) {
                    // An IllegalStateException from loadAd is turned into a load failure by the
                    // same steps as onError: cancel the timer, then report code 1.
                    cancelISLoadTimer();
                    mInterstitialManager.onInterstitialLoadFailed(new SupersonicError(1, "load failed: " + e.getLocalizedMessage()), FacebookAdapter.this);
                }
            }
        });
    }

    @Override
    public void showInterstitial() {
        //dummy override
    }

    @Override
    public void showInterstitial(String placementName) {
        // Shows only when the ad exists and has finished loading; otherwise a show failure with
        // code 1 is reported at once.
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
            log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":showInterstitial(placement:" + placementName + ")", 1);
        } else {
            log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":showInterstitial(placement:" + placementName + ") : failed", 0);
            mInterstitialManager.onInterstitialShowFailed(new SupersonicError(1, "show failed"), FacebookAdapter.this);
        }
    }

    ///////////////////////////////////////////////////////
    // ************ Optional API (base flow) *************//
    // (not must be implemented in the adapter)         //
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
    // ****************** Listeners **********************//
    ///////////////////////////////////////////////////////

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // A displayed ad maps to two manager calls, open followed by show success.
        if (mInterstitialManager != null) {
            mInterstitialManager.onInterstitialOpen(FacebookAdapter.this);
            mInterstitialManager.onInterstitialShowSuccess(FacebookAdapter.this);
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (mInterstitialManager != null) {
            mInterstitialManager.onInterstitialClose(FacebookAdapter.this);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Facebook reports load errors through onError, and they become load failures carrying the
        // SDK's message.
        cancelISLoadTimer();
        mInterstitialManager.onInterstitialLoadFailed(new SupersonicError(1, "load failed: " + adError.getErrorMessage()), FacebookAdapter.this);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This is the only path to onInterstitialReady; the timer is cancelled first so a late
        // timeout does not follow a successful load.
        cancelISLoadTimer();
        mInterstitialManager.onInterstitialReady(FacebookAdapter.this);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (mInterstitialManager != null) {
            mInterstitialManager.onInterstitialClick(FacebookAdapter.this);
        }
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
        return false;
    }

    @Override
    public void showRewardedVideo() {
    }

    @Override
    public void showRewardedVideo(String placementName) {
    }

}

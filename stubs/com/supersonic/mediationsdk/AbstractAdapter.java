// Stand-in for the old Supersonic mediation SDK's adapter base (an ad service, not rebuilt here):
// the members that its adapters call, with the config check that reports an invalid config.
package com.supersonic.mediationsdk;

import android.app.Activity;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.sdk.InterstitialManagerListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

public abstract class AbstractAdapter {
    private final String mProviderName;

    protected AbstractAdapter(String providerName, String providerUrl) {
        mProviderName = providerName;
    }

    public String getProviderName() {
        return mProviderName;
    }

    protected ConfigValidationResult validateConfigBeforeInitAndCallInitFailForInvalid(AbstractAdapterConfig config, InterstitialManagerListener listener) {
        ConfigValidationResult result = config.isConfigValid();
        if (!result.isValid()) {
            log(SupersonicLogger.SupersonicTag.ADAPTER_API, mProviderName + ":init failed, " + result.getSupersonicError().getErrorMessage(), 2);
            if (listener != null) {
                listener.onInterstitialInitFailed(result.getSupersonicError(), this);
            }
        }
        return result;
    }

    // The SDK's timers that give up on a slow network; the stand-in keeps none.
    protected void startISInitTimer(InterstitialManagerListener listener) {
    }

    protected void cancelISInitTimer() {
    }

    protected void startISLoadTimer(InterstitialManagerListener listener) {
    }

    protected void cancelISLoadTimer() {
    }

    protected void log(SupersonicLogger.SupersonicTag tag, String message, int level) {
        SupersonicLogger.log(tag, message, level);
    }

    public abstract int getMaxRVAdsPerIteration();

    public abstract int getMaxISAdsPerIteration();

    public abstract String getVersion();

    public abstract String getCoreSDKVersion();

    public abstract void setInterstitialListener(InterstitialManagerListener manager);

    public abstract void initInterstitial(Activity activity, String appKey, String userId);

    public abstract void loadInterstitial();

    public abstract void showInterstitial();

    public abstract void showInterstitial(String placementName);

    public abstract void release(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void setAge(int age);

    public abstract void setGender(String gender);

    public abstract void setRewardedVideoListener(RewardedVideoManagerListener manager);

    public abstract void initRewardedVideo(Activity activity, String appKey, String userId);

    public abstract boolean isRewardedVideoAvailable();

    public abstract void showRewardedVideo();

    public abstract void showRewardedVideo(String placementName);
}

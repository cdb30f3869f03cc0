// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here): what a rewarded-video
// adapter reports to the SDK.
package com.ironsource.mediationsdk.adunit.adapter.listener;

public interface RewardedVideoAdListener extends InterstitialAdListener {
    void onAdRewarded();
}

/*
 * Bridges the mediation layer's load and show calls for interstitial and rewarded ads to the
 * network SDK. Each load creates a fresh ad object, stores it, and starts loading it from the
 * bid's server data, with a listener wrapper carrying results back to the mediation listener. Show
 * uses the stored object with the currently active activity, or reports a show failure when no
 * load has happened. getLoadError maps the network's error codes onto mediation error types.
 */
package com.ironsource.adapters.voodoo

import com.ironsource.adapters.voodoo.interstitial.VoodooInterstitialListener
import com.ironsource.adapters.voodoo.rewarded.VoodooRewardedListener
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.AbstractAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.logger.IronSourceError
import io.adn.sdk.publisher.AdnAdError
import io.adn.sdk.publisher.AdnInterstitialAd
import io.adn.sdk.publisher.AdnRewardedAd

/**
 * The Voodoo (Adn) network adapter: interstitial and rewarded ads, each loaded from the bid's
 * server data, with the Adn callbacks going to the mediation listener through the Voodoo listeners.
 */
class VoodooAdapter(providerName: String) : AbstractAdapter(providerName) {

    private var interstitialAd: AdnInterstitialAd? = null
    private var rewardedAd: AdnRewardedAd? = null

    fun loadInterstitial(serverData: String?, listener: InterstitialAdListener) {
        IronLog.ADAPTER_API.verbose()
        // Replaces any earlier ad, so only the latest load can be shown; the object is stored
        // before its load has finished.
        interstitialAd = AdnInterstitialAd().apply { load(serverData, VoodooInterstitialListener(listener)) }
    }

    fun showInterstitial(listener: InterstitialAdListener) {
        IronLog.ADAPTER_API.verbose()
        // The safe call yields null when no load was made, which sends the failure to the listener
        // instead.
        interstitialAd?.show(ContextProvider.getInstance().currentActiveActivity)
            ?: listener.onAdShowFailed(IronSourceError.ERROR_CODE_GENERIC, NOT_LOADED)
    }

    fun loadRewardedVideo(serverData: String?, listener: RewardedVideoAdListener) {
        IronLog.ADAPTER_API.verbose()
        // Same pattern as interstitials: a new load discards the reference to the previous
        // rewarded ad.
        rewardedAd = AdnRewardedAd().apply { load(serverData, VoodooRewardedListener(listener)) }
    }

    fun showRewardedVideo(listener: RewardedVideoAdListener) {
        IronLog.ADAPTER_API.verbose()
        // The fallback runs only while rewardedAd is still null, that is, before any
        // loadRewardedVideo call.
        rewardedAd?.show(ContextProvider.getInstance().currentActiveActivity)
            ?: listener.onAdShowFailed(IronSourceError.ERROR_CODE_GENERIC, NOT_LOADED)
    }

    companion object {
        private const val NOT_LOADED = "no ad loaded"

        /** How the mediation SDK creates the adapter. */
        @JvmStatic
        fun startAdapter(providerName: String): VoodooAdapter = VoodooAdapter(providerName)

        @JvmStatic
        fun getLoadError(error: AdnAdError): AdapterErrorType =
            if (error.errorCode == AdnAdError.NO_FILL) {
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            } else {
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
            }
    }
}

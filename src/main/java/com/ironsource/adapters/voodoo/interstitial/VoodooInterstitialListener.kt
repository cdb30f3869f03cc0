/*
 * Forwards each callback of the ad network's fullscreen ad to the mediation interstitial listener
 * given at construction, logging every event first; load and show failures carry the network's
 * error code and message through.
 */
package com.ironsource.adapters.voodoo.interstitial

import com.ironsource.adapters.voodoo.VoodooAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.logger.IronLog
import io.adn.sdk.publisher.AdnAdError
import io.adn.sdk.publisher.AdnAdInfo
import io.adn.sdk.publisher.AdnFullscreenAdListener

class VoodooInterstitialListener(private val listener: InterstitialAdListener) :
    AdnFullscreenAdListener {
    override fun onAdClicked(adInfo: AdnAdInfo?) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }

    override fun onAdClosed(adInfo: AdnAdInfo?) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClosed()
    }

    /**
     * The mediation opened event is raised on the network's impression, not on its shown callback.
     */
    override fun onAdImpression(adInfo: AdnAdInfo?) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdOpened()
    }

    override fun onAdLoadFailed(error: AdnAdError) {
        IronLog.ADAPTER_CALLBACK.error("Failed to load, errorCode = %s, errorMessage = %s".format(error.errorCode, error.errorMessage))
        // The first argument is whatever VoodooAdapter.getLoadError derives from the error; code
        // and message pass through unchanged.
        listener.onAdLoadFailed(VoodooAdapter.getLoadError(error), error.errorCode, error.errorMessage)
    }

    override fun onAdLoaded(adInfo: AdnAdInfo) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdLoadSuccess()
    }

    override fun onAdShowFailed(adInfo: AdnAdInfo?, error: AdnAdError) {
        IronLog.ADAPTER_CALLBACK.error("Failed to show, errorCode = %s, errorMessage = %s".format(error.errorCode, error.errorMessage))
        // Show failures skip the getLoadError step used for load failures and send only code and
        // message.
        listener.onAdShowFailed(error.errorCode, error.errorMessage)
    }

    /**
     * Only logs, so opened reaches the listener solely through onAdImpression.
     */
    override fun onAdShown(adInfo: AdnAdInfo?) {
        IronLog.ADAPTER_CALLBACK.verbose()
    }
}

/*
 * Relays the ad SDK's fullscreen callbacks for a rewarded ad to the mediation SDK's
 * RewardedVideoAdListener, logging each one at adapter callback level. Each callback maps to one
 * listener call except onAdShown, which only logs. Failures log the error code and message before
 * they are forwarded.
 */
package com.ironsource.adapters.voodoo.rewarded

import com.ironsource.adapters.voodoo.VoodooAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.logger.IronLog.ADAPTER_CALLBACK
import io.adn.sdk.publisher.AdnAdError
import io.adn.sdk.publisher.AdnAdInfo
import io.adn.sdk.publisher.AdnFullscreenAdListener

internal class VoodooRewardedListener(private val listener: RewardedVideoAdListener) :
    AdnFullscreenAdListener {
    override fun onAdClosed(adInfo: AdnAdInfo?) {
        ADAPTER_CALLBACK.verbose()

        listener.onAdClosed()
    }

    override fun onAdClicked(adInfo: AdnAdInfo?) {
        ADAPTER_CALLBACK.verbose()

        listener.onAdClicked()
    }

    override fun onAdImpression(adInfo: AdnAdInfo?) {
        ADAPTER_CALLBACK.verbose()

        // The impression callback, not onAdShown, is what reports the ad as opened to mediation.
        listener.onAdOpened()
    }

    override fun onAdLoaded(adInfo: AdnAdInfo) {
        ADAPTER_CALLBACK.verbose()

        listener.onAdLoadSuccess()
    }

    /**
     * Only logged, since the opened event is already sent from onAdImpression.
     */
    override fun onAdShown(adInfo: AdnAdInfo?) {
        ADAPTER_CALLBACK.verbose()
    }

    override fun onAdRewarded(adInfo: AdnAdInfo?) {
        ADAPTER_CALLBACK.verbose()

        listener.onAdRewarded()
    }

    override fun onAdLoadFailed(error: AdnAdError) {
        ADAPTER_CALLBACK.error(
            String.format(
                "Failed to load, errorCode = %s, errorMessage = %s",
                error.errorCode,
                error.errorMessage
            )
        )

        // The first argument is the mediation error type that VoodooAdapter.getLoadError picks for
        // this error, followed by the raw code and message.
        listener.onAdLoadFailed(VoodooAdapter.getLoadError(error), error.errorCode, error.errorMessage)
    }

    override fun onAdShowFailed(adInfo: AdnAdInfo?, error: AdnAdError) {
        ADAPTER_CALLBACK.error(
            String.format(
                "Failed to show, errorCode = %s, errorMessage = %s",
                error.errorCode,
                error.errorMessage
            )
        )

        listener.onAdShowFailed(error.errorCode, error.errorMessage)
    }
}

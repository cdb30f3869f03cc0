// Stand-in for the Adn (Voodoo) ad network SDK's fullscreen ads (an ad service, not rebuilt
// here): an ad loads from any non-empty markup; a show plays it to its viewer, whose click and
// close are played through `showing`; a rewarded ad rewards the viewer on close.
package io.adn.sdk.publisher

import android.app.Activity

open class AdnFullscreenAd internal constructor(private val rewarded: Boolean) {
    private var listener: AdnFullscreenAdListener? = null
    private var loaded: AdnAdInfo? = null
    private var shown: AdnAdInfo? = null

    fun load(adMarkup: String?, listener: AdnFullscreenAdListener) {
        this.listener = listener
        if (adMarkup.isNullOrEmpty()) {
            listener.onAdLoadFailed(AdnAdError(AdnAdError.INVALID_AD_MARKUP, "empty ad markup"))
            return
        }
        loaded = AdnAdInfo(adMarkup).also { listener.onAdLoaded(it) }
    }

    fun isReady(): Boolean = loaded != null

    fun show(activity: Activity?) {
        val info = loaded
        if (info == null) {
            listener?.onAdShowFailed(null, AdnAdError(AdnAdError.NOT_LOADED, "no ad loaded"))
            return
        }
        loaded = null
        shown = info
        showing = this
        listener?.onAdShown(info)
        listener?.onAdImpression(info)
    }

    fun click() {
        listener?.onAdClicked(shown)
    }

    fun close() {
        if (rewarded) listener?.onAdRewarded(shown)
        listener?.onAdClosed(shown)
        shown = null
        showing = null
    }

    companion object {
        /** The ad on screen, if any. */
        @JvmStatic
        var showing: AdnFullscreenAd? = null
    }
}

class AdnInterstitialAd : AdnFullscreenAd(false)

class AdnRewardedAd : AdnFullscreenAd(true)

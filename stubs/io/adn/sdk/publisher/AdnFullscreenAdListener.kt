// Stand-in for the Adn (Voodoo) ad network SDK (an ad service, not rebuilt here).
package io.adn.sdk.publisher

interface AdnFullscreenAdListener {
    fun onAdLoaded(adInfo: AdnAdInfo)
    fun onAdLoadFailed(error: AdnAdError)
    fun onAdShown(adInfo: AdnAdInfo?)
    fun onAdImpression(adInfo: AdnAdInfo?)
    fun onAdShowFailed(adInfo: AdnAdInfo?, error: AdnAdError)
    fun onAdClicked(adInfo: AdnAdInfo?)
    fun onAdRewarded(adInfo: AdnAdInfo?) {}
    fun onAdClosed(adInfo: AdnAdInfo?)
}

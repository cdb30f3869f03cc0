// Stand-in for the Adn (Voodoo) ad network SDK (an ad service, not rebuilt here).
package io.adn.sdk.publisher

class AdnAdError(val errorCode: Int, val errorMessage: String) {
    companion object {
        const val NO_FILL = 204
        const val INVALID_AD_MARKUP = 400
        const val NOT_LOADED = 409
    }
}

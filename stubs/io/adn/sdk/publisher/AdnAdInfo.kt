// Stand-in for the Adn (Voodoo) ad network SDK (an ad service, not rebuilt here).
package io.adn.sdk.publisher

class AdnAdInfo(val adMarkup: String)

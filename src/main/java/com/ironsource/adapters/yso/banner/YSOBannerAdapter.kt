/*
 * Connects YSO banner bidding to the mediation banner flow. Init checks the placement key, stores
 * the smash listener, and then either reports the result or starts SDK init, based on the
 * adapter's shared init state. Network init results come back later through the stored listener.
 * Load checks the banner size and server data, builds centered layout params in pixels, and passes
 * the bid markup to YSO with a new YSOBannerAdListener. That listener reports load and display
 * events straight to the listener given to load. Destroy only clears the references held here.
 */
package com.ironsource.adapters.yso.banner

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.ironsource.adapters.yso.YSOAdapter
import com.ironsource.adapters.yso.YSOAdapter.Companion.InitState
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.AdapterUtils
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.adapter.AbstractBannerAdapter
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.sdk.BannerSmashListener
import com.ironsource.mediationsdk.utils.ErrorBuilder
import com.ysocorp.ysonetwork.YsoNetwork
import org.json.JSONObject

class YSOBannerAdapter(adapter: YSOAdapter) : AbstractBannerAdapter<YSOAdapter>(adapter) {

    /**
     * Set only in init and read only by the network init callbacks, so it must be set before SDK
     * init can finish.
     */
    private var mSmashListener: BannerSmashListener? = null
    /**
     * Keeps the latest load's callback object referenced until destroyBanner clears it.
     */
    private var mYsoAdListener: YSOBannerAdListener? = null

    override fun initBannerForBidding(
        appKey: String?,
        userId: String?,
        config: JSONObject,
        listener: BannerSmashListener
    ) {
        val placementKeyId = YSOAdapter.getPlacementKeyId()
        val placementKey = getConfigStringValueFromKey(config, placementKeyId)
        // When the key is missing, init stops before storing the listener, so later network init
        // callbacks will not reach this listener.
        if (placementKey.isEmpty()) {
            IronLog.INTERNAL.error(getAdUnitIdMissingErrorString(placementKeyId))
            listener.onBannerInitFailed(ErrorBuilder.buildInitFailedError(getAdUnitIdMissingErrorString(placementKeyId), "Banner"))
            return
        }
        IronLog.ADAPTER_API.verbose("placementKey = $placementKey")
        mSmashListener = listener
        when (adapter.initState) {
            InitState.INIT_STATE_SUCCESS -> listener.onBannerInitSuccess()
            // The IN_PROGRESS state also calls initSdk. Its outcome arrives through
            // onNetworkInitCallbackSuccess or onNetworkInitCallbackFailed.
            InitState.INIT_STATE_NONE, InitState.INIT_STATE_IN_PROGRESS ->
                adapter.initSdk(placementKey)
            InitState.INIT_STATE_FAILED ->
                listener.onBannerInitFailed(ErrorBuilder.buildInitFailedError("YSO sdk init failed", "Banner"))
        }
    }
    /**
     * After destroyBanner, or if init never stored a listener, the safe call makes these callbacks
     * do nothing.
     */
    override fun onNetworkInitCallbackSuccess() {
        mSmashListener?.onBannerInitSuccess()
    }

    override fun onNetworkInitCallbackFailed(error: String?) {
        mSmashListener?.onBannerInitFailed(ErrorBuilder.buildInitFailedError(error, "Banner"))
    }

    override fun loadBannerForBidding(
        config: JSONObject,
        adData: JSONObject?,
        serverData: String?,
        bannerSize: ISBannerSize?,
        listener: BannerSmashListener
    ) {
        val placementKey = getConfigStringValueFromKey(config, YSOAdapter.getPlacementKeyId())
        IronLog.ADAPTER_API.verbose("placementKey = $placementKey")

        if (bannerSize == null) {
            IronLog.INTERNAL.verbose("banner is null")
            listener.onBannerAdLoadFailed(ErrorBuilder.buildNoConfigurationAvailableError("banner is null"))
            return
        }

        // The size is returned in dp and converted to pixels below. A null result means the size
        // has no YSO mapping.
        val sizePx = getBannerSize(bannerSize)
        if (sizePx == null) {
            listener.onBannerAdLoadFailed(ErrorBuilder.unsupportedBannerSize(adapter.providerName))
            return
        }

        // serverData is the bid markup passed to YSO as adm, so a load cannot go ahead without it.
        if (serverData.isNullOrEmpty()) {
            IronLog.INTERNAL.error("serverData is empty")
            listener.onBannerAdLoadFailed(ErrorBuilder.buildLoadFailedError("serverData is empty"))
            return
        }

        val context: Context = ContextProvider.getInstance().applicationContext
        // For example, a BANNER size of 320 by 50 dp is scaled to pixels for the device density
        // and centered in its parent.
        val layoutParams = FrameLayout.LayoutParams(
            AdapterUtils.dpToPixels(context, sizePx.width),
            AdapterUtils.dpToPixels(context, sizePx.height),
            Gravity.CENTER)

        val ysoAdListener = YSOBannerAdListener(listener, placementKey, layoutParams)
        mYsoAdListener = ysoAdListener
        YsoNetwork.bannerLoad(
            placementId = placementKey,
            adm = serverData,
            loadAndDisplay = ysoAdListener)
    }

    override fun destroyBanner(config: JSONObject) {
        IronLog.ADAPTER_API.verbose()
        mYsoAdListener = null
        mSmashListener = null
    }

    override fun collectBannerBiddingData(
        config: JSONObject,
        adData: JSONObject?,
        biddingDataCallback: BiddingDataCallback
    ) {
        adapter.collectBiddingData(biddingDataCallback)
    }

    /**
     * Only BANNER, and SMART on a screen that is not large, map to 320 by 50. Every other
     * description, including SMART on a large screen, returns null, which load reports as an
     * unsupported banner size.
     */
    private fun getBannerSize(banner: ISBannerSize): Size? {
        val sizeDescription = banner.description
        return when {
            sizeDescription.equals("BANNER") -> Size(320, 50)
            sizeDescription.equals("SMART") -> {
                return when (AdapterUtils.isLargeScreen(ContextProvider.getInstance().applicationContext)) {
                    true -> null
                    else -> Size(320, 50)
                }
            }
            else -> null
        }
    }

    /**
     * Width and height are in dp, not pixels.
     */
    private class Size(val width: Int, val height: Int)
}

/*
 * Adapts the network SDK to mediation for banners and bidding. Construction creates one banner
 * adapter bound to this adapter and registers it. initSdk moves a four-step state from NONE to
 * IN_PROGRESS and starts the network's initialize. Its asynchronous result sets SUCCESS or FAILED
 * and tells the banner adapter which. collectBiddingData passes the network's signal to the
 * bidding callback, and getLoadError turns network errors into mediation load errors.
 */
package com.ironsource.adapters.yso

import com.ironsource.adapters.yso.banner.YSOBannerAdapter
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.AbstractAdapter
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.utils.ErrorBuilder
import com.ysocorp.ysonetwork.YNManager
import com.ysocorp.ysonetwork.YsoNetwork
import com.ysocorp.ysonetwork.enums.YNEnumActionError

/**
 * The YSO network adapter. It serves banners through its YSOBannerAdapter and initialises the
 * network once, telling the banner adapter how the init ended.
 */
class YSOAdapter(providerName: String) : AbstractAdapter(providerName) {

    var initState: InitState = InitState.INIT_STATE_NONE
        /**
         * Other code can read the state, but only initSdk and its callback change it.
         */
        private set

    /**
     * Property initializers run in declaration order before the init block below, so this exists
     * by the time it is registered.
     */
    private val bannerAdapter = YSOBannerAdapter(this)

    init {
        setBannerAdapter(bannerAdapter)
    }

    fun initSdk(placementKey: String) {
        // Any state but NONE returns at once, so repeat calls do nothing and a FAILED init is
        // never retried here.
        if (initState != InitState.INIT_STATE_NONE) {
            return
        }
        initState = InitState.INIT_STATE_IN_PROGRESS
        IronLog.ADAPTER_API.verbose("placementKey = $placementKey")
        YsoNetwork.initialize(ContextProvider.getInstance().applicationContext, placementKey,
            object : YNManager.ActionInitialize {
                override fun onInitialize(error: YNEnumActionError) {
                    // Only None counts as success; any other value ends in FAILED, with its enum
                    // name in the message.
                    if (error == YNEnumActionError.None) {
                        initState = InitState.INIT_STATE_SUCCESS
                        bannerAdapter.onNetworkInitCallbackSuccess()
                    } else {
                        initState = InitState.INIT_STATE_FAILED
                        bannerAdapter.onNetworkInitCallbackFailed("YSO sdk init failed: ${error.name}")
                    }
                }
            })
    }

    fun collectBiddingData(biddingDataCallback: BiddingDataCallback) {
        val token = YsoNetwork.getSignal(ContextProvider.getInstance().applicationContext)
        IronLog.ADAPTER_API.verbose("token = $token")
        // The map has exactly one entry, the signal under the key "token".
        biddingDataCallback.onSuccess(hashMapOf<String, Any>("token" to token))
    }

    companion object {
        enum class InitState { INIT_STATE_NONE, INIT_STATE_IN_PROGRESS, INIT_STATE_SUCCESS, INIT_STATE_FAILED }

        private const val PLACEMENT_KEY = "placementKey"

        /** How the mediation SDK creates the adapter. */
        @JvmStatic
        fun startAdapter(providerName: String): YSOAdapter = YSOAdapter(providerName)

        @JvmStatic
        fun getPlacementKeyId(): String = PLACEMENT_KEY

        @JvmStatic
        fun getLoadError(error: YNEnumActionError): IronSourceError =
            if (error == YNEnumActionError.NoFill) {
                IronSourceError(IronSourceError.ERROR_BN_LOAD_NO_FILL, "No fill")
            } else {
                ErrorBuilder.buildLoadFailedError(error.name)
            }
    }
}

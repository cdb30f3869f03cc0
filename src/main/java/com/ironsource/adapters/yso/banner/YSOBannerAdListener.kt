/*
 * Connects YSO banner load and display callbacks to the mediation banner listener. When a load
 * succeeds, the banner is shown at once in the current active activity, and this same object is
 * passed as the display callback. The view that the display step returns is then reported as both
 * loaded and shown. A load error, or a close without a display, is reported to the listener as a
 * load failure.
 */
package com.ironsource.adapters.yso.banner

import android.view.View
import android.widget.FrameLayout
import com.ironsource.adapters.yso.YSOAdapter
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.sdk.BannerSmashListener
import com.ironsource.mediationsdk.utils.ErrorBuilder
import com.ysocorp.ysonetwork.YNManager
import com.ysocorp.ysonetwork.YsoNetwork
import com.ysocorp.ysonetwork.enums.YNEnumActionError

class YSOBannerAdListener(
    private val mListener: BannerSmashListener,
    private val mPlacementKey: String,
    private val mLayoutParams: FrameLayout.LayoutParams
) : YNManager.ActionLoad, YNManager.ActionDisplay {

    override fun onLoad(error: YNEnumActionError) {
        if (error == YNEnumActionError.None) {
            IronLog.ADAPTER_CALLBACK.verbose("placementKey = $mPlacementKey")

            // Passing this object as the display callback routes the resulting view to onDisplay,
            // so a successful load does not reach the listener until display happens.
            YsoNetwork.bannerShow(
                placementId = mPlacementKey, loadAndDisplay = this,
                activity = ContextProvider.getInstance().currentActiveActivity
            )

        } else {
            IronLog.ADAPTER_CALLBACK.verbose("Failed to load, error = ${error.name}, placementKey = $mPlacementKey")
            // The YSO error enum is mapped to a mediation load error by the shared adapter.
            mListener.onBannerAdLoadFailed(YSOAdapter.getLoadError(error))
        }
    }

    override fun onDisplay(view: View) {
        IronLog.ADAPTER_CALLBACK.verbose("placementKey = $mPlacementKey")
        // The banner view only exists once display happens, so the loaded and shown events are
        // sent here together, in that order, with the layout params computed at load time.
        mListener.onBannerAdLoaded(view, mLayoutParams)
        mListener.onBannerAdShown()
    }

    override fun onClick() {
        IronLog.ADAPTER_CALLBACK.verbose("placementKey = $mPlacementKey")
        mListener.onBannerAdClicked()
    }

    override fun onClose(display: Boolean, complete: Boolean) {
        IronLog.ADAPTER_CALLBACK.verbose("placementKey = $mPlacementKey")
        // A close that never displayed means the listener has not yet received onBannerAdLoaded,
        // so it is reported as a load failure. The complete flag is not used.
        if (!display) {
            IronLog.ADAPTER_CALLBACK.verbose("calling onBannerAdLoadFailed for placementKey = $mPlacementKey")
            mListener.onBannerAdLoadFailed(ErrorBuilder.buildLoadFailedError("Banner"))
        }
    }
}

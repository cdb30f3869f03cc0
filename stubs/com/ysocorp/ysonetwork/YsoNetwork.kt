// Stand-in for the YSO ad network SDK (an ad service, not rebuilt here): init needs a key, a
// banner loads from any markup once the SDK is initialised, and it shows as a plain view whose
// click the viewer makes; without a live activity it closes undisplayed.
package com.ysocorp.ysonetwork

import android.app.Activity
import android.content.Context
import android.view.View
import com.ysocorp.ysonetwork.enums.YNEnumActionError

object YsoNetwork {
    private var initialized = false
    private val loaded = HashMap<String, String>()

    fun initialize(context: Context, key: String, listener: YNManager.ActionInitialize) {
        initialized = key.isNotEmpty()
        listener.onInitialize(if (initialized) YNEnumActionError.None else YNEnumActionError.InvalidRequest)
    }

    fun getSignal(context: Context): String = "yso-signal-" + context.packageName

    fun bannerLoad(placementId: String, adm: String, loadAndDisplay: YNManager.ActionLoad) {
        if (!initialized) {
            loadAndDisplay.onLoad(YNEnumActionError.NotInitialized)
            return
        }
        loaded[placementId] = adm
        loadAndDisplay.onLoad(YNEnumActionError.None)
    }

    fun bannerShow(placementId: String, loadAndDisplay: YNManager.ActionDisplay, activity: Activity?) {
        if (activity == null || activity.isFinishing || loaded.remove(placementId) == null) {
            loadAndDisplay.onClose(false, false)
            return
        }
        val view = View(activity)
        view.setOnClickListener { loadAndDisplay.onClick() }
        loadAndDisplay.onDisplay(view)
    }
}

// Stand-in for the YSO ad network SDK (an ad service, not rebuilt here).
package com.ysocorp.ysonetwork

import android.view.View
import com.ysocorp.ysonetwork.enums.YNEnumActionError

class YNManager {
    interface ActionInitialize {
        fun onInitialize(error: YNEnumActionError)
    }

    interface ActionLoad {
        fun onLoad(error: YNEnumActionError)
    }

    interface ActionDisplay {
        fun onDisplay(view: View)
        fun onClick()
        fun onClose(display: Boolean, complete: Boolean)
    }
}

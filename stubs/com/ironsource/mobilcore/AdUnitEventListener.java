// Stand-in for the MobileCore SDK (an ad service, not rebuilt here).
package com.ironsource.mobilcore;

public interface AdUnitEventListener {
    enum EVENT_TYPE {
        AD_UNIT_INIT_SUCCEEDED, AD_UNIT_INIT_FAILED, AD_UNIT_READY, AD_UNIT_NOT_READY, AD_UNIT_DISMISSED,
        AD_UNIT_ALREADY_SHOWING, AD_UNIT_SHOW_ERROR, AD_UNIT_SHOW, AD_UNIT_LOAD_ERROR, AD_UNIT_CLICK,
        AD_UNIT_ALREADY_LOADING
    }

    void onAdUnitEvent(MobileCore.AD_UNITS adUnit, EVENT_TYPE eventType, MobileCore.AD_UNIT_TRIGGER trigger);
}

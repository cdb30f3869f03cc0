// Stand-in for the MobileCore SDK (an ad service, not rebuilt here): init succeeds for the ad
// units asked for, a load of an initialised unit always fills, and a show displays it once; each
// step is reported to the registered listener.
package com.ironsource.mobilcore;

import android.app.Activity;

import java.util.EnumSet;
import java.util.Set;

public class MobileCore {
    public enum AD_UNITS { INTERSTITIAL, STICKEEZ, DIRECT_TO_MARKET, NATIVE_ADS }

    public enum LOG_TYPE { DEBUG, PRODUCTION }

    public enum AD_UNIT_TRIGGER { DEFAULT, APP_START, APP_EXIT }

    private static AdUnitEventListener sListener;
    private static final Set<AD_UNITS> sInitialised = EnumSet.noneOf(AD_UNITS.class);
    private static final Set<AD_UNITS> sReady = EnumSet.noneOf(AD_UNITS.class);

    public static void registerAdUnitEventListener(AdUnitEventListener listener) {
        sListener = listener;
    }

    /**
     * Here the developer hashcode and log type are ignored, so any hashcode initialises; the real
     * MobileCore uses the hashcode to identify the developer's account and the log type to set how
     * much it logs.
     */
    public static void init(Activity activity, String developerHashcode, LOG_TYPE logType, AD_UNITS... adUnits) {
        for (AD_UNITS unit : adUnits) {
            sInitialised.add(unit);
            report(unit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED, null);
        }
    }

    public static void loadAdUnit(AD_UNITS adUnit) {
        if (!sInitialised.contains(adUnit)) {
            report(adUnit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_LOAD_ERROR, null);
            return;
        }
        sReady.add(adUnit);
        report(adUnit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY, null);
    }

    public static boolean isReady(AD_UNITS adUnit) {
        return sReady.contains(adUnit);
    }

    public static void showInterstitial(Activity activity, String trigger) {
        show(AD_UNIT_TRIGGER.DEFAULT);
    }

    public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger) {
        show(trigger);
    }

    private static void show(AD_UNIT_TRIGGER trigger) {
        if (!sReady.remove(AD_UNITS.INTERSTITIAL)) {
            report(AD_UNITS.INTERSTITIAL, AdUnitEventListener.EVENT_TYPE.AD_UNIT_NOT_READY, trigger);
            return;
        }
        report(AD_UNITS.INTERSTITIAL, AdUnitEventListener.EVENT_TYPE.AD_UNIT_SHOW, trigger);
    }

    private static void report(AD_UNITS adUnit, AdUnitEventListener.EVENT_TYPE eventType, AD_UNIT_TRIGGER trigger) {
        if (sListener != null) {
            sListener.onAdUnitEvent(adUnit, eventType, trigger);
        }
    }
}

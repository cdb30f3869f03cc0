/*
 * Drives FacebookAdapter and MobileCoreAdapter through init without and then with their required
 * setting, a show before any load, a load, a show, a click and a dismiss, and prints each
 * Manager's events. Setup goes through SupersonicAdaptersTest.facebook and mobileCore, which store
 * provider settings and attach a Manager. The getInstance calls here then reach the adapter
 * holding that Manager, as the recorded events show. The main looper is idled after each load so
 * that callbacks posted there run before the next show.
 */
package com.supersonic.adapters;

import com.ironsource.mobilcore.AdUnitEventListener.EVENT_TYPE;
import com.ironsource.mobilcore.MobileCore;
import com.supersonic.adapters.facebook.FacebookAdapter;
import com.supersonic.adapters.mobilecore.MobileCoreAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays the mediation SDK against the Facebook and MobileCore adapters and prints what they report (see README). */
@RunWith(RobolectricTestRunner.class)
public class SupersonicAdaptersRun {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        System.out.println("Facebook, no placement id: " + SupersonicAdaptersTest.facebook("{}").events);
        SupersonicAdaptersTest.Manager facebook = SupersonicAdaptersTest.facebook("{placementId: '123_456'}");
        FacebookAdapter fb = FacebookAdapter.getInstance("Facebook", null);
        // Showing before loading puts the show-failure path first in the printout; the test class
        // records it as "show failed: show failed".
        fb.showInterstitial("Home");
        fb.loadInterstitial();
        SupersonicAdaptersTest.idle();
        fb.showInterstitial("Home");
        // Calls the adapter's own ad-listener methods directly with a null ad, taking the place of
        // the ad SDK reporting a click and a dismissal.
        fb.onAdClicked(null);
        fb.onInterstitialDismissed(null);
        System.out.println("Facebook: " + facebook.events);

        System.out.println("MobileCore, no developer hashcode: " + SupersonicAdaptersTest.mobileCore("{}").events);
        SupersonicAdaptersTest.Manager mobileCore = SupersonicAdaptersTest.mobileCore("{developerHashcode: 'DEVHASH'}");
        MobileCoreAdapter mc = MobileCoreAdapter.getInstance("MobileCore", null);
        mc.showInterstitial("Home");
        mc.loadInterstitial();
        SupersonicAdaptersTest.idle();
        mc.showInterstitial("Home");
        // Passes interstitial click and dismiss events directly to the adapter's ad-unit listener.
        mc.onAdUnitEvent(MobileCore.AD_UNITS.INTERSTITIAL, EVENT_TYPE.AD_UNIT_CLICK, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
        mc.onAdUnitEvent(MobileCore.AD_UNITS.INTERSTITIAL, EVENT_TYPE.AD_UNIT_DISMISSED, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
        System.out.println("MobileCore: " + mobileCore.events);
    }
}

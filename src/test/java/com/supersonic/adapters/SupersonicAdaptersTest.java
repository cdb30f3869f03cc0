/*
 * Checks that FacebookAdapter and MobileCoreAdapter report init, ready, open, show, click and
 * close, and their failures, to an InterstitialManagerListener. facebook and mobileCore store
 * provider settings, get the adapter, attach a new Manager and init with a fresh activity. Tests
 * then call the adapter and its listener methods directly. The tests compare Manager.events as an
 * exact ordered list. idle runs the tasks queued on the main looper, so callbacks posted there
 * have reported before assertions or shows.
 */
package com.supersonic.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.ironsource.mobilcore.AdUnitEventListener.EVENT_TYPE;
import com.ironsource.mobilcore.MobileCore;
import com.supersonic.adapters.facebook.FacebookAdapter;
import com.supersonic.adapters.mobilecore.MobileCoreAdapter;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.InterstitialManagerListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupersonicAdaptersTest {

    /** The mediation SDK's interstitial manager, writing down what the adapters report. */
    public static class Manager implements InterstitialManagerListener {
        public final List<String> events = new ArrayList<>();

        public void onInterstitialInitSuccess(AbstractAdapter a) { events.add("init success"); }
        public void onInterstitialInitFailed(SupersonicError e, AbstractAdapter a) { events.add("init failed: " + e.getErrorMessage()); }
        public void onInterstitialReady(AbstractAdapter a) { events.add("ready"); }
        public void onInterstitialLoadFailed(SupersonicError e, AbstractAdapter a) { events.add("load failed: " + e.getErrorMessage()); }
        public void onInterstitialOpen(AbstractAdapter a) { events.add("open"); }
        public void onInterstitialShowSuccess(AbstractAdapter a) { events.add("show success"); }
        public void onInterstitialShowFailed(SupersonicError e, AbstractAdapter a) { events.add("show failed: " + e.getErrorMessage()); }
        public void onInterstitialClick(AbstractAdapter a) { events.add("click"); }
        public void onInterstitialClose(AbstractAdapter a) { events.add("close"); }
    }

    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs every task queued on the main looper; without it, a "ready" posted after
     * loadInterstitial would not have been reported before the show.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Settings are JSON with unquoted keys and single quotes, which org.json's parser accepts.
     * They must be stored before getInstance and init, since init reads them; missing placementId
     * makes init fail.
     */
    static Manager facebook(String settings) throws Exception {
        AbstractAdapterConfig.setProviderSettings("Facebook", new JSONObject(settings));
        Manager manager = new Manager();
        FacebookAdapter adapter = FacebookAdapter.getInstance("Facebook", null);
        adapter.setInterstitialListener(manager);
        adapter.initInterstitial(activity(), "appKey", "user");
        return manager;
    }

    /**
     * Unlike facebook, this idles after init, so anything MobileCoreAdapter posted during init has
     * run before the Manager is returned.
     */
    static Manager mobileCore(String settings) throws Exception {
        AbstractAdapterConfig.setProviderSettings("MobileCore", new JSONObject(settings));
        Manager manager = new Manager();
        MobileCoreAdapter adapter = MobileCoreAdapter.getInstance("MobileCore", null);
        adapter.setInterstitialListener(manager);
        adapter.initInterstitial(activity(), "appKey", "user");
        idle();
        return manager;
    }

    @Test
    public void facebookInitLoadShowClickClose() throws Exception {
        Manager manager = facebook("{placementId: '123_456', maxISAdsPerIteration: 2}");
        // The name passed here differs, yet the adapter returns maxISAdsPerIteration 2 from the
        // stored settings and reports to the same Manager.
        FacebookAdapter adapter = FacebookAdapter.getInstance("other", null);
        assertEquals(2, adapter.getMaxISAdsPerIteration());
        adapter.loadInterstitial();
        idle();
        adapter.showInterstitial("Home");
        adapter.onAdClicked(null);
        adapter.onInterstitialDismissed(null);
        assertEquals(List.of("init success", "ready", "open", "show success", "click", "close"), manager.events);
    }

    @Test
    public void facebookFailures() throws Exception {
        assertEquals(List.of("init failed: Facebook - missing placementId"), facebook("{}").events);
        Manager manager = facebook("{placementId: '123_456'}");
        FacebookAdapter adapter = FacebookAdapter.getInstance("Facebook", null);
        // Showing before a load fails; onError with 1001 "No fill" is then reported as a load
        // failure whose message prefixes "load failed: ".
        adapter.showInterstitial("Home");
        adapter.onError(null, new AdError(1001, "No fill"));
        assertEquals(List.of("init success", "show failed: show failed", "load failed: load failed: No fill"), manager.events);
    }

    @Test
    public void mobileCoreInitLoadShowClickClose() throws Exception {
        Manager manager = mobileCore("{developerHashcode: 'DEVHASH', trigger: 'level_end'}");
        MobileCoreAdapter adapter = MobileCoreAdapter.getInstance("MobileCore", null);
        adapter.loadInterstitial();
        idle();
        adapter.showInterstitial("Home");
        adapter.onAdUnitEvent(MobileCore.AD_UNITS.INTERSTITIAL, EVENT_TYPE.AD_UNIT_CLICK, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
        adapter.onAdUnitEvent(MobileCore.AD_UNITS.INTERSTITIAL, EVENT_TYPE.AD_UNIT_DISMISSED, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
        assertEquals(List.of("init success", "ready", "open", "show success", "click", "close"), manager.events);
    }

    @Test
    public void mobileCoreFailuresAndOtherAdUnits() throws Exception {
        assertEquals(List.of("init failed: MobileCore - missing developerHashcode"), mobileCore("{}").events);
        Manager manager = mobileCore("{developerHashcode: 'DEVHASH'}");
        MobileCoreAdapter adapter = MobileCoreAdapter.getInstance("MobileCore", null);
        // An event for a unit other than the interstitial adds nothing to the list.
        adapter.onAdUnitEvent(MobileCore.AD_UNITS.STICKEEZ, EVENT_TYPE.AD_UNIT_READY, null);
        adapter.loadInterstitial();
        idle();
        adapter.showInterstitial("Home");
        // One load serves one show: the second show fails "not ready". The NOT_READY event adds
        // the same failure, and LOAD_ERROR adds "load failed".
        adapter.showInterstitial("Home");
        adapter.onAdUnitEvent(MobileCore.AD_UNITS.INTERSTITIAL, EVENT_TYPE.AD_UNIT_NOT_READY, null);
        adapter.onAdUnitEvent(MobileCore.AD_UNITS.INTERSTITIAL, EVENT_TYPE.AD_UNIT_LOAD_ERROR, null);
        assertEquals(List.of("init success", "ready", "open", "show success", "show failed: show failed, not ready",
            "show failed: show failed, not ready", "load failed: load failed"), manager.events);
    }
}

/*
 * Checks that VoodooAdapter and YSOAdapter turn network outcomes into the mediation callbacks and
 * error codes expected of them. Each test creates adapters by reflection through startAdapter,
 * makes calls, and compares Mediation.events with an exact list, so both the order and the count
 * of callbacks matter. Before each test, setUp registers a fresh activity with ContextProvider and
 * creates a new Mediation. NetworkAdaptersRun reuses Mediation, startAdapter and inFront.
 */
package com.ironsource.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.adapters.voodoo.VoodooAdapter;
import com.ironsource.adapters.yso.YSOAdapter;
import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ysocorp.ysonetwork.enums.YNEnumActionError;

import io.adn.sdk.publisher.AdnAdError;
import io.adn.sdk.publisher.AdnFullscreenAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {

    /** The mediation SDK's side: what the adapters report, written down. */
    public static class Mediation implements RewardedVideoAdListener, BannerSmashListener, BiddingDataCallback {
        /**
         * Callbacks append here in the order they arrive, and assertions compare the whole list,
         * so one extra or missing callback fails a test.
         */
        public final List<String> events = new ArrayList<>();
        /**
         * Holds the view from the last onBannerAdLoaded; it is null until a banner loads and is
         * replaced by each later load.
         */
        public View bannerView;

        public void onAdLoadSuccess() { events.add("loaded"); }
        public void onAdLoadFailed(AdapterErrorType type, int code, String message) { events.add("load failed " + type + " " + code + " " + message); }
        public void onAdOpened() { events.add("opened"); }
        public void onAdShowFailed(int code, String message) { events.add("show failed " + code + " " + message); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdRewarded() { events.add("rewarded"); }
        public void onBannerInitSuccess() { events.add("init success"); }
        public void onBannerInitFailed(IronSourceError e) { events.add("init failed " + e.getErrorMessage()); }
        /**
         * Logs the layout size, for example "loaded 320x50" for ISBannerSize.BANNER, as the YSO
         * test asserts.
         */
        public void onBannerAdLoaded(View view, FrameLayout.LayoutParams p) { bannerView = view; events.add("loaded " + p.width + "x" + p.height); }
        public void onBannerAdLoadFailed(IronSourceError e) { events.add("load failed " + e.getErrorCode() + " " + e.getErrorMessage()); }
        public void onBannerAdShown() { events.add("shown"); }
        public void onBannerAdClicked() { events.add("clicked"); }
        public void onSuccess(Map<String, Object> data) { events.add("bidding data " + data); }
        public void onFailure(String error) { events.add("bidding data failed " + error); }
    }

    /** Creates a network adapter the way the mediation SDK does. */
    public static <T> T startAdapter(Class<T> type, String providerName) throws Exception {
        // Invokes the class's public static startAdapter(String) by reflection and casts the
        // result. A missing method throws NoSuchMethodException, and an exception thrown inside it
        // arrives wrapped in InvocationTargetException.
        return type.cast(type.getMethod("startAdapter", String.class).invoke(null, providerName));
    }

    /**
     * Builds and sets up an Activity and registers it with ContextProvider as the current one; it
     * is returned so a caller can finish it and test loading with no live activity.
     */
    public static Activity inFront() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextProvider.getInstance().updateActivity(activity);
        return activity;
    }

    private Mediation mediation;

    @Before
    public void setUp() {
        // A new Mediation for every test keeps each assertion from seeing callbacks left over from
        // another test.
        inFront();
        mediation = new Mediation();
    }

    @Test
    public void voodooInterstitialAndRewardedCallbacksReachTheMediation() throws Exception {
        VoodooAdapter adapter = startAdapter(VoodooAdapter.class, "Voodoo");
        adapter.loadInterstitial("<interstitial markup>", mediation);
        adapter.showInterstitial(mediation);
        AdnFullscreenAd.getShowing().click();
        AdnFullscreenAd.getShowing().close();
        adapter.loadRewardedVideo("<rewarded markup>", mediation);
        adapter.showRewardedVideo(mediation);
        AdnFullscreenAd.getShowing().close();
        // The rewarded sequence logs "rewarded" before "closed" and has no "clicked", because the
        // rewarded ad is only shown and closed here.
        assertEquals(List.of("loaded", "opened", "clicked", "closed", "loaded", "opened", "rewarded", "closed"), mediation.events);
    }

    @Test
    public void voodooFailuresAreMapped() throws Exception {
        VoodooAdapter adapter = startAdapter(VoodooAdapter.class, "Voodoo");
        // Showing rewarded before any load reports 510; an empty-markup interstitial load reports
        // an internal 400; showing after that failed load reports 409; both show failures carry
        // "no ad loaded".
        adapter.showRewardedVideo(mediation);
        adapter.loadInterstitial("", mediation);
        adapter.showInterstitial(mediation);
        assertEquals(List.of("show failed 510 no ad loaded", "load failed ADAPTER_ERROR_TYPE_INTERNAL 400 empty ad markup",
            "show failed 409 no ad loaded"), mediation.events);
        // getLoadError maps the network's NO_FILL error to the mediation no-fill type.
        assertEquals(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, VoodooAdapter.getLoadError(new AdnAdError(AdnAdError.NO_FILL, "no fill")));
    }

    @Test
    public void ysoBannerInitLoadDisplayClickAndBiddingData() throws Exception {
        YSOAdapter adapter = startAdapter(YSOAdapter.class, "YSO");
        JSONObject config = new JSONObject().put("placementKey", "yso_banner");
        adapter.initBannerForBidding("appKey", "user", config, mediation);
        // A successful load reports both "loaded 320x50" and "shown" before any click happens.
        adapter.loadBannerForBidding(config, null, "<banner markup>", ISBannerSize.BANNER, mediation);
        mediation.bannerView.performClick();
        // Bidding data arrives through onSuccess as a map with a single token entry.
        adapter.collectBannerBiddingData(config, null, mediation);
        assertEquals(List.of("init success", "loaded 320x50", "shown", "clicked", "bidding data {token=yso-signal-com.dalletia.hopeless}"), mediation.events);
    }

    @Test
    public void ysoBannerFailures() throws Exception {
        YSOAdapter adapter = startAdapter(YSOAdapter.class, "YSO");
        JSONObject config = new JSONObject().put("placementKey", "yso_banner");
        // Without placementKey, init fails; with it, init succeeds even though the app key and
        // user are null.
        adapter.initBannerForBidding(null, null, new JSONObject(), mediation);
        adapter.initBannerForBidding(null, null, config, mediation);
        // A null size fails with 615, LARGE with 616, and empty markup with 510, in the order
        // asserted below.
        adapter.loadBannerForBidding(config, null, "<banner markup>", null, mediation);
        adapter.loadBannerForBidding(config, null, "<banner markup>", ISBannerSize.LARGE, mediation);
        adapter.loadBannerForBidding(config, null, "", ISBannerSize.BANNER, mediation);
        // Finishing the activity in front makes the following load fail with 510 "load failed:
        // Banner".
        inFront().finish();
        adapter.loadBannerForBidding(config, null, "<banner markup>", ISBannerSize.BANNER, mediation);
        adapter.destroyBanner(config);
        // An init failure that arrives after destroyBanner adds no event: the asserted list ends
        // at the last load failure.
        adapter.getBannerAdapter().onNetworkInitCallbackFailed("late");
        assertEquals(List.of("init failed Banner init failed: Missing params - placementKey", "init success",
            "load failed 615 banner is null", "load failed 616 YSO unsupported banner size",
            "load failed 510 load failed: serverData is empty", "load failed 510 load failed: Banner"), mediation.events);
        // NoFill maps to 606 and NotInitialized to 510.
        assertEquals(606, YSOAdapter.getLoadError(YNEnumActionError.NoFill).getErrorCode());
        assertEquals(510, YSOAdapter.getLoadError(YNEnumActionError.NotInitialized).getErrorCode());
    }
}

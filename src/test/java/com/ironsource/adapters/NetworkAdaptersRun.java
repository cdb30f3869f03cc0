/*
 * Drives VoodooAdapter and YSOAdapter through successful and failing calls and prints each
 * NetworkAdaptersTest.Mediation's event list instead of asserting on it. Voodoo runs an
 * interstitial and a rewarded load, show, click and close, then an empty-markup load. YSO runs
 * banner init without and with placementKey, bidding data, loads at two sizes and with empty
 * markup, a load after the front activity is finished, and destroy. Each network reports into its
 * own Mediation, so the two printed lists never mix. An activity must be registered through
 * inFront before any adapter starts.
 */
package com.ironsource.adapters;

import com.ironsource.adapters.voodoo.VoodooAdapter;
import com.ironsource.adapters.yso.YSOAdapter;
import com.ironsource.mediationsdk.ISBannerSize;

import io.adn.sdk.publisher.AdnFullscreenAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays the mediation SDK against the Voodoo and YSO adapters and prints what they report (see README). */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersRun {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's log output to stdout, so adapter log lines print next to the event
        // lists.
        ShadowLog.stream = System.out;
        NetworkAdaptersTest.inFront();
        NetworkAdaptersTest.Mediation voodoo = new NetworkAdaptersTest.Mediation();
        VoodooAdapter adapter = NetworkAdaptersTest.startAdapter(VoodooAdapter.class, "Voodoo");
        adapter.loadInterstitial("<interstitial markup>", voodoo);
        adapter.showInterstitial(voodoo);
        // Clicks and then closes the fullscreen ad that showInterstitial just displayed, so the
        // adapter has click and close reports to pass on to voodoo.
        AdnFullscreenAd.getShowing().click();
        AdnFullscreenAd.getShowing().close();
        adapter.loadRewardedVideo("<rewarded markup>", voodoo);
        adapter.showRewardedVideo(voodoo);
        AdnFullscreenAd.getShowing().click();
        AdnFullscreenAd.getShowing().close();
        // An empty-markup load comes last, so its failure is printed after the successful
        // sequences.
        adapter.loadRewardedVideo("", voodoo);
        System.out.println("Voodoo: " + voodoo.events);

        NetworkAdaptersTest.Mediation yso = new NetworkAdaptersTest.Mediation();
        YSOAdapter ysoAdapter = NetworkAdaptersTest.startAdapter(YSOAdapter.class, "YSO");
        JSONObject config = new JSONObject().put("placementKey", "yso_banner");
        // The first init has no placementKey; the test class records this as "init failed …
        // Missing params - placementKey", and the next call with the key as "init success".
        ysoAdapter.initBannerForBidding("appKey", "user", new JSONObject(), yso);
        ysoAdapter.initBannerForBidding("appKey", "user", config, yso);
        ysoAdapter.collectBannerBiddingData(config, null, yso);
        ysoAdapter.loadBannerForBidding(config, null, "<banner markup>", ISBannerSize.BANNER, yso);
        // Clicks the view that onBannerAdLoaded stored, so the click reaches the adapter through
        // the banner view itself.
        yso.bannerView.performClick();
        ysoAdapter.loadBannerForBidding(config, null, "<banner markup>", ISBannerSize.LARGE, yso);
        ysoAdapter.loadBannerForBidding(config, null, "", ISBannerSize.BANNER, yso);
        // Registers a fresh activity and finishes it, so the next load runs with only a finished
        // activity in front; the test class records "load failed 510 load failed: Banner" for this
        // case.
        NetworkAdaptersTest.inFront().finish();
        ysoAdapter.loadBannerForBidding(config, null, "<banner markup>", ISBannerSize.BANNER, yso);
        ysoAdapter.destroyBanner(config);
        System.out.println("YSO: " + yso.events);
    }
}

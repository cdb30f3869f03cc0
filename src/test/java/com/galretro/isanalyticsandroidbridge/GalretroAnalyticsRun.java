/*
 * Drives the bridge through a whole game session against the local server and prints what arrives,
 * asserting nothing. It sets resources, IAP settings, user id, user info, privacy and plugin data
 * before init, then logs progress, resource, purchase and impression updates and dumps the
 * server's requests.
 */
package com.galretro.isanalyticsandroidbridge;

import com.galretro.analyticsserver.AnalyticsServer;
import com.unity3d.player.ISReferrer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays Unity against ISAAndroidBridge with the analytics server stand-in and prints what the server gets (see README). */
@RunWith(RobolectricTestRunner.class)
public class GalretroAnalyticsRun {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's log output to stdout, so the SDK's logs appear next to the printed
        // requests.
        ShadowLog.stream = System.out;
        AnalyticsServer server = AnalyticsServer.start();
        Robolectric.buildActivity(ISReferrer.class).setup();
        ISAAndroidBridge bridge = ISAAndroidBridge.getInstance();
        bridge.setAppResources("CURRENCIES", new String[]{"gold", "gems"});
        bridge.setAppResources("PLACEMENTS", new String[]{"shop"});
        bridge.setAppResources("USERACTIONS", new String[]{"levelup"});
        bridge.setIAPSettings("PURCHASE_ITEMS", new String[]{"coinpack"});
        bridge.setIAPSettings("ITEM_CATEGORIES", new String[]{"coins"});
        bridge.setIAPSettings("PURCHASE_PLACEMENTS", new String[]{"store"});
        bridge.setAppUserId("player_42");
        bridge.setUserInfo("{\"AGE\":31,\"GENDER\":\"FEMALE\",\"CREATION_DATE\":\"03/15/2021\",\"IAP_USER\":true}");
        bridge.setUserPrivacy("RESTRICTED_DATA", true, "GDPR");
        bridge.setPluginType("Unity", "1.2.0", "2021.3");
        bridge.initWithAppKey("hopeless1");
        // Gives init time to finish before the updates are logged.
        Thread.sleep(1500);
        bridge.updateProgress("COMPLETE", "world1", "stage2", "boss", 1500);
        // silver is not among the currencies set above, unlike gold on the next line, so the two
        // updates take different paths.
        bridge.updateUserResources("CONSUMED", 5, "silver", "shop", "levelup");
        bridge.updateUserResources("GAINED", 50, "gold", "shop", "levelup");
        bridge.updateUserPurchase("coinpack", "coins", 499, "EUR", "store");
        bridge.updateUserPurchase("coinpack", "coins", 499, "USD", "store");
        bridge.updateImpressionData("IRONSOURCE", "{\"revenue\":0.01,\"adUnit\":\"rewarded_video\"}");
        System.out.println("getSdkVersion: " + bridge.getSdkVersion());
        // Waits for the batches to go out before the requests are printed.
        Thread.sleep(3000);
        System.out.println("server requests: " + server.requests());
    }
}

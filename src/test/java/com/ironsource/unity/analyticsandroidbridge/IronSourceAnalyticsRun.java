/*
 * Runs one full session against ISAnalyticsAndroidBridge and prints the requests an
 * AnalyticsServer collected, without asserting anything. Every setting, user field, privacy flag,
 * plugin type and attribution is set before initWithAppKey, so it goes out with the init batch.
 * The update calls that follow each send an event. Fixed sleeps give the asynchronous sends time
 * to reach the server: 1.5 s after init and 3 s before printing.
 */
package com.ironsource.unity.analyticsandroidbridge;

import com.galretro.analyticsserver.AnalyticsServer;
import com.unity3d.player.ISReferrer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays Unity against ISAnalyticsAndroidBridge with the analytics server stand-in and prints what the server gets (see README). */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAnalyticsRun {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AnalyticsServer server = AnalyticsServer.start();
        // Creates and sets up an ISReferrer activity, so an activity of that class is running
        // before the bridge is used.
        Robolectric.buildActivity(ISReferrer.class).setup();
        ISAnalyticsAndroidBridge bridge = ISAnalyticsAndroidBridge.getInstance();
        bridge.setAppResources("CURRENCIES", new String[]{"gold"});
        bridge.setAppResources("PLACEMENTS", new String[]{"shop"});
        bridge.setIAPSettings("PURCHASE_ITEMS", new String[]{"coinpack"});
        bridge.setIAPSettings("ITEM_CATEGORIES", new String[]{"coins"});
        // PURCHASE_PLACEMENTS, and the FIRST_LOGIN and IS_SUBSCRIBED user fields, are not checked
        // by the test class; their effect shows only in the printed requests.
        bridge.setIAPSettings("PURCHASE_PLACEMENTS", new String[]{"shop"});
        bridge.setAppUserId("player.42");
        bridge.setUserInfo("{\"AGE\":31,\"LOGIN_TYPE\":\"GOOGLE\",\"FIRST_LOGIN\":\"01/02/2022\",\"IS_SUBSCRIBED\":true}");
        bridge.setUserPrivacy("AGE_RESTRICTION", false, "COPPA");
        bridge.setPluginType("Unity", "0.2.0", "2021.3");
        bridge.setAttributionInfo(1, "{\"network\":\"organic\",\"campaign\":\"spring\"}");
        bridge.initWithAppKey("hopeless2");
        // Gives init time to finish before events are sent; the test class waits for the 202 batch
        // instead of sleeping.
        Thread.sleep(1500);
        bridge.updateProgress("{\"lvl1\":\"world1\",\"lvl2\":\"stage2\",\"score\":1500,\"attempt\":2,\"state\":\"COMPLETE\"}");
        bridge.updateUserPurchase("{\"item\":\"coinpack\",\"category\":\"coins\",\"placement\":\"shop\",\"paid\":4.99,\"currency\":\"USD\"}");
        // "starterpack" is not among the purchase items, so per the test class it goes out as a
        // 501 event.
        bridge.updateUserPurchase("{\"item\":\"starterpack\",\"paid\":0.99,\"currency\":\"USD\"}");
        bridge.updateUserResources("{\"currency\":\"gold\",\"action\":\"GAINED\",\"amount\":50,\"balance\":150,\"placement\":\"shop\"}");
        bridge.updateUserResources("{\"currency\":\"silver\",\"action\":\"CONSUMED\",\"amount\":5}");
        bridge.updateCustomActivity("{\"name\":\"tutorial\",\"property\":\"skipped\"}");
        bridge.setAttributionInfo(0, "{\"network\":\"ads\"}");
        // Besides sending impression data, this call sends the events still waiting in the batch.
        bridge.updateImpressionData("IRONSOURCE", "{\"revenue\":0.01,\"adUnit\":\"rewarded_video\"}");
        System.out.println("getSdkVersion: " + bridge.getSdkVersion());
        // Without this wait, the printed list can end before the last queued events have reached
        // the server.
        Thread.sleep(3000);
        System.out.println("server requests: " + server.requests());
    }
}

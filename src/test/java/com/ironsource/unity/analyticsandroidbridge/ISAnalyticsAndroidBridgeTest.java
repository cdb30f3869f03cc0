/*
 * Calls ISAnalyticsAndroidBridge the way the game side does and checks what an AnalyticsServer
 * received for each app key. Before each test, AnalyticsTestSupport.setUp supplies the server.
 * awaitBatch and awaitEvent fetch a received batch or event by app key and id, and eventIds lists
 * the ids received. Resource, IAP, user, privacy, plugin and attribution settings made before
 * initWithAppKey are expected in the batch with id 202 that init produces. The update calls each
 * send an event whose id the tests check. The bridge is a singleton, so every test inits with its
 * own app key to keep the server's records apart.
 */
package com.ironsource.unity.analyticsandroidbridge;

import static com.galretro.analyticsserver.AnalyticsTestSupport.awaitBatch;
import static com.galretro.analyticsserver.AnalyticsTestSupport.awaitEvent;
import static com.galretro.analyticsserver.AnalyticsTestSupport.eventIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galretro.analyticsserver.AnalyticsServer;
import com.galretro.analyticsserver.AnalyticsTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/** Unity's calls to the ironsource analytics bridge, as the analytics server stand-in receives them. */
@RunWith(RobolectricTestRunner.class)
public class ISAnalyticsAndroidBridgeTest {
    /**
     * Tests share this object through getInstance; they keep their server records apart by app
     * key, not by resetting the bridge.
     */
    private final ISAnalyticsAndroidBridge bridge = ISAnalyticsAndroidBridge.getInstance();
    private AnalyticsServer server;

    @Before
    public void setUp() throws Exception {
        server = AnalyticsTestSupport.setUp();
    }

    /**
     * Configures "gold"/"shop" as resources and "coinpack"/"coins" as IAP settings, then inits and
     * returns the 202 batch. The purchase and resource tests depend on these lists to predict
     * which event id each update gets.
     */
    private JSONObject init(String appKey) throws Exception {
        bridge.setAppResources("CURRENCIES", new String[]{"gold"});
        bridge.setAppResources("PLACEMENTS", new String[]{"shop"});
        bridge.setIAPSettings("PURCHASE_ITEMS", new String[]{"coinpack"});
        bridge.setIAPSettings("ITEM_CATEGORIES", new String[]{"coins"});
        bridge.initWithAppKey(appKey);
        return awaitBatch(server, appKey, 202);
    }

    /** A trigger event that sends what waits in the batch. */
    private void flush() {
        // Per the impression test, this call arrives as a 600 event with revenue 0.01, and it also
        // sends the events waiting in the batch.
        bridge.updateImpressionData("IRONSOURCE", "{\"revenue\":0.01}");
    }

    @Test
    public void initWithAppKeyUploadsTheResourcesAndIapSettings() throws Exception {
        // The keys "COINS" and "NOPE" are set first; the asserted resources and IAP settings hold
        // only the values init sets.
        bridge.setAppResources("COINS", new String[]{"copper"});
        bridge.setIAPSettings("NOPE", new String[]{"x"});
        init("isainit1");
        // IAP settings reach the server separately from the batch, so this polls up to 100 times
        // at 50 ms (5 s) before reading them.
        for (int i = 0; i < 100 && server.iapSettings("isainit1") == null; i++) Thread.sleep(50);
        assertEquals("{\"Placements\":[\"shop\"],\"Currencies\":[\"gold\"]}", server.resources("isainit1").toString());
        assertEquals(List.of("coinpack", "coins"), List.of(server.iapSettings("isainit1").getJSONArray("pi").getString(0),
                server.iapSettings("isainit1").getJSONArray("ic").getString(0)));
        assertEquals("0.1.0.0", bridge.getSdkVersion());
    }

    @Test
    public void setAppUserIdSetUserInfoSetUserPrivacyAndSetPluginTypeReachTheCommonFields() throws Exception {
        bridge.setAppUserId("player.42");
        // From this JSON, LOGIN_TYPE GOOGLE becomes "G", and CREATION_DATE becomes epoch
        // milliseconds parsed as MM/dd/yyyy in the US locale. The GENDER value "NOPE" and IAP_USER
        // leave no "g" or "iu" field.
        bridge.setUserInfo("{\"AGE\":31,\"LOGIN_TYPE\":\"GOOGLE\",\"GENDER\":\"NOPE\",\"CREATION_DATE\":\"03/15/2021\",\"IAP_USER\":true}");
        bridge.setUserPrivacy("AGE_RESTRICTION", false, "COPPA");
        // A privacy call with the unknown regulation "NOPE" does not change "up"; it still holds
        // only the COPPA entry asserted below.
        bridge.setUserPrivacy("AGE_RESTRICTION", true, "NOPE");
        bridge.setPluginType("Unity", "0.2.0", "2021.3");
        JSONObject batch = init("isainfo1");
        assertEquals("player.42", batch.getString("uId"));
        assertEquals(31, batch.getInt("ag"));
        assertEquals("G", batch.getString("lt"));
        assertFalse(batch.has("g") || batch.has("iu"));
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse("03/15/2021").getTime(), batch.getLong("cd"));
        assertTrue(batch.has("lup"));
        assertEquals("{\"pr\":1,\"isR\":false,\"r\":2}", batch.getJSONObject("up").toString());
        assertEquals("Unity 0.2.0 2021.3", batch.getString("pType") + " " + batch.getString("pV") + " " + batch.getString("pFWV"));
    }

    @Test
    public void setAttributionInfoIsQueuedBeforeInitSavedAndReadBackOnTheNextInit() throws Exception {
        // Attribution is set before init. The first 800 event carries it, a later change goes out
        // as 810 with attS 0, and the 810 batch's attData still holds the first attribution.
        bridge.setAttributionInfo(1, "{\"network\":\"organic\"}");
        init("isaatt1");
        flush();
        JSONObject first = awaitEvent(server, "isaatt1", 800);
        assertEquals("1 {\"network\":\"organic\"}", first.getInt("attS") + " " + first.getJSONObject("attr"));
        bridge.setAttributionInfo(0, "{\"network\":\"ads\"}");
        flush();
        assertEquals(0, awaitEvent(server, "isaatt1", 810).getInt("attS"));
        assertEquals("{\"attr\":{\"network\":\"organic\"},\"attS\":1}", awaitBatch(server, "isaatt1", 810).getJSONObject("attData").toString());

        // The support setup runs again and its return value is unused. The new app key's init
        // batch still carries the first attribution, so that attribution is read back rather than
        // taken from this session's calls.
        AnalyticsTestSupport.setUp();
        assertEquals("{\"attr\":{\"network\":\"organic\"},\"attS\":1}", init("isaatt2").getJSONObject("attData").toString());
    }

    @Test
    public void updateProgressSendsTheJsonFieldsAndNeedsLevel1() throws Exception {
        init("isaprog1");
        // This update has no lvl1 and sends nothing: eventIds ends up holding only 202 and 400. In
        // the next update, state COMPLETE becomes ps 3 and the null lvl3 leaves out "l3".
        bridge.updateProgress("{\"lvl2\":\"stage2\",\"score\":10}");
        bridge.updateProgress("{\"lvl1\":\"world1\",\"lvl2\":\"stage2\",\"lvl3\":null,\"score\":1500,\"attempt\":2,\"state\":\"COMPLETE\"}");
        JSONObject event = awaitEvent(server, "isaprog1", 400);
        assertEquals("world1 stage2 1500 2 3 false", event.getString("l1") + " " + event.getString("l2") + " "
                + event.getInt("sc") + " " + event.getInt("la") + " " + event.getInt("ps") + " " + event.has("l3"));
        assertEquals(List.of(202, 400), eventIds(server, "isaprog1"));
    }

    @Test
    public void updateUserPurchaseSends500ForItemsInTheSettingsAnd501ForOthers() throws Exception {
        init("isabuy1");
        // "starterpack" is not in PURCHASE_ITEMS, so it goes out as 501 with pft true; "coinpack"
        // goes out as 500 with pft false.
        bridge.updateUserPurchase("{\"item\":\"starterpack\",\"paid\":0.99,\"currency\":\"USD\"}");
        bridge.updateUserPurchase("{\"item\":\"coinpack\",\"category\":\"coins\",\"paid\":4.99,\"currency\":\"USD\"}");
        JSONObject rejected = awaitEvent(server, "isabuy1", 501);
        JSONObject purchase = awaitEvent(server, "isabuy1", 500);
        assertEquals("starterpack true", rejected.getString("it") + " " + rejected.getBoolean("pft"));
        assertEquals("coinpack coins 4.99 USD false", purchase.getString("it") + " " + purchase.getString("ca") + " "
                + purchase.getDouble("pa") + " " + purchase.getString("cur") + " " + purchase.getBoolean("pft"));
    }

    @Test
    public void updateUserResourcesSends300ForListedValuesAnd301ForOthers() throws Exception {
        init("isarsrc1");
        // "silver" is not a listed currency, so it goes out as 301 with rac 1 for CONSUMED; "gold"
        // goes out as 300 with rac 2 for GAINED.
        bridge.updateUserResources("{\"currency\":\"silver\",\"action\":\"CONSUMED\",\"amount\":5}");
        bridge.updateUserResources("{\"currency\":\"gold\",\"action\":\"GAINED\",\"amount\":50,\"balance\":150,\"placement\":\"shop\"}");
        bridge.updateUserResources("{\"action\":\"GAINED\",\"amount\":50}");
        JSONObject gained = awaitEvent(server, "isarsrc1", 300);
        assertEquals("2 50 gold shop 150", gained.getInt("rac") + " " + gained.getInt("ram") + " " + gained.getString("rcu") + " "
                + gained.getString("rpl") + " " + gained.getInt("rb"));
        JSONObject consumed = awaitEvent(server, "isarsrc1", 301);
        assertEquals("1 5 silver", consumed.getInt("rac") + " " + consumed.getInt("ram") + " " + consumed.getString("rcu"));
        // Once the 300 and 301 events have arrived, three ids are recorded, init's included; the
        // call without a currency is not among them.
        assertEquals(3, eventIds(server, "isarsrc1").size());
        // A listed currency without an amount still produces an event; this polls for up to 5 s
        // until the count reaches four.
        bridge.updateUserResources("{\"currency\":\"gold\",\"action\":\"GAINED\"}");
        for (int i = 0; i < 100 && eventIds(server, "isarsrc1").size() < 4; i++) Thread.sleep(50);
        assertEquals(4, eventIds(server, "isarsrc1").size());
    }

    @Test
    public void updateImpressionDataAndUpdateCustomActivityAreSent() throws Exception {
        // Of the four custom activities (one before init, one nameless, one without a property),
        // only two produce 700 events. The "OTHER" impression produces no 600; only the flush's
        // impression does.
        bridge.updateCustomActivity("{\"name\":\"early\",\"property\":null}");
        init("isaimp1");
        bridge.updateImpressionData("OTHER", "{\"revenue\":0.5}");
        bridge.updateCustomActivity("{\"name\":\"tutorial\",\"property\":\"skipped\"}");
        bridge.updateCustomActivity("{\"property\":\"nameless\"}");
        bridge.updateCustomActivity("{\"name\":\"levelup\"}");
        flush();
        JSONObject activity = awaitEvent(server, "isaimp1", 700);
        assertEquals("tutorial skipped", activity.getString("acn") + " " + activity.getString("attr"));
        JSONObject impression = awaitEvent(server, "isaimp1", 600);
        assertEquals("ironSource {\"revenue\":0.01}", impression.getString("medn") + " " + impression.getJSONObject("imd"));
        // Ids are sorted before comparing because the order in which events arrive is not fixed.
        assertEquals(List.of(202, 600, 700, 700), eventIds(server, "isaimp1").stream().sorted().collect(Collectors.toList()));
    }
}

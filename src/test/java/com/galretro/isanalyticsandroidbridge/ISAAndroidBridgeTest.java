/*
 * Checks, through the local server, what each bridge call makes the SDK send. Init fetches the
 * config and uploads resources and IAP settings, user and privacy calls fill the fields that every
 * batch carries, and each update produces its own event id. setUp resets the SDK and starts the
 * server before every test. init sets one currency, placement, user action and IAP entry, inits,
 * and waits for event 202, the session start. Events are compared through strip, which drops the
 * fields common to all events.
 */
package com.galretro.isanalyticsandroidbridge;

import static com.galretro.analyticsserver.AnalyticsTestSupport.awaitBatch;
import static com.galretro.analyticsserver.AnalyticsTestSupport.awaitEvent;
import static com.galretro.analyticsserver.AnalyticsTestSupport.eventIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galretro.analyticssdk.eventsbatch.ISAEventsManager;
import com.galretro.analyticsserver.AnalyticsServer;
import com.galretro.analyticsserver.AnalyticsTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Unity's calls to the galretro analytics bridge, as the analytics server stand-in receives them. */
@RunWith(RobolectricTestRunner.class)
public class ISAAndroidBridgeTest {
    /**
     * The same bridge object serves every test; setUp renews the SDK singletons, not this object.
     */
    private final ISAAndroidBridge bridge = ISAAndroidBridge.getInstance();
    private AnalyticsServer server;

    @Before
    public void setUp() throws Exception {
        server = AnalyticsTestSupport.setUp();
    }

    /** Sets up the app's resources and IAP settings, inits, and returns the first batch (session start). */
    private JSONObject init(String appKey) throws Exception {
        bridge.setAppResources("CURRENCIES", new String[]{"gold"});
        bridge.setAppResources("PLACEMENTS", new String[]{"shop"});
        bridge.setAppResources("USERACTIONS", new String[]{"levelup"});
        bridge.setIAPSettings("PURCHASE_ITEMS", new String[]{"coinpack"});
        bridge.setIAPSettings("ITEM_CATEGORIES", new String[]{"coins"});
        bridge.setIAPSettings("PURCHASE_PLACEMENTS", new String[]{"store"});
        bridge.initWithAppKey(appKey);
        return awaitBatch(server, appKey, 202);
    }

    @Test
    public void initWithAppKeyFetchesTheConfigAndUploadsWhatTheServerLacks() throws Exception {
        // An init with an invalid key must send nothing; the assertion below finds no request
        // naming it.
        bridge.initWithAppKey("bad-key");
        // Two fresh runs with the same key: each fetches the config, but the resources go up only
        // once, because in the second run the server already holds them.
        for (int run = 0; run < 2; run++) {
            // Resets the SDK between runs; the counts below expect server to have recorded the
            // requests of both runs.
            AnalyticsTestSupport.setUp();
            bridge.setAppResources("CURRENCIES", new String[]{"gold"});
            bridge.setIAPSettings("PURCHASE_ITEMS", new String[]{"coinpack"});
            bridge.initWithAppKey("galinit1");
            awaitBatch(server, "galinit1", 202);
            // Lets the uploads that follow the session start reach the server before the next run
            // or the checks.
            Thread.sleep(300);
        }
        List<String> requests = server.requests();
        assertFalse(requests.toString().contains("bad-key"));
        assertEquals(2, requests.stream().filter(r -> r.matches(
                "GET /analytics/v0\\.1\\.0\\.0\\?appKey=galinit1&auId=[-0-9a-f]{36}&ar=[0-9a-f]{32}&iap=[0-9a-f]{32}")).count());
        assertEquals(1, requests.stream().filter(r -> r.startsWith("POST /analytics/r0.1.0.0?appKey=galinit1")).count());
        // Only the values that were set are uploaded, under the server's own key names.
        assertEquals("{\"Currencies\":[\"gold\"]}", server.resources("galinit1").toString());
        assertEquals("{\"pi\":[\"coinpack\"]}", server.iapSettings("galinit1").toString());
        assertEquals("1.2.2", bridge.getSdkVersion());
    }

    @Test
    public void setAppResourcesKeepsTheValidNames() throws Exception {
        // Of these currencies only gems survives: the name with a dash and the 21-character name
        // are dropped, and the unknown COINS type is ignored. init then adds gold to the same
        // list, as the expected order gems, gold shows.
        bridge.setAppResources("CURRENCIES", new String[]{"gems", "no-dash", "twentyonecharacters21"});
        bridge.setAppResources("COINS", new String[]{"copper"});
        init("galres1");
        // The resources upload comes after the session start, so the test polls up to five seconds
        // (100 × 50 ms) for it.
        for (int i = 0; i < 100 && server.resources("galres1") == null; i++) Thread.sleep(50);
        assertEquals("{\"Placements\":[\"shop\"],\"UserActions\":[\"levelup\"],\"Currencies\":[\"gems\",\"gold\"]}",
                server.resources("galres1").toString());
    }

    @Test
    public void setIAPSettingsRejectsAListWithAnInvalidValue() throws Exception {
        // A list holding one invalid value is rejected as a whole, leaving only init's coinpack.
        bridge.setIAPSettings("PURCHASE_ITEMS", new String[]{"ok", "not ok!"});
        init("galiap1");
        for (int i = 0; i < 100 && server.iapSettings("galiap1") == null; i++) Thread.sleep(50);
        assertEquals(List.of("coinpack"), List.of(server.iapSettings("galiap1").getJSONArray("pi").getString(0)));
        assertEquals(1, server.iapSettings("galiap1").getJSONArray("pi").length());
    }

    @Test
    public void setAppUserIdBeforeInitReachesTheCommonFieldsAndAfterInitIsRefused() throws Exception {
        // bad/id is refused and player_42 is taken, so the session start batch carries it as uId.
        bridge.setAppUserId("bad/id");
        bridge.setAppUserId("player_42");
        assertEquals("player_42", init("galuser1").getString("uId"));
        // After init a new user id is refused, so the batch of the progress event still carries
        // player_42.
        bridge.setAppUserId("player_43");
        bridge.updateProgress("BEGIN", "world1", "", "", 0);
        assertEquals("player_42", awaitBatch(server, "galuser1", 400).getString("uId"));
    }

    @Test
    public void setUserInfoAndSetUserPrivacyAndSetPluginTypeReachTheCommonFields() throws Exception {
        // Age, gender and achievement are kept; the unknown login type and the badly formatted
        // first-login value are left out of the batch.
        bridge.setUserInfo("{\"AGE\":31,\"GENDER\":\"FEMALE\",\"LOGIN_TYPE\":\"NOPE\",\"ACHIEVEMENT\":\"boss1\",\"FIRST_LOGIN\":\"13-01-2020\"}");
        bridge.setUserPrivacy("RESTRICTED_DATA", true, "GDPR");
        // An unknown restriction is ignored, so only the first privacy call shows in up.
        bridge.setUserPrivacy("NOT_A_RESTRICTION", false, "CCPA");
        bridge.setPluginType("Unity", "1.2.0", "2021.3");
        JSONObject batch = init("galinfo1");
        assertEquals(31, batch.getInt("ag"));
        assertEquals("F", batch.getString("g"));
        assertEquals("boss1", batch.getString("ac"));
        assertFalse(batch.has("lt") || batch.has("fl"));
        assertEquals("{\"pr\":2,\"isR\":true,\"r\":3}", batch.getJSONObject("up").toString());
        assertEquals("Unity 1.2.0 2021.3", batch.getString("pType") + " " + batch.getString("pV") + " " + batch.getString("pFWV"));
        // These three come from the running app, not from any bridge call.
        assertEquals("com.dalletia.hopeless 2.8.0 Android", batch.getString("bId") + " " + batch.getString("appV") + " " + batch.getString("dOS"));
    }

    @Test
    public void updateProgressSendsItsLevelsAndDropsABadFirstLevel() throws Exception {
        init("galprog1");
        // Only one 400 arrives, with world1, stage2, state 3 and no l3. So the first two calls
        // send nothing, and the last one is sent without its invalid third level.
        bridge.updateProgress("COMPLETE", "world_1", "stage2", "boss", 1500);
        bridge.updateProgress("NO_STATE", "world1", "stage2", "boss", 1500);
        bridge.updateProgress("COMPLETE", "world1", "stage2", "boss!", 1500);
        JSONObject event = awaitEvent(server, "galprog1", 400);
        assertEquals("world1 stage2 3 1500 false", event.getString("l1") + " " + event.getString("l2") + " "
                + event.getInt("ps") + " " + event.getInt("sc") + " " + event.has("l3"));
        assertEquals(1, Collections.frequency(eventIds(server, "galprog1"), 400));
    }

    @Test
    public void updateUserResourcesSends300ForListedValuesAnd301ForTheOthers() throws Exception {
        init("galrsrc1");
        // silver is not a listed currency, so it goes out as 301 with its raw value; gold is
        // listed and gives a 300 with coded fields.
        bridge.updateUserResources("CONSUMED", 5, "silver", "shop", "levelup");
        bridge.updateUserResources("GAINED", 50, "gold", "shop", "levelup");
        assertEquals("{\"Currencies\":\"silver\"}", strip(awaitEvent(server, "galrsrc1", 301)));
        assertEquals("{\"rac\":2,\"ram\":50,\"rcu\":\"gold\",\"rpl\":\"shop\",\"ua\":\"levelup\"}", strip(awaitEvent(server, "galrsrc1", 300)));
    }

    @Test
    public void withoutAppResourcesAResourceUpdateSends301AndTheIapSettingsStillGoUp() throws Exception {
        // No setAppResources call here, so a resource update has no list to match and falls back
        // to 301.
        bridge.setIAPSettings("PURCHASE_ITEMS", new String[]{"coinpack"});
        bridge.initWithAppKey("galnores1");
        awaitBatch(server, "galnores1", 202);
        bridge.updateUserResources("GAINED", 5, "gold", "shop", "levelup");
        bridge.updateImpressionData("IRONSOURCE", "{\"revenue\":0.01}");
        assertEquals("gold", awaitEvent(server, "galnores1", 301).getString("Currencies"));
        for (int i = 0; i < 100 && server.iapSettings("galnores1") == null; i++) Thread.sleep(50);
        assertEquals("{\"pi\":[\"coinpack\"]}", String.valueOf(server.iapSettings("galnores1")));
    }

    @Test
    public void updateUserPurchaseSends500InDollarsAnd501InAnotherCurrency() throws Exception {
        init("galbuy1");
        // EUR gives 501, gempack is not a listed item and sends nothing, and the USD coinpack
        // purchase gives 500; the sorted ids below prove that only these two arrive.
        bridge.updateUserPurchase("coinpack", "coins", 499, "EUR", "store");
        bridge.updateUserPurchase("gempack", "coins", 499, "USD", "store");
        bridge.updateUserPurchase("coinpack", "coins", 499, "USD", "store");
        // The non-dollar event carries no fields beyond the common ones.
        assertEquals("{}", strip(awaitEvent(server, "galbuy1", 501)));
        assertEquals("{\"it\":\"coinpack\",\"pl\":\"store\",\"ca\":\"coins\",\"pa\":499,\"cur\":\"USD\"}", strip(awaitEvent(server, "galbuy1", 500)));
        assertEquals(List.of(202, 500, 501), eventIds(server, "galbuy1").stream().sorted().collect(Collectors.toList()));
    }

    @Test
    public void updateImpressionDataSendsIronSourceImpressions() throws Exception {
        // An impression logged before init is not sent, nor is one from another network; only the
        // last call produces the 600.
        bridge.updateImpressionData("IRONSOURCE", "{\"revenue\":0.5}");
        init("galimp1");
        bridge.updateImpressionData("OTHER", "{\"revenue\":0.2}");
        bridge.updateImpressionData("IRONSOURCE", "{\"revenue\":0.01}");
        assertEquals("{\"medn\":\"ironSource\",\"imd\":{\"revenue\":0.01}}", strip(awaitEvent(server, "galimp1", 600)));
        assertEquals(List.of(202, 600), eventIds(server, "galimp1"));
    }

    @Test
    public void aBatchGoesAtItsSizeWithoutATriggerEvent() throws Exception {
        init("galsize1");
        // Nine queued purchases stay unsent. The tenth fills a batch and all ten go out together,
        // giving eleven ids with the session start.
        for (int i = 0; i < 9; i++) {
            bridge.updateUserPurchase("coinpack", "coins", 1, "EUR", "store");
        }
        Thread.sleep(500);
        assertEquals(List.of(202), eventIds(server, "galsize1"));
        bridge.updateUserPurchase("coinpack", "coins", 1, "EUR", "store");
        awaitEvent(server, "galsize1", 501);
        assertEquals(11, eventIds(server, "galsize1").size());
    }

    @Test
    public void aBatchOverItsMaximumKeepsTheRestForTheNextOne() throws Exception {
        init("galmax1");
        // Reaches the SDK's events manager through reflection to lower the batch maximum to two.
        Field holder = Class.forName("com.galretro.analyticssdk.IronSourceAnalytics$ISAObjectHolder").getDeclaredField("INSTANCE");
        Field manager = Class.forName("com.galretro.analyticssdk.ISAObject").getDeclaredField("mEventsManager");
        holder.setAccessible(true);
        manager.setAccessible(true);
        ((ISAEventsManager) manager.get(holder.get(null))).setMaxEventsPerBatch(2);
        for (int i = 0; i < 3; i++) {
            bridge.updateUserPurchase("coinpack", "coins", 1, "EUR", "store");
        }
        for (int i = 0; i < 3; i++) {
            bridge.updateImpressionData("IRONSOURCE", "{\"revenue\":0.01}");
        }
        // Six events in batches of at most two take several sends, so the test polls up to ten
        // seconds until seven ids, the session start included, have arrived.
        for (int i = 0; i < 200 && eventIds(server, "galmax1").size() < 7; i++) Thread.sleep(50);
        List<Integer> ids = eventIds(server, "galmax1");
        assertEquals(List.of(3, 3), List.of(Collections.frequency(ids, 501), Collections.frequency(ids, 600)));
    }

    @Test
    public void theDefaultOptInListKeepsOnlyItsEvents() throws Exception {
        // With a stored default opt-in list of 202 and 600, only those ids are sent, so the 400
        // below never arrives; commit writes synchronously before init reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("ISAnalytics_Shared_Preferences", Context.MODE_PRIVATE)
                .edit().putString("default_opt_in_events", "202,600").commit();
        init("galoptin1");
        bridge.updateProgress("BEGIN", "world1", "", "", 0);
        bridge.updateImpressionData("IRONSOURCE", "{\"revenue\":0.01}");
        awaitEvent(server, "galoptin1", 600);
        assertEquals(List.of(202, 600), eventIds(server, "galoptin1"));
    }

    @Test
    public void aFailedSendKeepsTheEventsForTheNextBatch() throws Exception {
        init("galfail1");
        // While the server is down, the send of the 400 fails; the event is stored again and leads
        // the next batch, ahead of the 600.
        server.stop();
        try {
            bridge.updateProgress("BEGIN", "world1", "", "", 0);
            Thread.sleep(500);
        } finally {
            // Restarted in finally, so a failure here still leaves a server for the rest of the
            // test.
            AnalyticsServer.start();
        }
        bridge.updateImpressionData("IRONSOURCE", "{\"revenue\":0.01}");
        JSONObject batch = awaitBatch(server, "galfail1", 600);
        assertEquals("[400,600]", "[" + batch.getJSONArray("events").getJSONObject(0).getInt("eventId") + ","
                + batch.getJSONArray("events").getJSONObject(1).getInt("eventId") + "]");
    }

    @Test
    public void goingToTheBackgroundEndsTheSessionAndComingBackStartsItAgain() throws Exception {
        String session = AnalyticsTestSupport.event(init("galbg1"), 202).getString("sId");
        // Pausing and stopping the activity ends the session: the 203 carries the same sId and a
        // non-negative duration.
        AnalyticsTestSupport.game.pause().stop();
        JSONObject end = awaitEvent(server, "galbg1", 203);
        assertEquals(session, end.getString("sId"));
        assertTrue(end.getLong("duration") >= 0);
        // Resuming starts a new session, so a second 202 follows.
        AnalyticsTestSupport.game.start().resume();
        for (int i = 0; i < 200 && Collections.frequency(eventIds(server, "galbg1"), 202) < 2; i++) Thread.sleep(50);
        assertEquals(List.of(202, 203, 202), eventIds(server, "galbg1"));
    }

    /** The event's own fields, without the ones every event carries. */
    private static String strip(JSONObject event) {
        JSONObject copy = new JSONObject();
        // keys() returns an Iterator, so the method reference serves as an Iterable for the
        // for-each loop.
        for (String key : (Iterable<String>) event::keys) {
            // The copy keeps the event's key order, which the expected strings in these tests
            // depend on.
            if (!List.of("sId", "eventId", "timestamp").contains(key)) {
                try {
                    copy.put(key, event.get(key));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }
        return copy.toString();
    }
}

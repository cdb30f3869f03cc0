/*
 * Test helpers shared by the analytics tests. setUp starts the local server, launches the game
 * activity and swaps in new SDK singletons. The await helpers poll the batches the server has
 * received until an event of an app key shows up or ten seconds pass. A batch is a JSON object
 * whose aKey field names the app key and whose events array holds objects with an eventId.
 */
package com.galretro.analyticsserver;

import com.unity3d.player.ISReferrer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The server stand-in, the game's start and a fresh analytics SDK for each test. */
public final class AnalyticsTestSupport {
    private static final long TIMEOUT_MS = 10000;

    /** The game's activity of the current test. */
    public static ActivityController<ISReferrer> game;

    private AnalyticsTestSupport() {}

    /** Starts the server, launches the game so that Unity's activity is current, and forgets earlier inits. */
    public static AnalyticsServer setUp() throws Exception {
        AnalyticsServer server = AnalyticsServer.start();
        // setup drives the activity through its create-to-resume lifecycle, so it is the current
        // activity when the SDK starts.
        game = Robolectric.buildActivity(ISReferrer.class).setup();
        // Both SDK packages get a new instance, so no init state carries over from one test to the
        // next.
        fresh("com.galretro.analyticssdk.ISAObject", "com.galretro.analyticssdk.IronSourceAnalytics$ISAObjectHolder");
        fresh("com.ironsource.analyticssdk.ISAnalyticsObject", "com.ironsource.analyticssdk.IronSourceAnalytics$ISAObjectHolder");
        return server;
    }

    /** The SDK initialises once per process; a test starts from a new, uninitialised instance. */
    private static void fresh(String sdkClass, String holderClass) throws Exception {
        Class<?> sdk = Class.forName(sdkClass);
        // isInitialized is static (it is set with a null target); clearing it lets initWithAppKey
        // run again.
        Field initialized = sdk.getDeclaredField("isInitialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        Constructor<?> constructor = sdk.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field instance = Class.forName(holderClass).getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // The holder's static INSTANCE is replaced with an object from the private no-arg
        // constructor, so code that reads INSTANCE sees an uninitialised SDK.
        instance.set(null, constructor.newInstance());
    }

    /** Waits for the batch of this app key that carries the event, and returns that batch. */
    public static JSONObject awaitBatch(AnalyticsServer server, String appKey, int eventId) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        // Polls every 50 ms; each pass rescans all batches, so an event that arrived in any
        // earlier batch still matches.
        while (System.currentTimeMillis() < end) {
            for (JSONObject batch : server.batches()) {
                if (appKey.equals(batch.optString("aKey")) && event(batch, eventId) != null) {
                    return batch;
                }
            }
            Thread.sleep(50);
        }
        // The failure message lists every batch received, to show what arrived instead.
        throw new AssertionError("no event " + eventId + " for " + appKey + " in " + server.batches());
    }

    public static JSONObject awaitEvent(AnalyticsServer server, String appKey, int eventId) throws Exception {
        return event(awaitBatch(server, appKey, eventId), eventId);
    }

    public static JSONObject event(JSONObject batch, int eventId) {
        JSONArray events = batch.optJSONArray("events");
        // A batch without an events array yields null instead of throwing.
        for (int i = 0; events != null && i < events.length(); i++) {
            if (events.optJSONObject(i).optInt("eventId") == eventId) {
                return events.optJSONObject(i);
            }
        }
        return null;
    }

    /** The ids of every event the server got for this app key, in order. */
    public static List<Integer> eventIds(AnalyticsServer server, String appKey) {
        List<Integer> ids = new ArrayList<>();
        for (JSONObject batch : server.batches()) {
            JSONArray events = batch.optJSONArray("events");
            // For a batch of another app key the condition fails at once, so none of its events
            // are counted.
            for (int i = 0; appKey.equals(batch.optString("aKey")) && i < events.length(); i++) {
                ids.add(events.optJSONObject(i).optInt("eventId"));
            }
        }
        return ids;
    }
}

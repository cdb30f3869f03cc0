/*
 * Checks what ISReferrer does on launch: it writes a save file only on the first launch, sets
 * UnityPlayer.currentActivity and ignores back, and passes the Play Store install referrer to
 * IronSource metadata only once. PlayStoreReferrer plays the referrer service, and results are
 * read from Robolectric's captured log under the IronSource and IronSourceReferrer tags.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ISReferrerTest {

    /**
     * Runs the activity through setup and then idles the main looper, so work it posted, such as
     * the referrer service callback, is done before the caller asserts.
     */
    private static ISReferrer launch() {
        ISReferrer activity = Robolectric.buildActivity(ISReferrer.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Messages logged under IronSource, where the IronSource stub writes each setMetaData call as
     * key = value.
     */
    private static List<String> metadata() {
        return ShadowLog.getLogsForTag("IronSource").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void launchRestoresSavesOnceStartsUnityAndIgnoresBack() throws Exception {
        ISReferrer activity = launch();
        File save = new File(activity.getApplicationInfo().dataDir, "files/slots/slot1.sav");
        assertEquals("level=3\ncoins=120\n", new String(Files.readAllBytes(save.toPath()), StandardCharsets.UTF_8));
        assertSame(activity, UnityPlayer.currentActivity);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Overwriting the save and launching again shows that a later launch leaves an existing
        // save alone.
        Files.write(save.toPath(), "level=9\n".getBytes(StandardCharsets.UTF_8));
        launch();
        assertEquals("level=9\n", new String(Files.readAllBytes(save.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void firstLaunchHandsTheReferrerToIronSourceAndLaterLaunchesSkip() {
        PlayStoreReferrer.install(RuntimeEnvironment.getApplication(), "utm_source=ads&utm_campaign=spring 2", 1700000000L, 1700000100L, true);
        launch();
        // The referrer is passed on with _, =, & and the space removed, so
        // utm_source=ads&utm_campaign=spring 2 becomes utmsourceadsutmcampaignspring2; the two
        // times go through unchanged as seconds.
        assertEquals(List.of(
                "setMetaData referrerUrl = utmsourceadsutmcampaignspring2",
                "setMetaData referrerClickTime = 1700000000",
                "setMetaData appInstallTime = 1700000100",
                "setMetaData instantExperienceLaunched = true"), metadata());

        launch();
        assertEquals(4, metadata().size());
        assertTrue(referrerLogged("first_launch = false"));
    }

    private static boolean referrerLogged(String message) {
        return ShadowLog.getLogsForTag("IronSourceReferrer").stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void unavailableServiceIsLoggedAndNotTriedAgain() {
        PlayStoreReferrer.install(RuntimeEnvironment.getApplication(), "utm_source=ads", 1L, 2L, false);
        // Makes binding for the referrer action fail, so the activity finds the service
        // unreachable.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        launch();
        assertTrue(referrerLogged("Unable to connect to the service"));
        launch();
        assertTrue(metadata().isEmpty());
        assertTrue(referrerLogged("first_launch = false"));
    }

    @Test
    public void missingPlayStoreIsLoggedAsNotSupported() {
        // No PlayStoreReferrer.install here, so no Play Store package exists.
        launch();
        assertTrue(referrerLogged("InstallReferrer not supported"));
        assertTrue(metadata().isEmpty());
    }
}

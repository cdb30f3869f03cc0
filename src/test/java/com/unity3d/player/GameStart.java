/*
 * Launches the ISReferrer activity twice, with a fake Play Store referrer installed and the
 * Android log echoed to standard output. The printout shows first-launch and later-launch
 * behaviour side by side.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the game activity as Android would, twice, and prints its log (see README). */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        PlayStoreReferrer.install(RuntimeEnvironment.getApplication(),
                "utm_source=google-play&utm_medium=organic", 1765800000L, 1765800042L, false);
        System.out.println("--- first launch");
        Robolectric.buildActivity(ISReferrer.class).setup();
        // Lets posted work, such as the referrer service callback, finish before the next launch
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("--- second launch");
        Robolectric.buildActivity(ISReferrer.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

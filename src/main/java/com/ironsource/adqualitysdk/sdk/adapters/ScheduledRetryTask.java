/*
 * Runs the setup of the AdEventConfig reached through the owning RetryScheduler. If setup throws
 * anything, it logs an error with a decoded tag and text plus the throwable, calls onSetupFailed
 * and returns. Any Throwable ends the same way, errors included. The static counters only steer
 * the branches in decode and run.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;
import android.view.ViewConfiguration;

final class ScheduledRetryTask extends Task {

    private static int shadow = 1;
    private static int state;
    private static long seed = -3556889255947096093L;
    private static char[] table = {};

    private RetryScheduler owner;

    ScheduledRetryTask(final RetryScheduler owner) {
        this.owner = owner;
    }

    // Decodes an obfuscated string constant.
    private static String decode(int offset, char mask, int length) {
        char[] chars = new char[length];
        int step = shadow + 65;
        state = step % 128;
        for (int i = 0; i < length; i++) {
            // Each output character is the table character at offset+i, XORed with i times seed
            // and with the mask, so offset+length must stay within table.
            chars[i] = (char) (table[offset + i] ^ i * seed ^ mask);
            step = shadow + 61;
            state = step % 128;
        }
        return new String(chars);
    }

    @Override public void run() {
        int step = shadow + 101;
        state = step % 128;
        try {
            AdEventConfig.runSetup(owner.outer);
        } catch (Throwable exception) {
            String tag = decode(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                    (char) (41964 - TextUtils.indexOf("", '0', 0, 0)),
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 9).intern();
            Logger.error(tag, decode(10 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L),
                    (char) (ViewConfiguration.getTapTimeout() >> 16), TextUtils.indexOf("", '0', 0, 0) + 32).intern(),
                    exception);
            // The return keeps the counter update below from running after a failed setup.
            AdEventConfig.onSetupFailed(owner.outer);
            return;
        }
        int next = state + 57;
        shadow = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
    }
}

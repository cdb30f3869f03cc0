/*
 * Asks the scheduler's store how many entries it holds under a decoded key, then reports that
 * number to the callback on the main thread through RetryNotify. Its decoder first reorders the
 * chars with BitShuffler, then XORs each char from the fifth onward with one of the first four
 * chars and with a key-derived term.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;

final class RetryTask extends Task {
    private Scheduler scheduler;
    final Scheduler.RetryCallback callback;

    RetryTask(Scheduler scheduler, Scheduler.RetryCallback callback) {
        this.scheduler = scheduler;
        this.callback  = callback;
    }

    @Override
    public final void execute() {
        final int count = scheduler.access$8600(scheduler).getCount(scheduler.access$12600(scheduler, decodeString("", View.MeasureSpec.getSize(0) + 1).intern()));
        HandlerUtils.runOnMain(new RetryNotify(this, count));
    }

    private static long cipherKey = -6481082185101889979L;

    private static String decodeString(String data, int lol) {
        char[] chars = null != data ? data.toCharArray() : null;
        char[] result = BitShuffler.shuffle(cipherKey, chars, lol);
        for (int i = 4; ! (i >= result.length); i++) {
            result[i] = (char) (result[i] ^ result[i % 4] ^ ((i - 4) * cipherKey));
        }
        // The first four chars serve only as the mixing prefix and are dropped from the returned
        // string.
        return new String(result, 4, result.length - 4);
    }
}

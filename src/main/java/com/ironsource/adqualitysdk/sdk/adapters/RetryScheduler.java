/*
 * On each attempt, clears all pending work on the config's handler before posting one
 * ScheduledRetryTask, so at most one retry stays queued.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

final class RetryScheduler implements Scheduler.RetryCallback {

    final AdEventConfig outer;
    private boolean retry;

    RetryScheduler(final AdEventConfig outer, final boolean retry) {
        this.outer = outer;
        this.retry = retry;
    }

    @Override public void onAttempt(final int attempt) {
        AdEventConfig.getHandler(this.outer).removeCallbacksAndMessages(null);
        // The delay is zero when the attempt is skipped or retry is set; otherwise the config's
        // retry delay applies.
        AdEventConfig.getHandler(this.outer).postDelayed(new ScheduledRetryTask(this), (!AdEventConfig.shouldSkip(this.outer, attempt) && !retry) ? AdEventConfig.getRetryDelay(this.outer) : 0L);
    }
}

/*
 * Passes a count to the RetryCallback of the RetryTask that made it; RetryTask posts it to the
 * main thread.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

final class RetryNotify extends Task {
    private RetryTask task;
    private int       count;

    RetryNotify(RetryTask task, int count) {
        this.task  = task;
        this.count = count;
    }

    @Override
    public final void execute() {
        task.callback.onCountLoaded(count);
    }
}

/*
 * Wraps one gesture listener so that its onDone call can be posted as a task, one per listener.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

final class RefreshSessionTask extends Task {

    private GestureEvents.GestureListener callback;

    RefreshSessionTask(GestureEvents.GestureListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onDone();
    }

}

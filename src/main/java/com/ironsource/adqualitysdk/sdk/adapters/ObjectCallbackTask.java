/*
 * Wraps a payload built by a SendObjectTask and, when run, passes it to that task's callback
 * through onEventGenerated.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONObject;

final class ObjectCallbackTask extends Task {

    private JSONObject payload;
    private SendObjectTask owner;

    ObjectCallbackTask(SendObjectTask sendObjectTask, JSONObject payload) {
        super();
        this.owner = sendObjectTask;
        this.payload = payload;
    }

    @Override
    public final void runTask() {
        owner.callback.onEventGenerated(payload);
    }
}

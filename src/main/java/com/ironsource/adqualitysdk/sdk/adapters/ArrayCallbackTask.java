/*
 * Wraps a payload built by a SendArrayTask and, when run, passes it to that task's callback
 * through onEventGenerated.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONObject;

final class ArrayCallbackTask extends Task {

    private JSONObject payload;
    private SendArrayTask owner;

    ArrayCallbackTask(SendArrayTask sendArrayTask, JSONObject payload) {
        super();
        this.owner = sendArrayTask;
        this.payload = payload;
    }

    @Override
    public final void runTask() {
        owner.callback.onEventGenerated(payload);
    }
}

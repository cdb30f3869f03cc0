package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONObject;

class GeneratedEventHandler implements EventDispatcher.Listener {

    final AdEventConfig outer;

    GeneratedEventHandler(AdEventConfig outer) {
        this.outer = outer;
    }

    /**
     * Handle generation of a new ad quality event.
     *
     * @param event the data object of the generated event
     */
    @Override
    public void onEventGenerated(JSONObject event) {
        AdEventConfig.getRecorder(outer).record(event);
        AdEventConfig.sendGenerated(outer, event, new RefreshTask(this));
    }
}

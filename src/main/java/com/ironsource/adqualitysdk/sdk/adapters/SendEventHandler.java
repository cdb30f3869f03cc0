/*
 * When an event is generated, it records the event, then sends it to the endpoint found for the
 * config's current event index. The send uses a new SendCallback, which reads the array, the items
 * and the LoadCallback kept here to report the outcome.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SendEventHandler implements EventDispatcher.Listener {

    final AdEventConfig outer;
    final JSONArray array;
    final List items;
    final LoadCallback callback;

    SendEventHandler(AdEventConfig outer, JSONArray array, List items, LoadCallback callback) {
        this.outer = outer;
        this.array = array;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        AdEventConfig.getRecorder(outer).record(event);
        AdEventConfig.getSender(outer).send(AdEventConfig.getEndpoints(outer).lookup(AdEventConfig.getEventIndex(outer)), event, new SendCallback(this));
    }

}

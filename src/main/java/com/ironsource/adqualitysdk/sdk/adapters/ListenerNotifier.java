/*
 * Delivers one event to each EventReceiver in the list, in list order, when run. Elements are cast
 * without a check, so any other element type fails with ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

import org.json.JSONObject;

final class ListenerNotifier extends Task {

    private JSONObject event;
    private List listeners;

    ListenerNotifier(List listeners, JSONObject event) {
        this.listeners = listeners;
        this.event = event;
    }

    @Override public void run() {
        for (EventReceiver listener : (List<EventReceiver>) listeners) {
            listener.onEventReceived(event);
        }
    }
}

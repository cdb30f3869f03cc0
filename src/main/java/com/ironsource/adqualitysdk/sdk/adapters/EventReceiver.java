package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONObject;

/**
 *  Receiver interface for ad quality events.
 */
public interface EventReceiver {

    /**
     * Handle receipt of a new ad quality event.
     *
     * @param event the data object of the received event
     */
    void onEventReceived(JSONObject event);
}

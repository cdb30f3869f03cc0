/*
 * Interface that takes an event name and JSON data and returns a JSON object.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONObject;

public interface JsonHandler {
    JSONObject handleJson(String event, JSONObject data);
}

/*
 * Parses text into a JSONObject and lets JSONException reach the caller when the text is not a
 * JSON object.
 */
package com.ironsource.analyticssdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ISAnalyticsJsonUtils {

    public static JSONObject parseToJsonObject(String json) throws JSONException {
        return new JSONObject(json);
    }
}

/*
 * Reads one field of a JSON object as a string and wraps it with ActivityPolicy.PolicyValue.of.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONObject;

final class PolicyValueParser implements JsonUtils.JsonFieldParser {
    @Override
    public final Object parse(JSONObject json, String key) {
        // optString gives an empty string rather than null when the key is missing.
        return ActivityPolicy.PolicyValue.of(json.optString(key));
    }
}

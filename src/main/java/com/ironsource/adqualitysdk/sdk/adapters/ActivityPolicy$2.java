package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONObject;

final class ActivityPolicy$2 implements JsonUtils.JsonFieldParser {
    @Override
    public final Object parse(JSONObject json, String key) {
        return ActivityPolicy.PolicyValue.of(json.optString(key));
    }
}

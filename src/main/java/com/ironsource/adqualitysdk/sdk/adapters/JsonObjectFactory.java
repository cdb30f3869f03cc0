package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONObject;

/**
 * Creates {@link JsonResponse} instances from JSON fields.
 */
final class JsonObjectFactory implements JsonArrayReader.JsonFieldParser {
    /**
     * Creates a new {@link JsonResponse} from the child object under the given key.
     *
     * @param jsonObject the parent JSON object
     * @param key        the key pointing to a child JSON object
     * @return a new {@link JsonResponse} wrapping the child object, which is {@code null} if not found
     */
    @Override
    public final Object parse(JSONObject jsonObject, String key) {
        return new JsonResponse(jsonObject.optJSONObject(key));
    }
}

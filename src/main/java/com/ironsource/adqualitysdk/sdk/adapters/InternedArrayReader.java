/*
 * Reads one JSONArray element as a string through optString and pools it through Codec.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONArray;

final class InternedArrayReader implements JsonArrayReader.ArrayItemReader {
    @Override
    public final Object read(JSONArray array, int index) {
        return Codec.internString(array.optString(index));
    }
}

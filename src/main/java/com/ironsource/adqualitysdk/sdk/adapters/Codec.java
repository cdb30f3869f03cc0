/*
 * Pools strings in a static map so that each distinct value is kept once and later equal strings
 * return the first instance stored.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.HashMap;
import java.util.Map;

public final class Codec {
    private static Map<String, String> cache = new HashMap<>();

    public static String internString(String str) {
        String existing = cache.get(str);

        // A HashMap accepts a null key, so null is stored and returned as null.
        if (existing == null) {
            cache.put(str, str);

            return str;
        } else {
            return existing;
        }
    }
}

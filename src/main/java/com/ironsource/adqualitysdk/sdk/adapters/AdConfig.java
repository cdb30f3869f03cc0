/*
 * Holds one configuration entry read from a JSONObject: the constructor pulls a name, a nested
 * object, a string list and a token under keys produced by decryptString, and the getters return
 * those fields as stored. Both string fields are pooled through Codec.internString, so equal names
 * or tokens share one instance.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AdConfig {
    private String name;
    private JSONObject config;
    private List<String> items;
    private String token;

    public AdConfig(JSONObject json) {
        // optString gives an empty string when the key is absent, so name is never null before
        // pooling.
        name = Codec.internString(json.optString(decryptString("", 5 - Long.compare(SystemClock.uptimeMillis(), 0L)).intern()));
        // optJSONObject returns null when the key is missing or not an object, so getConfig may
        // return null.
        config = json.optJSONObject(decryptString("", 6 - TextUtils.indexOf("" ,"", 0)).intern());
        items = JsonArrayReader.readArray(json, decryptString("", 10 - Color.blue(0)).intern(),  new ArrayList());
        token = Codec.internString(json.optString(decryptString("", 11 + TextUtils.lastIndexOf("" ,'0', 0,0)).intern()));
    }

    public final JSONObject getConfig() {
        return config;
    }

    public final String getToken() {
        return token;
    }

    public final List<String> getItems() {
        return items;
    }

    public final String getName() {
        return name;
    }
    /**
     * The four key chars are passed to BlockCipher.decode in the order keyFour, keyTwo, keyOne,
     * keyThree.
     */
    private static char keyOne = (char) 64594;private static char keyTwo = (char) 41581;private static char keyThree = (char) 24074;private static char keyFour = (char) 48803;

    // Decodes an obfuscated string constant two characters at a time.
    private static String decryptString(String data, int length) {
        String currentResult = null;
        char[] dataChars = ((data == null)?null:data.toCharArray());
        char[] decodedChars = new char[dataChars.length];
        char[] block = new char[2];
        // Works on pairs, so data needs an even length; with an odd length the read at i + 1 runs
        // past the array.
        for (int i = 0; i < dataChars.length; i+= 2) {
            block[0] = dataChars[i];
            block[1] = dataChars[i + 1];
            BlockCipher.decode(block, keyFour, keyTwo, keyOne, keyThree);
            decodedChars[i] = block[0];
            decodedChars[i + 1] = block[1];
        }
        // Only the first length decoded chars are kept, so length must not exceed the data length.
        currentResult = new String(decodedChars, 0, length);
        return currentResult;
    }
}

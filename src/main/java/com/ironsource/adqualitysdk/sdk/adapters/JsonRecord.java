/*
 * Holds one JSON payload together with a string id, and can serialize both into a wrapper object.
 * A record built with only a payload gets a random UUID string as its id, while ParseTask builds
 * records with an id read back from stored JSON. toJson puts the payload and the id under two keys
 * made by the private decode helpers. Those helpers unpack pairs of ints into four chars, run each
 * block through BlowfishCipher with a copy of the key table, and cut the result to the requested
 * length.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRecord {
    private JSONObject payload;
    private String     id;

    JsonRecord(JSONObject payload) {
        this(payload, UUID.randomUUID().toString());
    }

    JsonRecord(JSONObject payload, String id) {
        this.payload = payload;
        this.id      = id;
    }

    /**
     * @return json-объект записи
     */
    public final JSONObject getPayload() {
        return payload;
    }

    /**
     * @return запись вместе с идентификатором в виде json-объекта
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject r = new JSONObject();
        r.put(decodeString(new int[]{}, 8 - TextUtils.getCapsMode("", 0, 0)).intern(), payload);
        r.put(decodeString(new int[]{}, TextUtils.indexOf("", '0', 0, 0) + 5).intern(), id);
        return r;
    }

    /**
       * @return идентификатор записи
     */
    public final String getId() {
        return id;
    }

    // ключи для BlowfishCipher
    private static int[] cipherKeys = {};

    private static String decodeString(int[] data, int len) {
        // The key table is cloned so that processBlock cannot change the shared static array
        // between calls.
        int[] keys    = cipherKeys.clone();
        return decodeString(keys, data, len);
    }

    private static String decodeString(int[] keys, int[] data, int length) {
        char[] block = new char[4];
        // Each int carries two chars, from its high 16 bits and its low 16 bits, so n ints give 2n
        // chars and length must not exceed that.
        char[] buffer = new char[data.length << 1];
        for (int i = 0, offset = 0; i < data.length; i += 2, offset += 4) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            // The flag argument is always false because the literal comparison never holds.
            BlowfishCipher.processBlock(block, keys, 4 == 5);
            buffer[offset] = block[0];
            buffer[offset + 1] = block[1];
            buffer[offset + 2] = block[2];
            buffer[offset + 3] = block[3];
        }
        return new String(buffer, 0, length);
    }

}

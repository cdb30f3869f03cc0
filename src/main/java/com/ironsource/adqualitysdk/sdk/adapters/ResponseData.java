/*
 * Holds one response: raw JSON text, a timestamp and a Descriptor pairing an int type with a
 * string code. All fields are set only in the constructors and exposed only through getters.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseData {
    private String json;
    private long timestamp;
    private Descriptor descriptor;

    public final static class Descriptor {
        private int type;
        private String code;

        public Descriptor(int type, String code) {
            this.type = type;
            this.code = code;
        }

        public final int getType() {
            return type;
        }

        public final String getCode() {
            return code;
        }

    }

    public ResponseData(String json, int type, String descr, long timestamp) {
        this.json = json;
        this.timestamp = timestamp;
        // The descr argument becomes the Descriptor's code.
        this.descriptor = new Descriptor(type, descr);
    }

    /**
     * Parses again on every call. Null or empty text yields an empty JSONObject, while malformed
     * text throws JSONException.
     */
    public final JSONObject parseJson() throws JSONException {
        return TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
    }

    public final Descriptor getDescriptor() {
        return descriptor;
    }

    public final String getJson() {
        return json;
    }

    public final long getTimestamp() {
        return timestamp;
    }


}

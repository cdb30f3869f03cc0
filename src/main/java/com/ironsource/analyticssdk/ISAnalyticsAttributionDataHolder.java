/*
 * Holds at most one attribution object and renders it as JSON for the common event payload.
 * getAttributionJsonObject nests the object's data under "attr" and its type value under "attS",
 * or returns an empty object when nothing is set. ISAnalyticsEventBaseDao keeps a reference to
 * this holder and reads it on every getJson call, so a later setAttributionObject shows up in the
 * next payload.
 */
package com.ironsource.analyticssdk;

import com.ironsource.analyticssdk.attribution.ISAnalyticsAttributionObject;

import org.json.JSONException;
import org.json.JSONObject;

public final class ISAnalyticsAttributionDataHolder {

    private ISAnalyticsAttributionObject attributionObject = null;

    /**
     * Never returns null. If getData is not valid JSON, the JSONObject constructor throws before
     * anything is put, so the exception is printed and an empty object is returned, the same as
     * when no attribution is set.
     */
    protected JSONObject getAttributionJsonObject() {
        JSONObject attributionJsonObject = new JSONObject();
        if (attributionObject != null) {
            try {
                attributionJsonObject.put(ISAnalyticsConstants.ATTRIBUTION_KEY,
                        new JSONObject(attributionObject.getData()));
                attributionJsonObject.put(ISAnalyticsConstants.ATTRIBUTION_SOURCE_KEY,
                        attributionObject.getType().getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return attributionJsonObject;
    }

    protected ISAnalyticsAttributionObject getAttributionObject() {
        return attributionObject;
    }

    protected void setAttributionObject(ISAnalyticsAttributionObject attributionObject) {
        this.attributionObject = attributionObject;
    }
}

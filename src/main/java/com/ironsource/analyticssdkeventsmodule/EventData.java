/*
 * Models one analytics event: an id, an optional session id and duration, a timestamp, and a
 * JSONObject of extra fields. The shorter constructors chain to the four-argument one, taking the
 * timestamp from ISAnalyticsTimeUtils.calculateCurrentTimeMS at construction. Callers add extras
 * with extend, then getJson merges the core fields into that same object.
 */
package com.ironsource.analyticssdkeventsmodule;

import org.json.JSONException;
import org.json.JSONObject;

public class EventData {
    public int eventId;
    public String sessionId;
    public Long duration;
    public Long timestamp;
    public JSONObject additionalData; // optional extra arguments added through extend()

    public EventData(int eventId) {
        this(eventId, null, null, ISAnalyticsTimeUtils.calculateCurrentTimeMS());
    }

    public EventData(int eventId, String sessionId) {
        this(eventId, sessionId, null, ISAnalyticsTimeUtils.calculateCurrentTimeMS());
    }

    public EventData(int eventId, String sessionId, Long duration) {
        this(eventId, sessionId, duration, ISAnalyticsTimeUtils.calculateCurrentTimeMS());
    }

    public EventData(int eventId, String sessionId, Long duration, Long timestamp) {
        this.additionalData = new JSONObject();
        this.eventId = eventId;
        this.sessionId = sessionId;
        this.duration = duration;
        this.timestamp = timestamp;
    }

    /**
     * Exceptions from putOpt are printed and swallowed, so extend and getJson never throw for a
     * rejected key or value.
     */
    private static void addToJson(JSONObject json, String key, Object data) {
        try {
            json.putOpt(key, data); //When data is null, the (key, data) will not be accepted
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void extend(String key, Object data) {
        addToJson(additionalData, key, data);
    }


    public int getEventId() {
        return this.eventId;
    }

    /**
     * Writes into additionalData itself, so an extra added under sId, duration, eventId or
     * timestamp is overwritten, and the caller receives the live field rather than a copy.
     */
    public JSONObject getJson() {
        addToJson(additionalData, "sId"     , this.sessionId);
        addToJson(additionalData, "duration", this.duration);
        addToJson(additionalData, "eventId" , this.eventId);
        addToJson(additionalData, "timestamp", this.timestamp);
        return this.additionalData;
    }

    /**
     * Unboxes timestamp, so this throws NullPointerException if the four-argument constructor was
     * given null.
     */
    public long getTimeStamp() {
        return timestamp;
    }

}

package com.galretro.analyticssdk.eventsbatch;

import com.ironsource.analyticssdkeventsmodule.EventData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base for batch formatters. It holds the target URL and the general properties that wrap each
 * events array.
 */
abstract class ISAAbstractEventsFormatter {

    //the url to send the events to
    private String mServerUrl;

    //general properties for all events json
    JSONObject mGeneralProperties;

    /**
     * creates an events json according to collection of events given
     * @param events each EventData
     * @param generalProperties json the events array is added to
     * @return String with events json
     */
    public abstract String format(ArrayList<EventData> events, JSONObject generalProperties);

    String getEventsServerUrl() {
        return mServerUrl;
    }

    void setEventsServerUrl(String url) {
        mServerUrl = url;
    }

    /**
     * the key represent the events json object
     * @return events key
     */
    private String getEventsKey(){
        return  "events";
    }

    /**
     * builds events json using the general properties and the given events array and injects them to the general properties json
     * @param eventsArray array of events
     * @return wanted json to send
     */
    String createDataToSend(JSONArray eventsArray) {

        // Stays "" when mGeneralProperties is null or the copy or put throws, so callers get an
        // empty string, not an exception.
        String data = "";
        JSONObject dataJson;

        try {
            if (mGeneralProperties != null) {
                // The string round trip makes a copy, so adding "events" leaves mGeneralProperties
                // unchanged; {"a":1} becomes {"a":1,"events":[...]}.
                dataJson = new JSONObject(mGeneralProperties.toString());
                dataJson.put(getEventsKey(), eventsArray);

                data = dataJson.toString();
            }
        }
        catch (Exception ignored) {
        }

        return data;
    }

    /**
     * Format event in JSON format
     *
     * @param event           event data
     * @return the event's JSONObject
     */
    JSONObject createJSONForEvent(EventData event) {
        // May return null; ISAEventsFormatter skips events whose JSON is null.
        return event.getJson();
    }
}

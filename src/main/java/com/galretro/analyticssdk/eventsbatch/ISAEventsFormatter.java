package com.galretro.analyticssdk.eventsbatch;

import com.ironsource.analyticssdkeventsmodule.EventData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the send payload: each event's JSON goes into an "events" array inside the general
 * properties.
 */
class ISAEventsFormatter extends ISAAbstractEventsFormatter {

    /**
     * creates an events json according to collection of events  and events general properties
     * @param events each EventData
     * @param generalProperties json the events array is added to
     * @return String with events json
     */
    public String format(ArrayList<EventData> events,JSONObject generalProperties){

        JSONArray eventsArray = new JSONArray();

        // With null properties the result is {"events":[...]} rather than "".
        if (generalProperties == null)
        {
            mGeneralProperties = new JSONObject();
        }
        else
        {
            mGeneralProperties = generalProperties;
        }

        // Null or empty input gives an empty events array. Events whose JSON is null are dropped.
        if(events != null && !events.isEmpty()) {
            for (EventData newEvent : events) {
                JSONObject json = createJSONForEvent(newEvent);

                if (json != null) {
                    eventsArray.put(json);
                }
            }
        }

        return createDataToSend(eventsArray);
    }
}

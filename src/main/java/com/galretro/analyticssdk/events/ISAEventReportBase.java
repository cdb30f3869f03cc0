/*
 * Sends one event by POSTing a JSON body to the report URL, and can also save the event to storage
 * or delete it there. The body is the shared JSON object with an events array added to it. Only
 * the four-argument constructor sets the storage, so saveEvent and deleteEvent need an instance
 * built that way. If the request throws, a default Response is returned in place of the exception.
 */
package com.galretro.analyticssdk.events;

import android.util.Log;
import android.util.Pair;

import com.ironsource.analyticssdkeventsmodule.EventData;
import com.ironsource.analyticssdkeventsmodule.IEventsDataBaseStorage;
import com.galretro.network.ISHttpService;
import com.galretro.network.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ISAEventReportBase {

	protected IEventsDataBaseStorage mEventsDataBaseStorage;
	private String mReportUrl;
	protected JSONObject mJson;
	protected EventData mEventData;

	public ISAEventReportBase(IEventsDataBaseStorage eventsDataBaseStorage, EventData event, JSONObject json, String reportUrl) {
		this(event, json, reportUrl);
		this.mEventsDataBaseStorage = eventsDataBaseStorage;
	}

	public ISAEventReportBase(EventData event, JSONObject json, String reportUrl) {
		this.mEventData = event;
		this.mJson = json;
		this.mReportUrl = reportUrl;
	}

	public long saveEvent() {
		return mEventsDataBaseStorage.logEvent(mEventData);
	}
	
	public void deleteEvent(long id) {
		mEventsDataBaseStorage.deleteEvent(id);
	}
	
	public Response sendEvent() {
		Response response = null;
		
		// This refers to the very object passed in, so the events key is written into the caller's
		// JSON and replaces any earlier events value.
		JSONObject jsonObject = mJson;
		
		try {
			// The array holds only this one event, so each POST carries a single event.
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(mEventData.getJson());
			jsonObject.put("events", jsonArray);
		} catch (JSONException e) {
			Log.d(getClass().getName(), e.toString());
		}

		// mReportUrl being the URL to post the message
		try {
			// The only header sent is Content-Type; any exception from the request becomes a new
			// default Response.
			response = ISHttpService.sendPOSTRequest(mReportUrl,
					jsonObject == null ? "{}" : jsonObject.toString(),
					new ArrayList<Pair<String,String>>(){{
						add(new Pair<String,String>("Content-Type", "application/json"));
					}});
		} catch (Exception e) {
			response = new Response();
		}
		
		return response;
	}	
	
}

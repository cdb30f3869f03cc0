package com.galretro.analyticssdk.events;

import com.ironsource.analyticssdkeventsmodule.EventData;
import com.ironsource.analyticssdkeventsmodule.IEventsDataBaseStorage;

import org.json.JSONObject;

public class ISAEventReportRunnable extends ISAEventReportBase implements Runnable {


	public ISAEventReportRunnable(IEventsDataBaseStorage eventsDataBaseStorage, EventData event, JSONObject json, String pDeliveryUrl) {
		super(eventsDataBaseStorage, event, json, pDeliveryUrl);
	}

	@Override
	public void run() {
		// The stored row is deleted after the send whatever the response; a row id of -1 is never
		// deleted.
		long rowId = saveEvent();
		sendEvent();
		
		if (rowId != -1) {
			deleteEvent(rowId);
		}
		
	}
}

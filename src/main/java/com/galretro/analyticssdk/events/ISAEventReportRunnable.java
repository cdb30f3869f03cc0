package com.galretro.analyticssdk.events;

import com.ironsource.analyticssdkeventsmodule.EventData;
import com.ironsource.analyticssdkeventsmodule.IEventsDataBaseStorage;
import com.galretro.network.Response;

import org.json.JSONObject;

public class ISAEventReportRunnable extends ISAEventReportBase implements Runnable {


	public ISAEventReportRunnable(IEventsDataBaseStorage eventsDataBaseStorage, EventData event, JSONObject json, String pDeliveryUrl) {
		super(eventsDataBaseStorage, event, json, pDeliveryUrl);
	}

	@Override
	public void run() {
		// The stored row is deleted only after a 2xx response, so a failed send keeps it; a row id
		// of -1 is never deleted.
		long rowId = saveEvent();
		Response response = sendEvent();
		
		if (rowId != -1 && response.responseCode >= 200 && response.responseCode <= 299) {
			deleteEvent(rowId);
		}
		
	}
}

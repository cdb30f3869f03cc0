/*
 * Sends one event when run, with no storage step, and ignores the response, so a failed send is
 * not retried here.
 */
package com.galretro.analyticssdk.events;

import com.ironsource.analyticssdkeventsmodule.EventData;

import org.json.JSONObject;

public class ISAEventSenderRunnable extends ISAEventReportBase implements Runnable {

	public ISAEventSenderRunnable(EventData event, JSONObject json, String reportUrl) {
		super(event, json, reportUrl);
	}

	@Override
	public void run() {
		sendEvent();
	}
}
